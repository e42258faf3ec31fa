/*
 * Builds the home screen: a rotating banner of three bundled images with an indicator strip, a
 * grid of feature shortcuts, and a list of articles fetched from the server. onCreateView binds
 * views through ButterKnife and starts the article request, choosing the request by the user's
 * organization id. It then builds the banner images, the indicators and the pager in that order,
 * because each step reads what the one before it filled. Between onResume and onStop, a Handler
 * runnable advances the banner every three seconds. onViewClicked routes shortcut taps by view id,
 * and some entries are limited by the user's type or standard value.
 */
package com.quavomex.study.ui.main.fragment;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.ArticleExternaViewModel;
import com.quavomex.study.bean.viewmodel.ArticleQueryViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.article.ArticleShowActivity;
import com.quavomex.study.ui.book.BookMainActivity;
import com.quavomex.study.ui.course.CourseMainActivity;
import com.quavomex.study.ui.examination.ExaminationMainActivity;
import com.quavomex.study.ui.friend.FriendMyStudentActivity;
import com.quavomex.study.ui.friend.FriendMyTeacherActivity;
import com.quavomex.study.ui.homework.HomeworkMainActivity;
import com.quavomex.study.ui.practice.PracticeMainActivity;
import com.quavomex.study.ui.training.TrainingMainActivity;
import com.quavomex.study.util.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.ad_View_Pager_home)
    ViewPager adViewPagerHome;
    @BindView(R.id.ad_bar_linear_layout_home)
    LinearLayout adBarLinearLayoutHome;
    @BindView(R.id.layout_book_home)
    LinearLayout layoutBookHome;
    @BindView(R.id.layout_examination_home)
    LinearLayout layoutExaminationHome;
    @BindView(R.id.layout_resource_home)
    LinearLayout layoutCourseHome;
    @BindView(R.id.layout_course_home)
    LinearLayout layoutTrainingHome;
    @BindView(R.id.layout_practice_home)
    LinearLayout layoutPracticeHome;
    @BindView(R.id.layout_homework_home)
    LinearLayout layoutHomeworkHome;
    @BindView(R.id.layout_training_home)
    LinearLayout layoutMarketingHome;
    @BindView(R.id.tev_friend_home)
    TextView tevFriendHome;
    @BindView(R.id.layout_friend_home)
    LinearLayout layoutFriendHome;
    @BindView(R.id.recyclerView_article_home)
    RecyclerView recyclerViewArticleHome;


    /**
     * Banner height in pixels, recomputed each time a banner bitmap finishes loading; it stays 0
     * until then.
     */
    private int adHeight = 0;
    private Context context;
    /**
     * Read once in onCreateView and reused by the click handler for its type checks; the book
     * entry reads its own fresh copy instead.
     */
    private UserBean user;
    //固定成员
    private static final int[] adImageResIds = {R.mipmap.p1, R.mipmap.p2, R.mipmap.p3};

    /**
     * Holds one ImageView per entry of adImageResIds, in the same order; the pager shows these
     * exact instances as its pages, so pager positions line up with indicatorViews.
     */
    private List<ImageView> adImageViews;
    /**
     * Sized to adImageResIds.length, so index i is the indicator for banner page i.
     */
    private View[] indicatorViews;
    //  定义Handler
    private Handler handler = new Handler();


    /**
     * Stays null until a successful response; the adapter is installed only after this is set, so
     * getItemCount never runs on null.
     */
    private List<ArticleExternaViewModel> articles;

    /**
     * Creates the fragment with an empty arguments Bundle; nothing in this class reads the
     * arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set in onCreateView and used by onDestroyView to release the bindings.
     */
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // This must run before any @BindView field below is touched, because those fields are null
        // until this call.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();

        //1.寻找资讯,并显示
        LinearLayoutManager llmCircleTrendsArticleList = new LinearLayoutManager(context);
        llmCircleTrendsArticleList.setSmoothScrollbarEnabled(true);
        llmCircleTrendsArticleList.setAutoMeasureEnabled(true);
        recyclerViewArticleHome.setLayoutManager(llmCircleTrendsArticleList);
        // Nested scrolling is switched off so the list does not take part in a parent's nested
        // scroll; with auto-measure on, the list sizes itself to its content.
        recyclerViewArticleHome.setNestedScrollingEnabled(false);
        recyclerViewArticleHome.setHasFixedSize(true);
        user = UserBean.getObject(UserBean.class);
        int orgId = user.getOrgId();
        // An organization id of 0 takes the general query with fixed parameters, and any other id
        // asks for that organization's articles. Both paths store the result and build the adapter
        // only on success, so a failed request leaves the list empty.
        if (orgId == 0) {
            HttpClient.queryArticles(this, new ArticleQueryViewModel(0, 1, 0, 4), new ResponseCallback<ArrayList<ArticleExternaViewModel>>() {
                @Override
                public void onResult(Call call, boolean success, Response response, ArrayList<ArticleExternaViewModel> innerEntitys) {
                    if (success) {
                        articles = innerEntitys;
                        setupArticleAdapter();
                    }
                }
            });
        } else {
            HttpClient.getArticlesByOrg(this, orgId, new ResponseCallback<ArrayList<ArticleExternaViewModel>>() {
                @Override
                public void onResult(Call call, boolean success, Response response, ArrayList<ArticleExternaViewModel> innerEntitys) {
                    if (success) {
                        articles = innerEntitys;
                        setupArticleAdapter();
                    }
                }
            });
        }

        // The friend shortcut's label, like its click target in onViewClicked, depends on whether
        // the user type is 2.
        if (user.getUserType() == 2) {
            tevFriendHome.setText("我的学生");
        } else {
            tevFriendHome.setText("找老师");
        }
        //2.首页广告
        adImageViews = new ArrayList<>();
        indicatorViews = new View[adImageResIds.length];
        initAdImages();
        initIndicators();
        initAdPager();

        return view;
    }

    /**
     * Installs a new adapter on every successful response. The adapter reads the articles field
     * directly, so replacing that list and calling this again redraws the whole list.
     */
    private void setupArticleAdapter() {
        recyclerViewArticleHome.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return getViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                bind((ViewHolder) holder, position);
            }

            @Override
            public int getItemCount() {
                return articles.size();
            }

            ViewHolder getViewHolder(ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.rcv_item_article_list_home, parent, false);
                return new ViewHolder(v);
            }

            void bind(ViewHolder holder, int position) {
                // The click listener below captures this article, so each row opens the article it
                // was last bound to.
                ArticleExternaViewModel article = articles.get(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArticleShowActivity.start(context, article.getArticleId(), "");
                    }
                });
                holder.tevTitleHomeArticle.setText(article.getTitle().trim());
                holder.tevContentHomeArticle.setText(article.getContent().trim());
                // Picks the row's image. A non-empty image list wins: its first image is shown and
                // the video marker is hidden. Failing that, a non-empty thumbnail path is shown
                // with the video marker visible. With neither, both image views are hidden. Rows
                // are recycled, so every branch sets both visibilities explicitly.
                if (article.getImageList() != null && article.getImageList().size() > 0) {
                    holder.imvAvatarHomeArticle.setVisibility(View.VISIBLE);
                    holder.imvVideoHomeArticle.setVisibility(View.GONE);
                    // If the load fails, Glide shows icon_default_avatar in place of the article
                    // image.
                    Glide.with(context).load(article.getImageList().get(0))
                            .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_default_avatar))
                            .into(holder.imvAvatarHomeArticle);
                } else if (article.getThubImagePath() != null && !article.getThubImagePath().isEmpty()) {
                    holder.imvAvatarHomeArticle.setVisibility(View.VISIBLE);
                    holder.imvVideoHomeArticle.setVisibility(View.VISIBLE);
                    Glide.with(context).load(article.getThubImagePath())
                            .apply(new com.bumptech.glide.request.RequestOptions().error(R.drawable.icon_default_avatar))
                            .into(holder.imvAvatarHomeArticle);
                } else {
                    holder.imvAvatarHomeArticle.setVisibility(View.GONE);
                    holder.imvVideoHomeArticle.setVisibility(View.GONE);
                }
            }

        });
    }

    /**
     * Row holder for the article list; ButterKnife.bind in the constructor fills its fields.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_avatar_home_article)
        ImageView imvAvatarHomeArticle;
        @BindView(R.id.imv_video_home_article)
        ImageView imvVideoHomeArticle;
        @BindView(R.id.tev_title_home_article)
        TextView tevTitleHomeArticle;
        @BindView(R.id.tev_content_home_article)
        TextView tevContentHomeArticle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

    /**
     * 加载广告图片，并按图片的宽高比和屏幕宽度调整广告ViewPager的高度。
     */

    private void initAdImages() {
        for (int resId : adImageResIds) {
            // Each ImageView is created and added to the list before its bitmap loads, so the
            // pager has every page at once and each page shows its image when it arrives.
            final ImageView imageView = new ImageView(context);
            adImageViews.add(imageView);
            Glide.with(context).asBitmap().load(Integer.valueOf(resId)).into(new ImageViewTarget<Bitmap>(imageView) {
                @Override
                protected void setResource(Bitmap bitmap) {
                    // The load finishes asynchronously; if the fragment's view has been unbound in
                    // the meantime, the pager field is null and the result is dropped.
                    if (adViewPagerHome == null) return;
                    float bitmapWidth = bitmap.getWidth();
                    float bitmapHeigth = bitmap.getHeight();
                    float setAdViewRatio = bitmapWidth / bitmapHeigth; //设置广告的尺寸比
                    // The height is the screen width divided by the bitmap's width-to-height
                    // ratio. For example, a 1080×540 bitmap gives a ratio of 2.0, so on a
                    // 720-pixel-wide screen adHeight becomes 360. Every loaded image recomputes
                    // it, so the last image to finish decides the pager height.
                    adHeight = (int) (DeviceUtils.getScreenWidth(context) / setAdViewRatio); //用当前屏幕的宽/广告的尺寸比列获取到广告的高度
                    //需要调整的ViewPage的对象
                    ViewGroup.LayoutParams layout = adViewPagerHome.getLayoutParams();
                    if (layout.height != adHeight) {
                        layout.height = adHeight;
                    }
                    // Setting the params again makes the pager request a new layout, and that is
                    // what applies the changed height.
                    adViewPagerHome.setLayoutParams(layout);
                    imageView.setImageBitmap(bitmap);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                }
            });
        }
    }


    /**
     * 初始化广告指示条，每张广告图片对应一个。
     */
    private void initIndicators() {
        // Each indicator is a 50×10 pixel view with 10-pixel side margins, so it takes 70 pixels
        // of width. Only the first starts with the current-page background, matching the pager's
        // initial page 0.
        int size = adImageResIds.length;
        for (int i = 0; i < size; i++) {
            indicatorViews[i] = new View(context);
            LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(50, 10);//设置Views的大小。
            indicatorParams.setMargins(10, 5, 10, 10);/* 设置Views中外边距L(LeftMargin),T(TopMargin),R(RightMargin),B(BottomMargin)大小。*/
            indicatorViews[i].setLayoutParams(indicatorParams);
            indicatorViews[i].setBackgroundResource(i == 0 ? R.mipmap.indicators_bar_now : R.mipmap.indicators_bar_default);
            adBarLinearLayoutHome.addView(indicatorViews[i]);
        }
    }


    /**
     * The adapter serves the prebuilt ImageViews instead of creating pages, so instantiateItem
     * returns the view itself as the page key.
     */
    private void initAdPager() {
        adViewPagerHome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adImageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // This identity test works because instantiateItem returns the same ImageView it
                // adds to the container.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view from the container but keeps it in adImageViews, so the same
                // instance is added back when that page is instantiated again.
                container.removeView(adImageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(adImageViews.get(position));
                return adImageViews.get(position);
            }
        });
        adViewPagerHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Exactly one indicator gets the current background. For example, selecting
                // position 1 of three marks indicator 1 and resets indicators 0 and 2.
                for (int i = 0; i < indicatorViews.length; i++) {
                    indicatorViews[i].setBackgroundResource(i == position ? R.mipmap.indicators_bar_now : R.mipmap.indicators_bar_default);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onResume() {
        // Removing first keeps only one pending runnable if onResume runs again without an onStop
        // in between, so the banner does not speed up.
        handler.removeCallbacks(autoScrollRunnable);
        handler.postDelayed(autoScrollRunnable, 3000);
        super.onResume();
    }

    /**
     * Reschedules itself 3000 ms after each move, so it keeps running until onStop removes it.
     */
    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int childCount = adViewPagerHome.getChildCount();
            int currentItem = adViewPagerHome.getCurrentItem();
            // Returns to item 0 when the current item equals the pager's child count; otherwise it
            // moves forward by one with the slide animation, e.g. from item 0 to item 1.
            if (currentItem == childCount) {
                currentItem = 0;
            } else {
                currentItem++;
            }
            adViewPagerHome.setCurrentItem(currentItem, true); //函数参数说明：是否显示滑动动画
            handler.postDelayed(this, 3 * 1000);
            //1000 是1s ,设置定时器 3s 运行后，获取当前的currentItem 然后进行to下一个页面，其中价格判断是为了判别循环跳转。
        }
    };

    @Override
    public void onStop() {
        // onDestroyView follows onStop, so cancelling here stops the runnable before the pager
        // field is cleared.
        handler.removeCallbacks(autoScrollRunnable);//取消Handler定时器
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound field and click listener. A second call would throw, so this must run
        // exactly once per onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.layout_book_home, R.id.layout_examination_home, R.id.layout_resource_home,
            R.id.layout_course_home, R.id.layout_training_home, R.id.layout_practice_home,
            R.id.layout_homework_home, R.id.layout_friend_home})
    public void onViewClicked(View view) {
        // Dispatch goes by view id, not by the name of the field bound to that id.
        switch (view.getId()) {
            case R.id.layout_book_home:
                // Reads a fresh user object rather than the user field; a standard value above 999
                // shows a toast and opens nothing.
                UserBean currentUser = UserBean.getObject(UserBean.class);
                if (currentUser.getStandardValue() > 999){
                    Toast.makeText(context,"成人类暂无课本",Toast.LENGTH_SHORT).show();
                    break;
                }
                BookMainActivity.start(getActivity());
                break;
            case R.id.layout_examination_home:
                startActivity(new Intent(getActivity(), ExaminationMainActivity.class));
                break;
            case R.id.layout_resource_home:
                // Opens the flagged book screen only for user type 2 with a standard value of at
                // most 999. Other types, and higher values, get a toast instead.
                if (user.getUserType() == 2) {
                    if (user.getStandardValue() > 999){
                        Toast.makeText(context,"成人类暂无课件",Toast.LENGTH_SHORT).show();
                        break;
                    }
                    BookMainActivity.startWithFlagOne(getActivity());
                } else {
                    Toast.makeText(context, "该功能只对教师开放", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_course_home:
                startActivity(new Intent(getActivity(), CourseMainActivity.class));
                break;
            case R.id.layout_training_home:
                startActivity(new Intent(getActivity(), TrainingMainActivity.class));
                break;
            case R.id.layout_practice_home:
                // Only user type 1 opens practice; any other type gets a toast.
                if (user.getUserType() == 1) {
                    startActivity(new Intent(getActivity(), PracticeMainActivity.class));
                } else {
                    Toast.makeText(context, "该功能只对学生开放", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_homework_home:
                startActivity(new Intent(getActivity(), HomeworkMainActivity.class));
                break;

            case R.id.layout_friend_home:
                // User type 2 goes to the student list screen and anyone else to the teacher
                // screen, matching the label set in onCreateView.
                if (user.getUserType() == 2) {
                    startActivity(new Intent(context, FriendMyStudentActivity.class));
                } else {
                    startActivity(new Intent(context, FriendMyTeacherActivity.class));
                }
                break;
        }
    }
}
