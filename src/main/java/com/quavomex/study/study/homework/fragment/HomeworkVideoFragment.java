/*
 * Records a spoken answer and hands it in. A tap on the recorder button first checks the
 * microphone permission, asking for it when needed and starting the recorder once it is granted.
 * When AudioRecorderButton reports a finished recording, the file is loaded into
 * MediaPlayerController and handed to the host HomeworkStudentTodoActivity as a one-item list. The
 * play button resumes that player, onPause pauses it, and onDestroy releases it and cancels the
 * recorder.
 */
package com.quavomex.study.study.homework.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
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
import com.quavomex.study.study.homework.HomeworkStudentTodoActivity;
import com.quavomex.study.ui.media.AudioRecorderButton;
import com.quavomex.study.ui.media.MediaPlayerController;

import java.util.Collections;

public class HomeworkVideoFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.homework_todo_audio_frm;
    }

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
    private MediaPlayerController videoPlayer;
    private AudioRecorderButton audioRecorder;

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
        model = getArguments().getParcelable("model");
        // The controller drives the seek bar and writes the current and total time into the two
        // text views, in that argument order.
        videoPlayer = new MediaPlayerController(playSeekBar, currentTimeText, totalTimeText);
        // A finished recording is handed in and loaded for the play button.
        audioRecorder = new AudioRecorderButton(recorderButton, new AudioRecorderButton.OnRecordFinishedListener() {
            @Override
            public void onRecordFinished(long duration, String pathname) {
                videoPlayer.load(pathname);
                ((HomeworkStudentTodoActivity) getActivity()).handIn(Collections.singletonList(pathname));
            }
        });
        // Recording needs the microphone: it is asked for first, and recording starts once granted.
        recorderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Asking through the fragment routes the answer to this fragment's
                    // onRequestPermissionsResult, which does not check the request code 1.
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    // The recorder's own click handling is called from here rather than set as the
                    // button's listener, so the permission check runs before every recording.
                    audioRecorder.onClick(v);
                }
            }
        });
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                videoPlayer.resume();
            }
        });
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request is interrupted, hence the length check; only one
        // permission is asked for, so index 0 is the microphone.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Recording starts right after the grant, with no second tap, through the same call as
            // a direct click.
            audioRecorder.onClick(recorderButton);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops while the screen is not in the foreground.
        videoPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoPlayer.release();
        // A recording still running ends with the screen and is not handed in.
        audioRecorder.cancel();
    }
}
