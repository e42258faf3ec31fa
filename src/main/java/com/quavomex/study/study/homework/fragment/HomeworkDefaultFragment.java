/*
 * Holds the default hand-in screen for a homework: newInstance puts the HomeworkViewModel into the
 * arguments under "model", and onCreateView reads it back after looking up the post text in the
 * base class's view.
 */
package com.quavomex.study.study.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;

public class HomeworkDefaultFragment extends BaseFragment {

    public static HomeworkDefaultFragment newInstance(HomeworkViewModel model) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        HomeworkDefaultFragment fragment = new HomeworkDefaultFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private HomeworkViewModel model;

    private TextView postText;

    @Override
    protected int getLayoutId() {
        return R.layout.homework_todo_default_frm;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        postText = view.findViewById(R.id.tevPostDefault);

        // getArguments is null when the fragment is created without newInstance, so the factory is
        // the required way in.
        model = getArguments().getParcelable("model");
        return view;
    }
}
