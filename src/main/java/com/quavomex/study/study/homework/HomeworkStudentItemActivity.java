/*
 * Shows one student's answer to a homework. onCreate fills the teacher, title, explanation and
 * publish time from the "model" extra that start puts in. For answer type 0 it then only shows a
 * fixed not-finished text. For other types it requests homework/student/checkmedia/ with the
 * teacher work id. ItemLoadCallback binds the student's name, avatar and submit time from the
 * reply, then calls setupVideo for answer type 2 or setupImages for any other type. videoPlayer is
 * created only by setupVideo, so onPause and onDestroy check it for null.
 */
package com.quavomex.study.study.homework;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavomex.study.R;
import com.quavomex.study.study.homework.fragment.ImageGridAdapter;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.type.HomeworkAnswerType;
import com.quavomex.study.bean.viewmodel.DoHomeWorkInfoSimpleViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

//学生作业简要内容
public class HomeworkStudentItemActivity extends BaseActivity {
  /**
   * The model goes in under the "model" key that onCreate reads back with no null check, so it
   * must be non-null or the first getter in onCreate fails.
   */
  public static void start(Context context, HomeworkViewModel model) {
    Intent intent = new Intent(context, HomeworkStudentItemActivity.class);
    intent.putExtra("model", model);
    context.startActivity(intent);
  }

  private HomeworkViewModel model;

  private ImageView studentAvatar;
  private TextView studentName;
  private TextView lastSubmitTime;
  private TextView title;
  private TextView explain;
  private TextView createTime;
  private TextView teacherName;

  private TextView defaultFinishText;
  private RecyclerView picturesRecycler;
  /**
   * Null unless the answer is a video; it is created in setupVideo only after the network reply
   * arrives.
   */
  private MediaPlayerController videoPlayer;
  private ImageView playButton;
  private TextView currentTimeText;
  private SeekBar seekBar;
  private TextView totalTimeText;


  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //视频播放相关界面相关
    picturesRecycler = (RecyclerView) findViewById(R.id.rcvFinishPicture);
    totalTimeText = (TextView) findViewById(R.id.tevPlayAll);
    seekBar = (SeekBar) findViewById(R.id.seekBarPlay);
    currentTimeText = (TextView) findViewById(R.id.tevPlayCurrent);
    playButton = (ImageView) findViewById(R.id.imvPlay);

    //未完成作业界面相关
    defaultFinishText = (TextView) findViewById(R.id.tevFinishDefault);

    //作业相关内容
    lastSubmitTime = (TextView) findViewById(R.id.tevHomeworkLast);

    //通过model初始化数据
    studentName = (TextView) findViewById(R.id.tevStudentName);
    studentAvatar = (ImageView) findViewById(R.id.imvStudentAvatar);
    explain = (TextView) findViewById(R.id.tevHomeworkExplain);
    title = (TextView) findViewById(R.id.tevHomeworkTitle);
    createTime = (TextView) findViewById(R.id.tevCreateAt);
    teacherName = (TextView) findViewById(R.id.tevTeacherName);

    model = getIntent().getParcelableExtra("model");
    // The answer type indexes HomeworkAnswerType.Str directly, so it has to lie inside that
    // array's range.
    setTitle(HomeworkAnswerType.Str[model.getAnswerType()]);
    teacherName.setText(model.getUserName());
    SimpleDateFormat format = new SimpleDateFormat("发布于 yyyy/MM/dd HH:mm", Locale.CHINESE);
    // The model holds seconds; multiplying by the long 1000L turns 1600000000 into 1600000000000
    // milliseconds without int overflow.
    createTime.setText(format.format(new Date(model.getCreatAt() * 1000L)));

    title.setText(model.getName());
    explain.setText(model.getExplain());
    // Type 0 has no uploaded media, so no request is made; tapping the text only repeats it in a
    // toast.
    if (model.getAnswerType() == 0) {
      defaultFinishText.setVisibility(View.VISIBLE);
      defaultFinishText.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          Toast.makeText(HomeworkStudentItemActivity.this, defaultFinishText.getText(),
              Toast.LENGTH_SHORT).show();
        }
      });
    } else {
      //请求网络数据,加载完成时进行界面数据的绑定
      HttpClient.getApi(this, "homework/student/checkmedia/" + model.getTeacherWorkId(),
          new ItemLoadCallback());
    }
  }

  @Override protected int getLayoutId() {
    return R.layout.homework_student_item_frm;
  }

  @Override protected String getTitleText() {
    return "作业";
  }

  /**
   * Stops playback when the screen leaves the foreground; for picture or plain answers videoPlayer
   * stays null and nothing happens.
   */
  @Override public void onPause() {
    super.onPause();
    if (videoPlayer != null) {
      videoPlayer.pause();
    }
  }

  /**
   * Frees the player made in setupVideo, if there is one.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (videoPlayer != null) {
      videoPlayer.release();
    }
  }

  /**
   * Runs only for answer types other than 0. The video or picture choice below reads the intent's
   * model, not the reply.
   */
  private class ItemLoadCallback extends ResponseCallback<DoHomeWorkInfoSimpleViewModel> {

    @Override
    public void onResult(okhttp3.Call call, boolean wasCache, Response response, DoHomeWorkInfoSimpleViewModel data) {
      //不论是什么类型的作业都有相同的数据绑定  并根据类型进行界面初始化
      studentName.setText(data.getUserName());
      Glide.with(HomeworkStudentItemActivity.this).load(data.getUserAvatar())
          .apply(
              new RequestOptions().override(100, 100).placeholder(R.drawable.icon_default_avatar)
                  .error(R.drawable.icon_default_avatar).circleCrop())
          .into(studentAvatar);

      // The submit time comes from the reply's seconds timestamp, widened to milliseconds the same
      // way, and is shown without a year.
      SimpleDateFormat format = new SimpleDateFormat("MM/dd HH:mm时", Locale.CHINESE);
      lastSubmitTime.setText(format.format(new Date(data.getCreateAt() * 1000L)));

      if (model.getAnswerType() == 2) {
        setupVideo(data);
      } else {
        setupImages(data);
      }
    }
  }

  /**
   * Makes the playback controls visible and gives the seek bar and both time labels to
   * MediaPlayerController along with the video address. The play button then resumes that player.
   */
  private void setupVideo(DoHomeWorkInfoSimpleViewModel data) {
    playButton.setVisibility(View.VISIBLE);
    currentTimeText.setVisibility(View.VISIBLE);
    seekBar.setVisibility(View.VISIBLE);
    totalTimeText.setVisibility(View.VISIBLE);

    videoPlayer = new MediaPlayerController(seekBar, currentTimeText, totalTimeText);
    videoPlayer.load(data.getVideoAddress());
    playButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (videoPlayer != null) {
          videoPlayer.resume();
        }
      }
    });
  }

  /**
   * Lays the answer's pictures out three per row. Tapping one opens PictureShowActivity on the
   * whole list at the tapped position.
   */
  private void setupImages(final DoHomeWorkInfoSimpleViewModel data) {
    picturesRecycler.setLayoutManager(new GridLayoutManager(this, 3));
    ImageGridAdapter adapter = new ImageGridAdapter(this, data.getImgList());
    adapter.setOnItemClickListener(new IndexedCallback<String>() {
      @Override public void onItemAt(String s, int pos) {
        PictureShowActivity.startAtIndex(HomeworkStudentItemActivity.this, data.getImgList(), pos);
      }
    });
    picturesRecycler.setAdapter(adapter);
    picturesRecycler.setVisibility(View.VISIBLE);
  }
}
