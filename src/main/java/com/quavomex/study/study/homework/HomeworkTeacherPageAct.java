/*
 * Shows a teacher one homework and the students who finished it, with paged loading, reviews and a
 * way to view each answer type. The HomeworkViewModel arrives as the "model" extra and fills the
 * header. A pull, or the call at the end of onCreate, turns the spinner on and asks
 * FinishStudentAdapter to refresh; its loadPage requests pages of students, and
 * FinishStudentCallback clears or appends the shared students list. Each row gets its review line
 * from bindReview. By answer type, a row also gets a play button feeding the one page-wide
 * MediaPlayerController, a picture grid with the drawing review screen, or a row tap that opens
 * the review dialog.
 */
package com.quavomex.study.study.homework;

import okhttp3.Response;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.study.homework.fragment.ImageGridAdapter;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.type.HomeworkAnswerType;
import com.quavomex.study.bean.viewmodel.DoHomeWorkInfoSimpleViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.bean.viewmodel.WorkReviewViewModel;
import com.quavomex.study.callback.IndexedCallback;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.view.ReplyDialogFragment;
import com.quavomex.study.util.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeworkTeacherPageAct extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Opens this screen for one homework. The model travels as a parcelable extra under "model",
     * the same key onCreate reads back, so the two must change together.
     */
    public static void start(Context context, HomeworkViewModel model) {
        Intent starter = new Intent(context, HomeworkTeacherPageAct.class);
        starter.putExtra("model", model);
        context.startActivity(starter);
    }

    private SwipeRefreshLayout refreshLayout;
    private ImageView avatarImage;
    private TextView teacherNameText, finishNumText, titleText, explainText, createAtText, lastSubmitText;
    private TextView playAllText, playCurrentText;
    private SeekBar playSeekBar;
    private RecyclerView studentList;

    /**
     * Created only for answer type 2, so it stays null on every other page; onPause, onDestroy and
     * the play taps rely on that.
     */
    private MediaPlayerController videoPlayer;
    private HomeworkViewModel model;
    private FinishStudentAdapter adapter;
    private FinishStudentCallback dataCallback;

    @Override
    protected String getTitleText() {
        return "作业";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homework_teacher_page_act;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout = findViewById(R.id.refreshLayout);
        playAllText = findViewById(R.id.tevPlayAll);
        playSeekBar = findViewById(R.id.seekBarPlay);
        playCurrentText = findViewById(R.id.tevPlayCurrent);
        studentList = findViewById(R.id.rcvFinishStudents);
        lastSubmitText = findViewById(R.id.tevHomeworkLast);
        createAtText = findViewById(R.id.tevCreateAt);
        explainText = findViewById(R.id.tevHomeworkExplain);
        titleText = findViewById(R.id.tevHomeworkTitle);
        finishNumText = findViewById(R.id.tevFinishNum);
        teacherNameText = findViewById(R.id.tevTeacherName);
        avatarImage = findViewById(R.id.imvTeacherAvatar);

        // getParcelableExtra returns null when the screen is started without the "model" extra,
        // and every line after this depends on model.
        model = getIntent().getParcelableExtra("model");
        // The answer type is used as an index into HomeworkAnswerType.Str, so it must lie within
        // that array, or an ArrayIndexOutOfBoundsException ends onCreate.
        setTitle(HomeworkAnswerType.Str[model.getAnswerType()]);
        // The header avatar is downsampled to 100 by 100 and cropped to a circle, with the default
        // avatar shown both while loading and on failure.
        Glide.with(this).load(model.getUserAvatar()).apply(new com.bumptech.glide.request.RequestOptions()
                .override(100, 100).placeholder(R.drawable.icon_default_avatar).error(R.drawable.icon_default_avatar).circleCrop()).into(avatarImage);
        teacherNameText.setText(model.getUserName());
        finishNumText.setText(getString(R.string.finish_num, model.getFinish()));
        titleText.setText(model.getName());
        explainText.setText(model.getExplain());

        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE);
        // Times from the model are in seconds and Date wants milliseconds. The 1000L factor makes
        // the product a long, so 90 seconds becomes 90000 ms with no int overflow for large
        // values.
        createAtText.setText(format.format(new Date(model.getCreatAt() * 1000L)));
        // The last-submit time reuses the variable with a shorter pattern that leaves out the
        // year.
        format = new SimpleDateFormat("MM/dd HH:mm", Locale.CHINESE);
        lastSubmitText.setText(format.format(new Date(model.getLastSubmitAt() * 1000L)));

        studentList.setLayoutManager(new LinearLayoutManager(this));
        studentList.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        studentList.setHasFixedSize(true);
        studentList.setNestedScrollingEnabled(false);

        // This must exist before onRefresh below, because refresh leads to loadPage, which hands
        // dataCallback to the request.
        dataCallback = new FinishStudentCallback();
        // answer type 2 is played back with the media controls
        if (model.getAnswerType() == 2) {
            playCurrentText.setVisibility(View.VISIBLE);
            playSeekBar.setVisibility(View.VISIBLE);
            playAllText.setVisibility(View.VISIBLE);
            // The controller drives the seek bar and the current-time and total-time texts that
            // were made visible just above.
            videoPlayer = new MediaPlayerController(playSeekBar, playCurrentText, playAllText);
        }
        refreshLayout.setOnRefreshListener(this);
        // students is a field initialized at construction, so it already exists when the adapter
        // receives it here.
        adapter = new FinishStudentAdapter(studentList, students, R.layout.rcv_homework_finish_student_item);
        studentList.setAdapter(adapter);
        // Starts the first load as soon as the screen is built.
        onRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback stops when the screen leaves the foreground; the null check covers pages whose
        // answer type is not 2, where no player is made.
        if (videoPlayer != null)
            videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released with the screen, under the same null check as onPause.
        if (videoPlayer != null)
            videoPlayer.release();

    }

    /**
     * 加载
     */
    @Override
    public void onRefresh() {
        // The spinner is switched on before the adapter refresh because FinishStudentCallback
        // reads isRefreshing to decide whether to clear the list. Without it, a pull would append
        // the fetched page to the rows already shown.
        refreshLayout.setRefreshing(true);
        adapter.refresh();
    }

    /**
     * Row data shared by the adapter and FinishStudentCallback.
     */
    private List<DoHomeWorkInfoSimpleViewModel> students = new ArrayList<>();
    /**
     * 数据加载回调
     */
    private class FinishStudentCallback extends ResponseCallback<ArrayList<DoHomeWorkInfoSimpleViewModel>> {
        @Override
        public void onResult(okhttp3.Call call, boolean succeed, Response response, ArrayList<DoHomeWorkInfoSimpleViewModel> target) {
            // The refreshing check must come before setRefreshing(false), because the spinner
            // state is what tells a refreshed page from a later one. For example, with 5 rows
            // shown, a pull empties students before addData gets the new page, while a page that
            // arrives with the spinner off goes to addData without any clearing.
            if (succeed) {
                if (refreshLayout.isRefreshing())
                    students.clear();
                refreshLayout.setRefreshing(false);
                adapter.addData(target);
            } else {
                // On failure students is left as it was; only a message is shown and the spinner
                // stopped.
                adapter.showMessage("网络错误");
                refreshLayout.setRefreshing(false);
            }
        }
    }


    /**
     * The review part of a finished student's row, for every kind of homework: the first review
     * under the row, and 添加点评, which asks for the review text and sends it; reload runs once the
     * review is stored.
     */
    public static void bindReview(final BaseActivity activity, CommonViewHolder holder, final DoHomeWorkInfoSimpleViewModel item,
                                  final SwipeRefreshLayout.OnRefreshListener reload) {
        TextView remark = (TextView) holder.findView(R.id.tevComment);
        // Only the first review is shown. Any exception here, such as a null or empty review
        // list or a first entry of another type, is thrown before setText, and the remark view
        // is then hidden.
        try {
            remark.setText(Html.fromHtml("<font color='red'>老师点评：</font>"
                    + item.getReviews().get(0).getContent()));
            remark.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            remark.setVisibility(View.GONE);
        }
        holder.findView(R.id.tevAddComment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReplyDialogFragment dialog = ReplyDialogFragment.newInstance();
                dialog.setData(item, new ItemClickListener<WorkReviewViewModel>() {
                    @Override
                    public void onItemClick(WorkReviewViewModel review) {
                        // The review built in the dialog is sent as Gson JSON. Only a stored
                        // review triggers reload, so the new first review appears once the list is
                        // fetched again.
                        HttpClient.postReviewMessage(activity, new Gson().toJson(review), new ResponseCallback<String>() {
                            @Override
                            public void onResult(okhttp3.Call call, boolean success, Response response, String data) {
                                if (success) {
                                    reload.onRefresh();
                                } else {
                                    // A failed send shows a toast and leaves the list untouched.
                                    activity.showToast("点评失败");
                                }
                            }
                        });
                    }
                });
                dialog.show(activity.getSupportFragmentManager(), "ReplyDialogFragment");
            }
        });
    }

    private class FinishStudentAdapter extends BaseRecyclerAdapter<DoHomeWorkInfoSimpleViewModel> {
        FinishStudentAdapter(RecyclerView view, List<DoHomeWorkInfoSimpleViewModel> infoList, int resId) {
            super(view, infoList, resId);
        }

        @Override
        public void convert(final CommonViewHolder holder, final DoHomeWorkInfoSimpleViewModel item) {
            ImageView img = (ImageView) holder.findView(R.id.imvAvatar);
            Glide.with(HomeworkTeacherPageAct.this).load(item.getUserAvatar()).apply(new com.bumptech.glide.request.RequestOptions()
                    .error(R.drawable.icon_default_avatar).placeholder(R.drawable.icon_default_avatar).circleCrop()).into(img);
            ((TextView) holder.findView(R.id.tevName)).setText(item.getUserName());
            ((TextView) holder.findView(R.id.tevTime)).setText(new SimpleDateFormat("提交时间:MM-dd HH:mm", Locale.CHINESE).format(new Date(item.getCreateAt() * 1000L)));
            // Kept for the default branch below, where row taps are forwarded to this view.
            final TextView addComment = (TextView) holder.findView(R.id.tevAddComment);
            // The activity itself is the reload listener, so a stored review runs onRefresh and
            // the list reloads with the spinner on.
            bindReview(HomeworkTeacherPageAct.this, holder, item, HomeworkTeacherPageAct.this);
            // The branch depends only on the page's answer type, so every row of one page takes
            // the same branch.
            if (model.getAnswerType() == 2) {
                ImageView playImage = (ImageView) holder.findView(R.id.imvPlay);
                RecyclerView rcvImage = (RecyclerView) holder.findView(R.id.rcvPictures);
                playImage.setVisibility(View.VISIBLE);
                rcvImage.setVisibility(View.GONE);
                playImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Logger.logDebug(item.getVideoAddress());
                        // All rows share the one page-level player, so tapping another row's play
                        // button loads that student's video in place of the current one.
                        // videoPlayer is non-null here because onCreate creates it under the same
                        // answer-type test.
                        videoPlayer.load(item.getVideoAddress());
                        videoPlayer.resume();
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            } else if (model.getAnswerType() == 1) {
                // answer type 1 shows the submitted pictures in a grid
                ImageView playImage = (ImageView) holder.findView(R.id.imvPlay);
                RecyclerView rcvImage = (RecyclerView) holder.findView(R.id.rcvPictures);
                playImage.setVisibility(View.GONE);
                rcvImage.setVisibility(View.VISIBLE);
                // A new layout manager and grid adapter are set on every bind because recycled
                // rows belong to other students. The two-argument constructor gives a grid with no
                // add cell and no delete icons.
                rcvImage.setLayoutManager(new GridLayoutManager(HomeworkTeacherPageAct.this, 3));
                ImageGridAdapter gridAdapter = new ImageGridAdapter(HomeworkTeacherPageAct.this, item.getImgList());
                gridAdapter.setOnItemClickListener(new IndexedCallback<String>() {
                    @Override
                    public void onItemAt(String path, int position) {
                        Intent intent = new Intent(HomeworkTeacherPageAct.this, PictureShowActivity.class);
                        // The viewer gets the student's whole picture list and the tapped index;
                        // the cast requires getImgList to return an ArrayList.
                        intent.putStringArrayListExtra("PictureShowActivity.Extra.Pictures", (ArrayList<String>) item.getImgList());
                        intent.putExtra("PictureShowActivity.Extra.Con", position);
                        intent.putExtra("isDraw", false);
                        startActivity(intent);
                    }
                });
                rcvImage.setAdapter(gridAdapter);
                // The row opens the review screen, where the teacher annotates the pictures.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeworkTeacherAddDrawAct.start(HomeworkTeacherPageAct.this, model, item);
                    }
                });
            } else {
                // Taps on the row are forwarded to the add-comment view: it asks for the review
                // text and sends it.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addComment.performClick();
                    }
                });
            }
        }

        @Override
        public void loadPage(int size) {
            // size is sent as the p parameter, and the page size is fixed at 16. For teacherWorkId
            // 42 and size 2 the path is homework/teacher/42?p=2&size=16, answered through the
            // shared dataCallback.
            HttpClient.getApi(this, "homework/teacher/" + model.getTeacherWorkId() + "?p=" + size + "&size=" + 16, dataCallback);
        }
    }
}
