package com.quavomex.study.study.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.ui.start.LoginActivity;

/**
 * What a signed-out user sees in place of a signed-in page: a prompt that opens the sign-in screen.
 */
public class UnLoginFragment extends BaseFragment {

    public static Fragment newInstance() {
        return new UnLoginFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_empty_layout_article_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        view.findViewById(R.id.layout_publish_article).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
            }
        });
        return view;
    }
}
