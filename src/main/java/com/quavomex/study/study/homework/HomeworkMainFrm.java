/*
 * Shows the homework list of the signed-in user as a paged, pull-to-refresh RecyclerView. Student
 * users get the student item layout and query type 1, and all other users get the teacher layout
 * and type 2. Without a stored user, a login prompt is laid over the root instead. loadPage writes
 * the page number into the shared queryModel and posts it, and HomeworkListCallback adds the
 * results to the homeworks list that backs the adapter. That list is cleared first only while a
 * pull-to-refresh is in progress.
 */
package com.quavomex.study.study.homework;

import okhttp3.Call;
import okhttp3.Response;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.HomeWorkQueryViewModel;
import com.quavomex.study.bean.viewmodel.HomeworkViewModel;
import com.quavomex.study.ui.start.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 作业中心主页
 */
public class HomeworkMainFrm extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(R.id.textView2)
    TextView mTextView2;
    @BindView(R.id.rv)
    RecyclerView mRv;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    Unbinder unbinder;
    /**
     * Backs the adapter; the callback clears and fills it.
     */
    private List<HomeworkViewModel> homeworks = new ArrayList<>();
    private HomeworkListAdapter adapter;
    private UserBean user;
    /**
     * A single instance is reused for every page, and loadPage overwrites only the page number
     * before each request.
     */
    private HomeWorkQueryViewModel queryModel;
    private HomeworkListCallback listCallback;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The base class inflates getLayoutId(), so binding has to come after this call.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        mTextView1.setVisibility(View.GONE);
        mTextView2.setVisibility(View.GONE);

        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRv.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // A null result means no user is signed in, and the login prompt is shown.
        user = UserBean.getObject(UserBean.class);

        queryModel = new HomeWorkQueryViewModel();
        listCallback = new HomeworkListCallback();

        // Each page asks for 16 items.
        queryModel.setSize(16);

        // The adapter and the refresh listener are set up only in this branch, and onRefresh and
        // convert rely on both, so neither may run for a signed-out user.
        if (user != null) {
            queryModel.setSize(16);
            // userType 1 is a student (query type 1 and the student item layout); any other value
            // gets the teacher view. convert tells the two apart by the same user type.
            if (user.getUserType() == 1) {
                queryModel.setType(1);
                adapter = new HomeworkListAdapter(mRv, homeworks, R.layout.homework_item_student);
            } else {
                queryModel.setType(2);
                adapter = new HomeworkListAdapter(mRv, homeworks, R.layout.homework_item_teacher);
            }
            mRv.setAdapter(adapter);

            mRefreshLayout.setOnRefreshListener(this);

            onRefresh();
        } else {
            // The cast requires the root of homework_main_frm to be a ConstraintLayout.
            final ConstraintLayout rootLayout = (ConstraintLayout) view;
            LinearLayout unLoginLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.un_login_frm, rootLayout, false);
            unLoginLayout.findViewById(R.id.layout_un_login).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            });
            // Inflating with rootLayout as parent but not attached still yields
            // ConstraintLayout.LayoutParams, which is why this cast holds. Matching the parent and
            // tying top and bottom to the root makes the prompt cover the whole fragment.
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) unLoginLayout.getLayoutParams();
            layoutParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
            layoutParams.bottomToBottom = rootLayout.getId();
            layoutParams.topToTop = rootLayout.getId();
            unLoginLayout.setLayoutParams(layoutParams);
            rootLayout.addView(unLoginLayout, layoutParams);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views; HomeworkListCallback checks mRefreshLayout for null to
        // detect this.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homework_main_frm;
    }

    @Override
    public void onRefresh() {
        // This has to be set before the refresh, because the callback reads isRefreshing() to
        // decide whether to clear the old items.
        mRefreshLayout.setRefreshing(true);
        adapter.refresh();
    }

    private class HomeworkListAdapter extends BaseRecyclerAdapter<HomeworkViewModel> {

        HomeworkListAdapter(RecyclerView recyclerView, List<HomeworkViewModel> models, int itemLayoutId) {
            super(recyclerView, models, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final HomeworkViewModel model) {
            if (model != null) {
                if (user.getUserType() == 1) {
                    // 同学
                    bindStudentItem(holder, model);
                } else {
                    bindTeacherItem(holder, model);
                }
            }
        }

        @Override
        public void loadPage(int page) {
            // The page number goes into the shared query before it is serialized, so each request
            // carries its own page.
            queryModel.setP(page);
            HttpClient.postHomeworks(this, new Gson().toJson(queryModel), listCallback);
        }
    }

    /**
     * Fills a teacher item with the finish count, the creation time, the answer type icon, the
     * title, the explanation and the deadline. A click opens the teacher page for that homework.
     */
    private void bindTeacherItem(CommonViewHolder holder, final HomeworkViewModel model) {
        TextView tevFinishNum, tevCreateAt, tevHomeworkTitle, tevHomeworkTarget, tevHomeworkLast;
        ImageView imvHomeworkType;

        tevFinishNum = holder.findView(R.id.tevFinishNum);
        tevCreateAt = holder.findView(R.id.tevCreateAt);
        imvHomeworkType = holder.findView(R.id.imvHomeworkType);
        tevHomeworkTitle = holder.findView(R.id.tevHomeworkTitle);
        tevHomeworkTarget = holder.findView(R.id.tevHomeworkTarget);
        tevHomeworkLast = holder.findView(R.id.tevHomeworkLast);


        tevFinishNum.setText(getString(R.string.finish_num, model.getFinish()));
        // The timestamps are in seconds. The long multiply keeps them from overflowing:
        // 1,500,000,000 s times 1000 is 1.5e12 ms, far beyond the range of int.
        tevCreateAt.setText(new SimpleDateFormat("yyyy/MM/dd HH时", Locale.CHINESE).format(new Date(model.getCreatAt() * 1000L)));

        // answerType 1 shows the picture icon, 2 the sound icon, and any other value the default
        // icon.
        if (model.getAnswerType() == 1)
            imvHomeworkType.setImageResource(R.drawable.icon_homework_pic);
        else if (model.getAnswerType() == 2)
            imvHomeworkType.setImageResource(R.drawable.icon_homework_sound);
        else
            imvHomeworkType.setImageResource(R.drawable.icon_homework_def);

        tevHomeworkTitle.setText(model.getName());
        tevHomeworkTarget.setText(model.getExplain());
        // SimpleDateFormat treats only ASCII letters as pattern letters, so the Chinese text is
        // copied into the output as it stands.
        tevHomeworkLast.setText(new SimpleDateFormat("作业最晚提交时间到:yyyy年MM月dd日HH时", Locale.CHINESE).format(new Date(model.getLastSubmitAt() * 1000L)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeworkTeacherPageAct.start(getActivity(), model);
            }
        });
    }

    /**
     * Fills a student item, which adds the subject, finish status, teacher avatar and name. A
     * click leads to one of two screens, depending on whether the homework is finished.
     */
    private void bindStudentItem(CommonViewHolder holder, final HomeworkViewModel model) {
        // 同学
        TextView tevHomeworkSubject, tevFinishStatus, tevTeacherName, tevCreateAt, tevHomeworkTitle, tevHomeworkTarget, tevHomeworkLast;
        ImageView imvHomeworkType, imvTeacherAvatar;
        final boolean isFinished;

        tevHomeworkSubject = holder.findView(R.id.tevHomeworkSubject);
        tevFinishStatus = holder.findView(R.id.tevFinishStatus);
        imvTeacherAvatar = holder.findView(R.id.imvTeacherAvatar);
        tevTeacherName = holder.findView(R.id.tevTeacherName);
        tevCreateAt = holder.findView(R.id.tevCreateAt);
        imvHomeworkType = holder.findView(R.id.imvHomeworkType);
        tevHomeworkTitle = holder.findView(R.id.tevHomeworkTitle);
        tevHomeworkTarget = holder.findView(R.id.tevHomeworkTarget);
        tevHomeworkLast = holder.findView(R.id.tevHomeworkLast);

        // Assumes every homework has a non-null subject.
        tevHomeworkSubject.setText(model.getSubject().getName());


        // Status 2 counts as finished, and any other value as not done. The value is final so the
        // click listener can use it.
        isFinished = model.getStatus() == 2;
        tevFinishStatus.setText(isFinished ? "完成" : "未做");
        tevFinishStatus.setTextColor(ContextCompat.getColor(getActivity(), isFinished ? R.color.status_1 : R.color.status_2));

        // The avatar is loaded at 100 by 100 pixels and cropped to a circle. The default avatar
        // stands in while loading and on error.
        Glide.with(getActivity())
                .load(model.getUserAvatar())
                .apply(new RequestOptions()
                        .override(100, 100)
                        .placeholder(R.drawable.icon_default_avatar)
                        .error(R.drawable.icon_default_avatar)
                        .circleCrop())
                .into(imvTeacherAvatar);

        tevTeacherName.setText(model.getUserName());
        tevCreateAt.setText(new SimpleDateFormat("yyyy/MM/dd", Locale.CHINESE).format(new Date(model.getCreatAt() * 1000L)));

        if (model.getAnswerType() == 1)
            imvHomeworkType.setImageResource(R.drawable.icon_homework_pic);
        else if (model.getAnswerType() == 2)
            imvHomeworkType.setImageResource(R.drawable.icon_homework_sound);
        else
            imvHomeworkType.setImageResource(R.drawable.icon_homework_def);

        tevHomeworkTitle.setText(model.getName());
        tevHomeworkTarget.setText(model.getExplain());
        tevHomeworkLast.setText(new SimpleDateFormat("作业最晚提交时间到:yyyy年MM月dd日HH时", Locale.CHINESE).format(new Date(model.getLastSubmitAt() * 1000L)));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A finished homework opens the item screen, and an unfinished one opens the to-do
                // screen.
                if (isFinished)
                    HomeworkStudentItemActivity.start(getActivity(), model);
                else
                    HomeworkStudentTodoActivity.start(getActivity(), model);
            }
        });
    }

    /**
     * Handles each page of the list, from both refreshes and later page loads.
     */
    private class HomeworkListCallback extends ResponseCallback<ArrayList<HomeworkViewModel>> {

        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<HomeworkViewModel> result) {
            // A response that arrives after onDestroyView has unbound the views is dropped.
            if (mRefreshLayout == null)
                return;
            if (success) {
                // Clearing only during a refresh makes refresh results replace the list, while
                // later pages are appended. The check must come before setRefreshing(false).
                if (mRefreshLayout.isRefreshing())
                    homeworks.clear();
                mRefreshLayout.setRefreshing(false);
                adapter.addData(result);
            } else {
                // On failure the list is left as it was, and the spinner is stopped.
                adapter.showMessage("网络错误");
                mRefreshLayout.setRefreshing(false);
            }
        }
    }
}
