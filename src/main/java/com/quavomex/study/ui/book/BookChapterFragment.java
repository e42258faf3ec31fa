/*
 * Shows one chapter category: a picture header, tabs chosen by the flag argument, and a list that
 * each tab fills from its own request. newInstance stores the category and flag in the arguments.
 * onCreateView reads them, sizes and loads the picture, attaches this fragment as the tab listener
 * and then adds the tabs, so adding a selected tab fires onTabSelected and starts the first load.
 * onTabSelected picks the request by tab text, and each callback installs a new adapter of
 * TextItemHolder rows over its result and sets the empty layout state. TextItemHolder decides what
 * a row click opens from the text type id or from the flag.
 */
package com.quavomex.study.ui.book;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.bean.viewmodel.HomeworkHomeworkViewModel;
import com.quavomex.study.bean.viewmodel.ResourceCategoryExternalViewModel;
import com.quavomex.study.bean.viewmodel.ResourceInfoViewModel;
import com.quavomex.study.bean.viewmodel.ResourceQueryViewModel;
import com.quavomex.study.bean.viewmodel.TextViewModel;
import com.quavomex.study.ui.book.activity.BookArticleActivity;
import com.quavomex.study.ui.book.activity.BookClickReadActivity;
import com.quavomex.study.ui.book.activity.BookMp3Activity;
import com.quavomex.study.ui.book.activity.BookWordActivity;
import com.quavomex.study.ui.homework.HomeworkPageActivity;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.ui.view.RoundImageView;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;
import com.quavomex.study.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class BookChapterFragment extends BaseFragment implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.imv_chapter)
    RoundImageView imvChapter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    Unbinder unbinder;
    private ResourceCategoryExternalViewModel category;
    /**
     * The values 0, 1 and 2 select the tab set in onCreateView; 2 also makes resource rows open a
     * homework page on click.
     */
    private int flag;

    /**
     * The category must be Serializable to travel in the arguments bundle; onCreateView reads both
     * keys back.
     */
    public static BookChapterFragment newInstance(ResourceCategoryExternalViewModel category, int flag) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", category);
        bundle.putInt("flag", flag);
        BookChapterFragment fragment = new BookChapterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        category = (ResourceCategoryExternalViewModel) getArguments().getSerializable("data");
        flag = getArguments().getInt("flag");
        // The picture height is half of 80% of the screen width, in integer pixels: a 1080 px wide
        // screen gives 864, and so a height of 432.
        int width = DeviceUtils.getScreenWidth(getActivity()) * 8 / 10;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imvChapter.getLayoutParams();
        params.height = width / 2;
        imvChapter.setLayoutParams(params);
        Glide.with(getActivity()).load(category.getPicture()).into(imvChapter);

        // The listener must be attached before the tabs are added; adding a tab with selected true
        // dispatches onTabSelected, which makes the first request.
        tabLayout.addOnTabSelectedListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

        // A flag other than 0, 1 or 2 adds no tab, so nothing is requested and the list stays
        // empty.
        if (flag == 0) {
            tabLayout.addTab(tabLayout.newTab().setText("学习"), true);
        }
        if (flag == 1) {
            tabLayout.addTab(tabLayout.newTab().setText("课件"), true);
            tabLayout.addTab(tabLayout.newTab().setText("教案"));
        }
        if (flag == 2) {
            tabLayout.addTab(tabLayout.newTab().setText("作业"), true);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tabs are told apart by their displayed text, so these labels must match the ones added
        // in onCreateView exactly.
        if (tab.getText().toString().equals("学习")) {
            // The body is a JSON object that holds only the category id.
            String json = "{\"id\":\"" + category.getId() + "\"}";
            HttpClient.postText(this, json, new TextListCallback());
        }
        if (tab.getText().toString().equals("课件")) {
            // Both resource tabs post the same query type with the category id; only the first
            // constructor argument differs, 1 here and 2 for the other tab.
            ResourceQueryViewModel rename = new ResourceQueryViewModel(1, category.getId());
            String json = new com.google.gson.Gson().toJson(rename);
            HttpClient.postResources(this, json, new ResourceListCallback());
        }
        if (tab.getText().toString().equals("教案")) {
            ResourceQueryViewModel rename = new ResourceQueryViewModel(2, category.getId());
            String json = new com.google.gson.Gson().toJson(rename);
            HttpClient.postResources(this, json, new ResourceListCallback());
        }
        if (tab.getText().toString().equals("作业")) {
            // Homework is requested by category id, and HomeworkListCallback turns its entries
            // into resource rows.
            HttpClient.getSystemHomeworkList(this, category.getId(), new HomeworkListCallback());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not reload it.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_chapter_fragment;
    }

    /**
     * Row holder for rcv_item_text, used by all three list adapters; as an inner class it reaches
     * the fragment's category, flag and activity.
     */
    class TextItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tev_title_item)
        TextView mTevTitleItem;

        public TextItemHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * A click opens an activity picked by the text's type id and passes the text id; only
         * BookWordActivity also gets the category picture, and a type id that matches none of the
         * four does nothing.
         */
        public void bindText(final TextViewModel text) {
            mTevTitleItem.setText(text.getTitle());
            mTevTitleItem.setGravity(Gravity.LEFT);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String typeId = text.getTextType().getTypeId();
                    //识字
                    if (typeId.equals("57936ab9488e0c618005cda1")) {
                        Intent intent = new Intent(getActivity(), BookWordActivity.class);
                        intent.putExtra("id", text.getTextId());
                        intent.putExtra("picture", category.getPicture());
                        startActivity(intent);
                    }
                    //歌曲
                    else if (typeId.equals("57936add488e0c618005cda2")) {
                        Intent intent = new Intent(getActivity(), BookMp3Activity.class);
                        intent.putExtra("id", text.getTextId());
                        startActivity(intent);
                    }
                    //绘本
                    else if (typeId.equals("57936a97488e0c618005cda0")) {
                        Intent intent = new Intent(getActivity(), BookClickReadActivity.class);
                        intent.putExtra("id", text.getTextId());
                        startActivity(intent);
                    }
                    //音文
                    else if (typeId.equals("57936b3e488e0c618005cda5")) {
                        Intent intent = new Intent(getActivity(), BookArticleActivity.class);
                        intent.putExtra("id", text.getTextId());
                        startActivity(intent);
                    }
                }
            });
        }

        /**
         * With flag 2, the resource id (a homework id, set by HomeworkListCallback) opens
         * HomeworkPageActivity; otherwise the click fetches the resource's image list and shows it
         * in PictureShowActivity.
         */
        public void bindResource(final ResourceInfoViewModel resource) {
            mTevTitleItem.setText(resource.getTitle());
            mTevTitleItem.setGravity(Gravity.LEFT);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 2) {
                        HomeworkPageActivity.startWithPublish(getActivity(), resource.getResourceId(), true);
                    } else {
                        // The loading indicator is shown before the request and dismissed first in
                        // the callback, so it also goes away on failure.
                        showLoading();
                        HttpClient.getApi(this, "resource/" + resource.getResourceId() + "/images", new ResponseCallback<String>() {
                            @Override
                            public void onResult(Call call, boolean success, Response response, String result) {
                                dismissLoading();
                                if (!success || result == null)
                                    return;
                                // The images field is read as a string and then parsed again with
                                // Gson into a list of URLs.
                                String images = JsonUtils.getStringFromJson(result, "images", "");
                                com.google.gson.Gson gson = new com.google.gson.GsonBuilder().serializeNulls().create();
                                ArrayList<String> urls = gson.fromJson(images, new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
                                }.getType());
                                PictureShowActivity.startWithPictures(getActivity(), urls);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Fills the 学习 tab with TextViewModel rows; on failure only the network error state is set,
     * and the previous adapter stays.
     */
    private class TextListCallback extends ResponseCallback<ArrayList<TextViewModel>> {
        @Override
        public void onResult(Call call, boolean success, Response response, final ArrayList<TextViewModel> texts) {
            if (success) {
                if (texts == null || texts.size() == 0)
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                else
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // A new adapter is set on every successful response, even an empty one, so it
                // replaces the rows of whichever tab loaded before.
                recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        // The cast holds because this adapter's onCreateViewHolder only returns
                        // TextItemHolder.
                        bindTextItemHolder((TextItemHolder) holder, position);
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return createTextItemHolder(parent, viewType);
                    }

                    public TextItemHolder createTextItemHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.rcv_item_text, parent, false);
                        return new TextItemHolder(view);
                    }

                    public void bindTextItemHolder(TextItemHolder holder, int position) {
                        holder.bindText(texts.get(position));
                    }

                    @Override
                    public int getItemCount() {
                        // Guards against a null list, so a null response shows no rows.
                        return texts == null ? 0 : texts.size();
                    }
                });
            }
            else
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Maps each homework to a ResourceInfoViewModel of its id and name, so the shared bindResource
     * can show it.
     */
    private class HomeworkListCallback extends ResponseCallback<ArrayList<HomeworkHomeworkViewModel>> {
        @Override
        public void onResult(Call call, boolean success, Response response, final ArrayList<HomeworkHomeworkViewModel> homeworkHomeworkViewModels) {
            if (success) {
                if (homeworkHomeworkViewModels == null || homeworkHomeworkViewModels.size() == 0)
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                else
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                // Built even when the response list is null, so the adapter below never sees null
                // and getItemCount needs no guard.
                final List<ResourceInfoViewModel> resources = new ArrayList<>();
                if (homeworkHomeworkViewModels != null)
                for (HomeworkHomeworkViewModel h : homeworkHomeworkViewModels) {
                    resources.add(new ResourceInfoViewModel(h.getHomeWorkId(), h.getName()));
                }
                recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindTextItemHolder((TextItemHolder) holder, position);
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return createTextItemHolder(parent, viewType);
                    }

                    public TextItemHolder createTextItemHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.rcv_item_text, parent, false);
                        return new TextItemHolder(view);
                    }

                    public void bindTextItemHolder(TextItemHolder holder, int position) {
                        holder.bindResource(resources.get(position));
                    }

                    @Override
                    public int getItemCount() {
                        return resources.size();
                    }
                });
            }
            else
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }

    /**
     * Serves both the 课件 and 教案 tabs; success with no items shows NODATA, and failure leaves the
     * previous adapter in place.
     */
    private class ResourceListCallback extends ResponseCallback<ArrayList<ResourceInfoViewModel>> {
        @Override
        public void onResult(Call call, boolean success, Response response, final ArrayList<ResourceInfoViewModel> resources) {
            if (success) {
                if (resources == null || resources.size() == 0)
                    emptyLayout.setErrorType(EmptyLayout.NODATA);
                else
                    emptyLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
                recyclerView.setAdapter(new RecyclerView.Adapter() {
                    @Override
                    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                        bindTextItemHolder((TextItemHolder) holder, position);
                    }

                    @Override
                    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        return createTextItemHolder(parent, viewType);
                    }

                    public TextItemHolder createTextItemHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.rcv_item_text, parent, false);
                        return new TextItemHolder(view);
                    }

                    public void bindTextItemHolder(TextItemHolder holder, int position) {
                        holder.bindResource(resources.get(position));
                    }

                    @Override
                    public int getItemCount() {
                        // Guards against a null list, so a null response shows no rows.
                        return resources == null ? 0 : resources.size();
                    }
                });
            }
            else
                emptyLayout.setErrorType(EmptyLayout.NETWORK_ERROR);
        }
    }
}
