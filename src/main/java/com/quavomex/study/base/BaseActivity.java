/*
 * Base for the app's screens. onCreate lays out and binds the screen, adds it to BaseApplication's
 * activity list (onDestroy removes it) and fills the toolbar and title. The DialogControl methods
 * show toasts, a shared loading dialog and confirm dialogs on this activity. The loading dialog is
 * built once and reused. pendingLoads counts the requests still running, so several parallel
 * requests close the dialog only after the last one ends.
 */
package com.quavomex.study.base;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import com.quavomex.study.BaseApplication;
import com.quavomex.study.R;
import com.quavomex.study.helper.DialogControl;
import com.quavomex.study.helper.DialogHelper;

import butterknife.ButterKnife;

/**
 * Every screen: sets its layout, binds its views, puts its R.id.toolbar up as the action bar (up =
 * finish) and its title text into R.id.tev_title.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogControl {
    /**
     * getClass() runs on the instance, so this holds the concrete subclass's simple name, not
     * BaseActivity's.
     */
    protected String TAG = getClass().getSimpleName();

    /**
     * Built on the first showLoading and reused after that, so every call sets its message again.
     */
    private ProgressDialog loadingDialog;
    // how many dismissLoading calls close the loading dialog
    private int pendingLoads;

    protected abstract int getLayoutId();

    protected String getTitleText() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, because the bound views are looked
        // up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        BaseApplication.getInstance().addActivity(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The toolbar's own title is blanked because the screen's title text goes into
            // R.id.tev_title instead.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        refreshTitle();
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

    protected void refreshTitle() {
        TextView title = findViewById(R.id.tev_title);
        if (title != null) {
            title.setText(getTitleText());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    public void toast(String msg) {
        showToast(msg);
    }

    @Override
    public ProgressDialog showLoading() {
        return showLoading(1);
    }

    /**
     * The dialog stays until dismissLoading has been called count times, once by each request.
     */
    @Override
    public ProgressDialog showLoading(int count) {
        ProgressDialog dialog = showLoading("加载中...");
        // This is set after showLoading(String), which resets the count to 1. For example,
        // showLoading(3) counts down through 2, 1 and 0 and closes on the third dismissLoading
        // call.
        pendingLoads = count;
        return dialog;
    }

    @Override
    public ProgressDialog showLoading(String tipsText) {
        if (loadingDialog == null) {
            loadingDialog = DialogHelper.getProgressDialog(this, false);
        }
        pendingLoads = 1;
        loadingDialog.setMessage(tipsText);
        loadingDialog.show();
        return loadingDialog;
    }

    @Override
    public void dismissLoading() {
        // The decrement runs only when a dialog exists. With a count of 0 the first call takes it
        // to -1 and still closes the dialog. Extra calls push it further below zero until the next
        // showLoading resets it.
        if (loadingDialog != null && --pendingLoads <= 0 && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public AlertDialog alert(String msg) {
        return DialogHelper.getDialog(this).setMessage(msg).setPositiveButton("确定", null).show();
    }

    @Override
    public AlertDialog alertPositive(String msg, DialogInterface.OnClickListener listener) {
        return DialogHelper.getDialog(this).setMessage(msg).setPositiveButton("确定", listener)
                .setNegativeButton("取消", null).show();
    }

    @Override
    public AlertDialog alertNegative(String msg, DialogInterface.OnClickListener listener) {
        return DialogHelper.getDialog(this).setMessage(msg).setPositiveButton("确定", null)
                .setNegativeButton("取消", listener).show();
    }

    @Override
    public AlertDialog alertFinish(String msg) {
        return DialogHelper.getDialog(this).setMessage(msg).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).show();
    }
}
