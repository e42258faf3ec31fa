package com.quavomex.study.study.homework.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;

/**
 * Inflates homework_todo_audio_frm, so every view id looked up below must exist in that layout.
 */
public class HomeworkVideoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.homework_todo_audio_frm;
    }

    /**
     * The model goes into the fragment arguments under "model", which the framework restores when
     * it recreates the fragment.
     */
    public static HomeworkVideoFragment newInstance(HomeworkViewModel model) {
        Bundle arguments = new Bundle();
        arguments.putParcelable("model", model);
        HomeworkVideoFragment fragment = new HomeworkVideoFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    private LinearLayout videoLayout;
    private ImageView recorderButton, playButton;
    private TextView totalTimeText, currentTimeText;
    private SeekBar playSeekBar;

    private HomeworkViewModel model;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        videoLayout = view.findViewById(R.id.layout_video_homework);
        totalTimeText = view.findViewById(R.id.tev_all_time_video);
        playSeekBar = view.findViewById(R.id.seekBar_play_video);
        currentTimeText = view.findViewById(R.id.tev_con_time_video);
        playButton = view.findViewById(R.id.imv_play_video);
        recorderButton = view.findViewById(R.id.imv_video_recorder);
        // Reads the model put by newInstance, so the fragment must be created through that method.
        model = getArguments().getParcelable("model");
        return view;
    }
}
