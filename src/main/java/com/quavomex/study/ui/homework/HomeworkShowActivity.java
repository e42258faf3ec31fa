package com.quavomex.study.ui.homework;

import okhttp3.Call;
import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.type.HomeworkAnswerType;
import com.quavomex.study.bean.viewmodel.DoHomeWorkInfoSimpleViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.bean.viewmodel.WorkReviewViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ImageLoader;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.homework.HomeworkStudentTodoActivity;
import com.quavomex.study.study.homework.HomeworkTeacherAddDrawAct;
import com.quavomex.study.study.homework.HomeworkTeacherPageAct;
import com.quavomex.study.ui.media.MediaPlayerController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One homework as the list opens it. A student gets a button that does or checks the textbook
 * questions (HomeworkPageActivity) or opens the photo/audio to-do screen, and sees a handed-in
 * photo/audio homework here with the teacher's review. A teacher sees who handed in: a tap checks
 * that student's textbook answers, opens the photo review, or plays the recording.
 */
public class HomeworkShowActivity extends BaseActivity {

    public static void start(Context context, HomeworkViewModel model) {
        Intent intent = new Intent(context, HomeworkShowActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_title_homework)
    TextView tevTitleHomework;
    @BindView(R.id.tev_context_homework)
    TextView tevContextHomework;
    @BindView(R.id.imv_avatar_homework)
    ImageView imvAvatarHomework;
    @BindView(R.id.tev_name_homework)
    TextView tevNameHomework;
    @BindView(R.id.tev_create_homework)
    TextView tevCreateHomework;
    @BindView(R.id.tev_time_homework)
    TextView tevTimeHomework;
    @BindView(R.id.tev_type_homework)
    TextView tevTypeHomework;
    @BindView(R.id.tev_status_homework)
    TextView tevStatusHomework;
    @BindView(R.id.imv_video_recorder)
    ImageView imvVideoRecorder;
    @BindView(R.id.imv_play_video)
    ImageView imvPlayVideo;
    @BindView(R.id.tev_con_time_video)
    TextView tevConTimeVideo;
    @BindView(R.id.seekBar_play_video)
    SeekBar seekBarPlayVideo;
    @BindView(R.id.tev_all_time_video)
    TextView tevAllTimeVideo;
    @BindView(R.id.layout_video_homework)
    LinearLayout layoutVideoHomework;
    @BindView(R.id.recycler_view_finish)
    RecyclerView recyclerViewFinish;
    @BindView(R.id.tev_homework_comment)
    TextView tevHomeworkComment;
    @BindView(R.id.recycler_view_comment)
    RecyclerView recyclerViewComment;
    @BindView(R.id.tev_todo_homework)
    TextView tevTodoHomework;
    @BindView(R.id.layout_todo_homework)
    LinearLayout layoutTodoHomework;

    private HomeworkViewModel model;
    private boolean finished;
    private MediaPlayerController player;

    @Override
    protected int getLayoutId() {
        return R.layout.homework_show_activity;
    }

    @Override
    protected String getTitleText() {
        return "作业";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        model = getIntent().getParcelableExtra("model");
        finished = model.getStatus() == 2;

        ImageLoader.load(model.getUserAvatar(), imvAvatarHomework);
        tevNameHomework.setText(model.getUserName());
        tevTitleHomework.setText(model.getName());
        tevContextHomework.setText(model.getExplain());
        tevCreateHomework.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(new Date(model.getCreatAt() * 1000L)));
        tevTimeHomework.setText(new SimpleDateFormat("截止:yyyy年MM月dd日HH时", Locale.CHINESE).format(new Date(model.getLastSubmitAt() * 1000L)));
        tevTypeHomework.setText(HomeworkAnswerType.Str[model.getAnswerType()]);
        tevStatusHomework.setText(finished ? "完成" : "未做");

        // Audio homework gets the player: the student's own recording, or for a teacher the
        // recording of the student tapped in the list.
        if (model.getAnswerType() == HomeworkAnswerType.Video) {
            player = new MediaPlayerController(seekBarPlayVideo, tevConTimeVideo, tevAllTimeVideo);
        } else {
            layoutVideoHomework.setVisibility(View.GONE);
        }
        recyclerViewComment.setLayoutManager(new GridLayoutManager(this, 3));

        UserBean user = UserBean.getObject(UserBean.class);
        if (user != null && user.getUserType() == 2) {
            layoutTodoHomework.setVisibility(View.GONE);
            imvVideoRecorder.setVisibility(View.GONE);
            recyclerViewFinish.setLayoutManager(new LinearLayoutManager(this));
            FinishedAdapter adapter = new FinishedAdapter(recyclerViewFinish, new ArrayList<DoHomeWorkInfoSimpleViewModel>());
            recyclerViewFinish.setAdapter(adapter);
            adapter.refresh();
        } else {
            recyclerViewFinish.setLayoutManager(new GridLayoutManager(this, 3));
            imvVideoRecorder.setVisibility(finished ? View.GONE : View.VISIBLE);
            tevTodoHomework.setText(finished ? "查看作答" : "去完成");
            // A handed-in photo/audio homework is shown here, so only the textbook one keeps the
            // button once finished.
            if (finished && model.getAnswerType() != HomeworkAnswerType.Default) {
                layoutTodoHomework.setVisibility(View.GONE);
                HttpClient.getApi(this, "homework/student/checkmedia/" + model.getTeacherWorkId(), new SubmissionCallback());
            }
            layoutTodoHomework.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getAnswerType() != HomeworkAnswerType.Default) {
                        HomeworkStudentTodoActivity.start(HomeworkShowActivity.this, model);
                    } else if (finished) {
                        HomeworkPageActivity.startChecking(HomeworkShowActivity.this, model.getTeacherWorkId());
                    } else {
                        HomeworkPageActivity.startDoing(HomeworkShowActivity.this, model.getTeacherWorkId());
                    }
                }
            });
        }
    }

    @OnClick({R.id.imv_video_recorder, R.id.imv_play_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imv_video_recorder:
                HomeworkStudentTodoActivity.start(this, model);
                break;
            case R.id.imv_play_video:
                if (player != null) {
                    player.togglePlayPause();
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    /**
     * The student's handed-in pictures and recording, and the teacher's review text and pictures.
     */
    private class SubmissionCallback extends ResponseCallback<DoHomeWorkInfoSimpleViewModel> {
        @Override
        public void onResult(Call call, boolean success, Response response, DoHomeWorkInfoSimpleViewModel data) {
            if (!success || data == null) {
                showToast("加载失败");
                return;
            }
            if (data.getImgList() != null) {
                recyclerViewFinish.setAdapter(new ImageRecyclerAdapter(HomeworkShowActivity.this, data.getImgList()));
            }
            if (data.getImgReviews() != null) {
                recyclerViewComment.setAdapter(new ImageRecyclerAdapter(HomeworkShowActivity.this, data.getImgReviews()));
            }
            StringBuilder comment = new StringBuilder();
            if (data.getReviews() != null) {
                for (WorkReviewViewModel review : data.getReviews()) {
                    comment.append(comment.length() == 0 ? "老师点评：" : "\n").append(review.getContent());
                }
            }
            tevHomeworkComment.setText(comment);
            tevHomeworkComment.setVisibility(comment.length() == 0 ? View.GONE : View.VISIBLE);
            if (player != null && data.getVideoAddress() != null && !data.getVideoAddress().isEmpty()) {
                player.load(data.getVideoAddress());
            }
        }
    }

    /**
     * The students who handed in, 16 a page.
     */
    private class FinishedAdapter extends BaseRecyclerAdapter<DoHomeWorkInfoSimpleViewModel> {
        FinishedAdapter(RecyclerView recyclerView, List<DoHomeWorkInfoSimpleViewModel> items) {
            super(recyclerView, items, R.layout.rcv_homework_finish_student_item);
        }

        @Override
        public void convert(CommonViewHolder holder, final DoHomeWorkInfoSimpleViewModel item) {
            ImageLoader.load(item.getUserAvatar(), (ImageView) holder.findView(R.id.imvAvatar));
            holder.setText(R.id.tevName, item.getUserName());
            holder.setText(R.id.tevTime, new SimpleDateFormat("提交时间:MM-dd HH:mm", Locale.CHINESE).format(new Date(item.getCreateAt() * 1000L)));
            HomeworkTeacherPageAct.bindReview(HomeworkShowActivity.this, holder, item, new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    refresh();
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model.getAnswerType() == HomeworkAnswerType.Picture) {
                        HomeworkTeacherAddDrawAct.start(HomeworkShowActivity.this, model, item);
                    } else if (model.getAnswerType() == HomeworkAnswerType.Video) {
                        player.load(item.getVideoAddress());
                        player.resume();
                    } else {
                        HomeworkPageActivity.startChecking(HomeworkShowActivity.this, item.getDoHomeWorkInfoId());
                    }
                }
            });
        }

        @Override
        public void loadPage(final int page) {
            HttpClient.getApi(this, "homework/teacher/" + model.getTeacherWorkId() + "?p=" + page + "&size=16",
                    new ResponseCallback<ArrayList<DoHomeWorkInfoSimpleViewModel>>() {
                        @Override
                        public void onResult(Call call, boolean success, Response response, ArrayList<DoHomeWorkInfoSimpleViewModel> data) {
                            if (success) {
                                if (page == 1) {
                                    items.clear();
                                }
                                addData(data);
                            } else {
                                showMessage("网络错误");
                            }
                        }
                    });
        }
    }
}
