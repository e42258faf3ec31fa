/*
 * Base fragment that inflates its layout and passes every DialogControl call on to its host
 * activity, so the host's loading dialog and request counter serve the fragment as well.
 */
package com.quavomex.study.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavomex.study.helper.DialogControl;

/**
 * Every fragment: inflates getLayoutId() (the subclass binds its views); dialogs go through the
 * host activity.
 */
public abstract class BaseFragment extends Fragment implements DialogControl {

    protected abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * The host must implement DialogControl, as BaseActivity does, or the cast throws
     * ClassCastException. getActivity() is null before attach and after detach, so call these
     * methods only while the fragment is attached.
     */
    private DialogControl host() {
        return (DialogControl) getActivity();
    }

    @Override
    public ProgressDialog showLoading() {
        return host().showLoading();
    }

    @Override
    public ProgressDialog showLoading(int count) {
        return host().showLoading(count);
    }

    @Override
    public ProgressDialog showLoading(String tipsText) {
        return host().showLoading(tipsText);
    }

    @Override
    public void dismissLoading() {
        host().dismissLoading();
    }

    @Override
    public AlertDialog alert(String msg) {
        return host().alert(msg);
    }

    @Override
    public AlertDialog alertPositive(String msg, DialogInterface.OnClickListener listener) {
        return host().alertPositive(msg, listener);
    }

    @Override
    public AlertDialog alertNegative(String msg, DialogInterface.OnClickListener listener) {
        return host().alertNegative(msg, listener);
    }

    @Override
    public AlertDialog alertFinish(String msg) {
        return host().alertFinish(msg);
    }
}
