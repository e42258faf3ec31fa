/*
 * Shows a paged list of courses fetched for the current user, each with a checkbox that adds or
 * removes one rank id in that course's free ranks on the server. start passes a flag and the rank
 * id through the intent, and onCreate reads them, builds a query from the stored user id and user
 * type, and fetches page 1. Each page is wrapped in value holders and appended to items, and the
 * adapter's scroll listener requests the next page. On bind, a row holder works out the course's
 * other rank ids; on a click it posts an edit with those ids, plus this rank when checked, and
 * updates the item only after the server reports success.
 */
package com.quavomex.study.ui.organization;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.base.ValueHolder;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.RankSimpleViewModel;
import com.quavomex.study.bean.viewmodel.SpecialEditViewModel;
import com.quavomex.study.bean.viewmodel.SpecialQueryViewModel;

import java.util.ArrayList;
import java.util.List;

public class OrgClassSpecialAct extends BaseActivity {
    /**
     * These extras keys must match the ones read in onCreate; rankId falls back to 0 when the
     * extra is absent.
     */
    public static void start(Context activity, boolean flag, int rankId) {
        Intent i = new Intent(activity, OrgClassSpecialAct.class);
        i.putExtra("OrgClassSpecialAct.Key.Flag", flag);
        i.putExtra("OrgClassSpecialAct.Key.RankId", rankId);
        activity.startActivity(i);
    }
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tev_select_all)
    TextView tevSelectAll;
    @BindView(R.id.tev_select_go)
    TextView tevSelectGo;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Each wrapped item carries an enabled flag that mirrors its row's checkbox; the list only
     * grows, a page at a time, and the adapter reads it by position.
     */
    private List<ValueHolder<CourseCourseSmallViewModel>> items = new ArrayList<>();
    private SpecialAdapter adapter;
    private LinearLayoutManager layoutManager;
    private Context activity;

    private boolean flag;
    private int rankId;
    private int userId;

    private SpecialQueryViewModel queryModel;

    /**
     * The first request and every later page request share this callback, so results are appended
     * and paging state updated in one place.
     */
    private ResponseCallback<List<CourseCourseSmallViewModel>> loadCallback;
    /**
     * Stays set while a page request is in flight, so the scroll listener does not ask for another
     * page; it is cleared when any response arrives.
     */
    private boolean loadingPage;
    /**
     * Set once a page comes back empty; after that, scrolling requests nothing more.
     */
    private boolean noMorePages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        showLoading();

        flag = getIntent().getBooleanExtra("OrgClassSpecialAct.Key.Flag", false);
        rankId = getIntent().getIntExtra("OrgClassSpecialAct.Key.RankId", 0);

        queryModel = new SpecialQueryViewModel();
        // The user id and type are read from stored objects, so both must already be saved when
        // this screen opens.
        userId = UserBean.getObject(UserBean.class).getUserId();
        queryModel.setUserId(userId);
        int utype = UserConfig.getObject(UserConfig.class).getuType();
        queryModel.setUtype(utype);

        layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        adapter = new SpecialAdapter();
        recycler.setAdapter(adapter);

        loadCallback = new ResponseCallback<List<CourseCourseSmallViewModel>>() {
            @Override
            public void onResult(Call call, boolean success, Response response, List<CourseCourseSmallViewModel> result) {
                // Hides the spinner shown in onCreate and reopens paging before the result is
                // looked at.
                dismissLoading();
                loadingPage = false;
                // A non-empty page is added after the existing items, so page 2 follows page 1 in
                // the list.
                if (result.size() > 0) {
                    for (CourseCourseSmallViewModel mOrder : result) {
                        items.add(new ValueHolder<>(mOrder));
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    noMorePages = true;
                    // An empty first page means there are no courses at all, so an alert is shown
                    // whose button closes the screen; an empty later page just ends paging
                    // quietly.
                    if (queryModel.getP() == 1) {
                        alertPositive("没有找到微课", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        });
                    }

                }
            }
        };
        // Paging starts at 1 and the scroll listener counts up from here, so page 2 is the first
        // page it requests.
        queryModel.setP(1);
        HttpClient.querySpecials(this, queryModel, loadCallback);
    }

    class TextItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.select_img)
        ImageView selectImg;
        @BindView(R.id.select_title)
        TextView selectTitle;
        @BindView(R.id.select_text)
        TextView selectText;
        @BindView(R.id.select_checkbox)
        CheckBox selectCheckbox;

        /**
         * Rebuilt on every bind from the bound item's current values, so a click posts the whole
         * course record with only the rank list changed.
         */
        SpecialEditViewModel editModel;
        /**
         * Holds the item's free rank ids other than rankId, each followed by a comma; for example,
         * ranks 3 and 7 with rankId 7 give "3,".
         */
        StringBuffer rankIds = new StringBuffer();

        public TextItemHolder(View item) {
            super(item);
            ButterKnife.bind(this, item);
        }

        /**
         * Holders are reused across items, so this overwrites everything tied to the previous
         * item: views, edit model, rankIds and the click listener.
         */
        public void bind(final ValueHolder<CourseCourseSmallViewModel> item, final int position) {
            Glide.with(activity).load(item.getValue().getImageUrl()).apply(new com.bumptech.glide.request.RequestOptions().centerCrop()
                    .error(R.mipmap.icon_default_img)
                    .placeholder(R.mipmap.icon_default_img))
                    .into(selectImg);
            selectTitle.setText(item.getValue().getName());
            selectText.setText(item.getValue().getIntroduction());

            // A row starts checked when rankId is already among its free ranks. Binding only sets
            // the enabled flag, never clears it.
            if (item.getValue().getFreeRanks() != null) {
                for (RankSimpleViewModel mRankSimpleViewModel : item.getValue().getFreeRanks()) {
                    if (mRankSimpleViewModel.getRankId() == rankId) {
                        item.setEnabled(true);
                        break;
                    }
                }
            }
            // The checkbox shows the item's enabled flag, which the loop above or an earlier
            // successful click may have set.
            selectCheckbox.setChecked(item.isEnabled());

            editModel = new SpecialEditViewModel();
            editModel.setSpecialId(item.getValue().getSpecialId());
            editModel.setIsrelease(item.getValue().isrelease());
            editModel.setName(item.getValue().getName());
            editModel.setIntroduction(item.getValue().getIntroduction());
            editModel.setPrice(item.getValue().getPrice());
            // The image is sent as a path relative to a fixed host prefix, which is stripped from
            // the full URL here.
            editModel.setImage(item.getValue().getImageUrl().replace("http://www.server.example/", ""));
            List<RankSimpleViewModel> freeranks = item.getValue().getFreeRanks();
            // A null rank list is treated as empty, which leaves rankIds as an empty string.
            if (freeranks == null) freeranks = new ArrayList<>();
            // the holder is reused for other items, so start from an empty list
            rankIds.setLength(0);
            for (RankSimpleViewModel mRankSimpleViewModel : freeranks) {
                int id = mRankSimpleViewModel.getRankId();
                if (id != rankId) {
                    rankIds.append(mRankSimpleViewModel.getRankId() + ",");
                }
            }
            selectCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More clicks are blocked until the response arrives and restores
                    // clickability.
                    selectCheckbox.setClickable(false);
                    // isChecked already reflects the toggle made by this click, so it is the state
                    // being requested.
                    final boolean checked = selectCheckbox.isChecked();
                    // work on a copy so repeated clicks do not change the item's other ranks
                    StringBuffer ids = new StringBuffer(rankIds);
                    if (selectCheckbox.isChecked()) {
                        ids.append(rankId + ",");
                    }
                    // Drops the trailing comma. With rankIds "3,", a checked click gives "3,7,"
                    // and then "3,7", while an unchecked click gives "3". With no other ranks and
                    // an unchecked box the buffer is empty, nothing is deleted, and "" is sent.
                    if (ids.length() > 0) {
                        ids.deleteCharAt(ids.length() - 1);
                    }
                    editModel.setRankid(ids.toString());
                    HttpClient.postJsonPath(this, "special/edit",
                            new com.google.gson.GsonBuilder().serializeNulls().create().toJson(editModel),
                            new ResponseCallback<String>() {
                                @Override
                                public void onResult(Call call, boolean success, Response response, String result) {
                                    selectCheckbox.setClickable(true);
                                    // Success is judged only by the response text containing this
                                    // exact JSON fragment; on failure the item's enabled flag is
                                    // left unchanged.
                                    if (!result.contains("{\"status\":true}")) {
                                        showMessage("添加失败");
                                    } else {
                                        // The flag is recorded only after success, so a rebind
                                        // shows what the server accepted.
                                        item.setEnabled(checked);
                                        List<RankSimpleViewModel> ranks = item.getValue().getFreeRanks();
                                        // bind only ever sets enabled to true when rankId is among
                                        // the free ranks, so removing rankId here stops a later
                                        // rebind from checking the row again. Walking the list
                                        // backwards lets remove(i) run without skipping the next
                                        // element.
                                        if (!checked && ranks != null) {
                                            for (int i = ranks.size() - 1; i >= 0; i--) {
                                                if (ranks.get(i).getRankId() == rankId) ranks.remove(i);
                                            }
                                        }
                                    }
                                }
                            });
                }
            });

        }
    }

    private class SpecialAdapter extends RecyclerView.Adapter {
        public SpecialAdapter() {
            // Requests the next page when a downward scroll reaches the bottom. Only one page is
            // requested at a time, and paging stops after an empty page.
            recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (!recyclerView.canScrollVertically(1) && dy > 0 && !loadingPage && !noMorePages) {
                        loadingPage = true;
                        // The page number is raised before the request. loadCallback reads it
                        // afterwards, so an empty page 2 or later never triggers the closing
                        // alert.
                        queryModel.setP(queryModel.getP() + 1);
                        HttpClient.querySpecials(this, queryModel, loadCallback);
                    }
                }
            });
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated with the parent for layout params but not attached, because
            // RecyclerView attaches them itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rcv_item_clacc_add_special, parent, false);
            return new TextItemHolder(view);
        }

        /**
         * This adapter only ever creates TextItemHolder rows, so the cast holds, and position
         * indexes straight into items.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextItemHolder) holder).bind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.org_class_special_act;
    }

    @Override
    protected String getTitleText() {
        return "班级微课";
    }
}
