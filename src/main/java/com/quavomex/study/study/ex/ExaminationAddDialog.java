/*
 * Shows a full-screen list of examinations that the user can filter by subject through a
 * SubjectSelectPopup. onCreateView builds one shared ExaminationQueryViewModel and starts the
 * first load. Choices from the popup write grade or subject ids into that model; a subject choice
 * also triggers onRefresh. The adapter's loadPage sends the model to
 * HttpClient.recommendExaminations, and ExaminationListCallback merges the result into examList.
 * examList is the list the adapter displays, so clearing or extending it changes what is shown.
 * The spinning state of refreshLayout tells the callback whether a reply replaces the list or adds
 * to it.
 */
package com.quavomex.study.study.ex;

import okhttp3.Response;
import okhttp3.Call;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseRecyclerAdapter;
import com.quavomex.study.base.CommonViewHolder;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationQueryViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ImageLoader;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.examination.ExaminationShowActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExaminationAddDialog extends DialogFragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout refreshLayout;
    private RecyclerView examRecyclerView;
    private TextView subjectView;
    private SubjectSelectPopup subjectPopup;
    private ExaminationListAdapter listAdapter;
    /**
     * Backing list handed to the adapter; the callback clears and fills this same instance, so it
     * must not be replaced with a new list.
     */
    private List<ExaminationListInfoViewModel> examList = new ArrayList<>();
    private ExaminationListCallback listCallback;
    private ExaminationQueryViewModel queryModel;

    /**
     * Never reassigned in this class, so every page request carries the initial value.
     */
    private String keyword = "";

    public static ExaminationAddDialog newInstance() {
        Bundle args = new Bundle();
        ExaminationAddDialog fragment = new ExaminationAddDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置全屏
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature has to run before super.onActivityCreated, because that call attaches the
        // content view to the dialog, and Android rejects window features requested after content
        // is added.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setWindowAnimations(R.style.Animation_AppCompat_Dialog_SlideBottom);
        }
        super.onActivityCreated(savedInstanceState);
        // The flag and layout changes below need a window, so without one the dialog keeps its
        // default look.
        if (window == null) return;
        // On API 21 and up the window draws its own system bar backgrounds; on 19 and 20 the
        // status bar is made translucent instead; older versions get neither.
        if (Build.VERSION.SDK_INT >= 21) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else if (Build.VERSION.SDK_INT >= 19) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.CENTER);
        // MATCH_PARENT in both directions, with the white background above, makes the dialog cover
        // the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.ex_add_dialog_frm, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar_login);
        subjectView = view.findViewById(R.id.tv_select1);
        refreshLayout = view.findViewById(R.id.srl_add_ex);
        examRecyclerView = view.findViewById(R.id.rcv_add_ex);
        subjectView.setText("科目选择");
        examRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        examRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        queryModel = new ExaminationQueryViewModel();
        listCallback = new ExaminationListCallback();
        // The learn type sent with the query is the same one the popup uses to decide which lists
        // it offers.
        queryModel.setUtype(UserConfig._LearnType());
        // Each page request asks for 16 items.
        queryModel.setSize(16);
        listAdapter = new ExaminationListAdapter(examRecyclerView, examList, R.layout.rev_ex_all_item);
        examRecyclerView.setAdapter(listAdapter);
        // The three-argument constructor leaves the popup's listener null while the popup builds
        // its lists, so its default-selection notice never reaches this dialog; the listener is
        // attached only afterwards.
        subjectPopup = new SubjectSelectPopup(getActivity(), examRecyclerView, UserConfig._LearnType());
        subjectPopup.setListener(new ItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                // A grade choice only stores the grade id without reloading, because the popup
                // stays open and waits for a subject; the reload happens once a subject id is set.
                if (item instanceof GradeViewModel) {
                    queryModel.setGradeId(((GradeViewModel) item).getGradeId());
                }
                if (item instanceof SubjectViewModel) {
                    queryModel.setSubjectId(((SubjectViewModel) item).getSubjectId());
                    onRefresh();
                }
                if (item instanceof AdultSubjectViewModel) {
                    queryModel.setSubjectId(((AdultSubjectViewModel) item).getSubjectId());
                    onRefresh();
                }
            }
        });
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        subjectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                subjectPopup.toggle();
            }
        });
        refreshLayout.setOnRefreshListener(this);
        // The first load runs as soon as the views exist, before any subject is chosen, so it goes
        // out with whatever ids the query model starts with.
        onRefresh();
        return view;
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on before the load starts because the callback reads
        // isRefreshing() to decide whether the reply replaces the list.
        refreshLayout.setRefreshing(true);
        listAdapter.refresh();
    }

    private class ExaminationListAdapter extends BaseRecyclerAdapter<ExaminationListInfoViewModel> {

        ExaminationListAdapter(RecyclerView rec, List<ExaminationListInfoViewModel> data, int itemLayoutId) {
            super(rec, data, itemLayoutId);
        }

        @Override
        public void convert(CommonViewHolder holder, final ExaminationListInfoViewModel item) {
            if (item == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ExaminationShowActivity.start(getActivity(), item);
                }
            });
            final ImageView imageView = (ImageView) holder.findView(R.id.imv_avatar_ex);
            ImageLoader.load(item.getUserAvatar(), imageView);
            TextView title = (TextView) holder.findView(R.id.tev_title_ex);
            title.setText(item.getTitle());
            TextView userName = (TextView) holder.findView(R.id.tev_nick_name_ex);
            userName.setText(item.getUserName());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // createAt is taken as seconds, shifted back 28800 seconds (eight hours), then turned
            // into milliseconds; for example 86400 gives (86400 − 28800) × 1000 = 57,600,000 ms.
            Date currDate = new Date((item.getCreateAt() - 28800L) * 1000L);
            TextView createdAt = (TextView) holder.findView(R.id.tev_create_at_ex);
            createdAt.setText(formatter.format(currDate));
        }

        @Override
        public void loadPage(int page) {
            // The page number and keyword are written into the shared query model just before each
            // request, so every page uses the current grade and subject filters.
            queryModel.setP(page);
            queryModel.setKeywords(keyword);
            HttpClient.recommendExaminations(this, queryModel, listCallback);
        }
    }

    private class ExaminationListCallback extends ResponseCallback<ArrayList<ExaminationListInfoViewModel>> {

        @Override
        public void onResult(Call call, boolean success, Response response, ArrayList<ExaminationListInfoViewModel> data) {
            if (success) {
                // A spinning refreshLayout marks the reply as the answer to onRefresh, so old rows
                // are dropped first; while it is not spinning, the new page is appended.
                if (refreshLayout.isRefreshing()) examList.clear();
                refreshLayout.setRefreshing(false);
                listAdapter.addData(data);
            } else {
                // On failure the rows already loaded are kept, and the spinner is stopped so the
                // user can pull to retry.
                listAdapter.showMessage("网络错误");
                refreshLayout.setRefreshing(false);
            }
        }
    }
}
