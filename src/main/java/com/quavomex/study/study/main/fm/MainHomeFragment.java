/*
 * Builds a home screen with a swiping image banner and page indicators, five shortcut tiles, two
 * recommendation rows and an article list. The banner is built once when the view is created. Tile
 * labels, recommendations and articles are refreshed on every onStart, and HTTP callbacks fill the
 * bound views. The learner type from UserConfig picks the banner images, tile labels, tile targets
 * and recommend endpoint, while the stored UserBean decides sign-in redirection, which teacher
 * screen opens and whether articles come from the user's organisation. A Handler moves the banner
 * on every 3 seconds between onResume and onStop.
 */
package com.quavomex.study.study.main.fm;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.ArticleExternaViewModel;
import com.quavomex.study.bean.viewmodel.ArticleQueryViewModel;
import com.quavomex.study.bean.viewmodel.CourseCourseSmallViewModel;
import com.quavomex.study.bean.viewmodel.CourseSmallViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.study.main.MainMainActivity;
import com.quavomex.study.ui.article.ArticleShowActivity;
import com.quavomex.study.ui.book.BookMainActivity;
import com.quavomex.study.ui.course.CourseMainActivity;
import com.quavomex.study.ui.course.CourseShowActivity;
import com.quavomex.study.ui.friend.FriendMyTeacherActivity;
import com.quavomex.study.ui.friend.FriendNearbyTeacherActivity;
import com.quavomex.study.ui.homework.HomeworkMainActivity;
import com.quavomex.study.ui.practice.PracticeMainActivity;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.training.TrainingMainActivity;
import com.quavomex.study.ui.training.TrainingShowActivity;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MainHomeFragment extends BaseFragment {

    //广告
    @BindView(R.id.vpr_ad_home)
    ViewPager vprAdHome;
    //一级广告课程
    @BindView(R.id.layout_home_bar_ad_course)
    LinearLayout layoutHomeBarAdCourse;
    @BindView(R.id.tev_home_bar_ad_course)
    TextView tevHomeBarAdCourse;
    //二级广告课程
    @BindView(R.id.layout_home_bar_ad_special)
    LinearLayout layoutHomeBarAdSpecial;
    @BindView(R.id.tev_home_bar_ad_special)
    TextView tevHomeBarAdSpecial;
    //广告指示
    @BindView(R.id.layout_ad_bar_home)
    LinearLayout layoutAdBarHome;
    //功能插件
    @BindView(R.id.layout_home_bar_0)
    LinearLayout layoutHomeBar0;
    @BindView(R.id.layout_home_bar_1)
    LinearLayout layoutHomeBar1;
    @BindView(R.id.layout_home_bar_2)
    LinearLayout layoutHomeBar2;
    @BindView(R.id.layout_home_bar_3)
    LinearLayout layoutHomeBar3;
    @BindView(R.id.layout_home_bar_4)
    LinearLayout layoutHomeBar4;
    //功能描述
    @BindView(R.id.tev_home_bar_0)
    TextView tevHomeBar0;
    @BindView(R.id.tev_home_bar_1)
    TextView tevHomeBar1;
    @BindView(R.id.tev_home_bar_2)
    TextView tevHomeBar2;
    @BindView(R.id.tev_home_bar_0_s)
    TextView tevHomeBar0S;
    @BindView(R.id.tev_home_bar_1_s)
    TextView tevHomeBar1S;
    @BindView(R.id.tev_home_bar_2_s)
    TextView tevHomeBar2S;
    @BindView(R.id.imv_home_bar_0)
    ImageView imvHomeBar0;
    @BindView(R.id.imv_home_bar_1)
    ImageView imvHomeBar1;
    @BindView(R.id.imv_home_bar_2)
    ImageView imvHomeBar2;
    //文章列表
    @BindView(R.id.rcv_article_home)
    RecyclerView rcvArticleHome;

    /**
     * Arguments are an empty Bundle, so the fragment reads no per-instance settings and all
     * behaviour comes from UserConfig and the stored UserBean.
     */
    public static MainHomeFragment newInstance() {

        Bundle args = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the ButterKnife binding so onDestroyView can release the view references.
     */
    Unbinder unbinder;
    /**
     * Host activity captured in onCreateView; used for Intents, Glide and screen-width
     * measurement, including from later click and network callbacks.
     */
    private Context context;

    @Override
    protected int getLayoutId() {
        return R.layout.main_home_fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the superclass, and ButterKnife binds it before anything else
        // runs. initAdBanner must follow both the bind and the context assignment because it uses
        // context and the bound pager and indicator bar.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        //初始化
        initAdBanner();
        return view;
    }

    /**
     * Runs each time the fragment becomes visible again, so tile labels, the recommendation rows
     * and the article list are reloaded and re-bound on every return to this screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        bindK12HomeBar();
        loadRecommend();
        loadArticles();
    }


    //广告轮询部分

    private static final int[] orgAdImageIds = {R.mipmap.img_org_ad0, R.mipmap.img_org_ad1};
    /**
     * The two banner image sets; initAdBanner picks one by learner type, and its length also fixes
     * the number of indicator bars.
     */
    private static final int[] k12AdImageIds = {R.mipmap.img_org_ad2, R.mipmap.img_org_ad3};
    /**
     * One indicator view per banner page, same order as adImages; onPageSelected relies on index i
     * matching page i.
     */
    private View[] adIndicators;
    /**
     * Filled once in initAdBanner and read directly by the pager adapter, so the page count equals
     * the number of images in the chosen set.
     */
    private List<ImageView> adImages = new ArrayList<>();

    private void initAdBanner() {
        // Organisation learners get orgAdImageIds; any other learner type falls back to the K12
        // set.
        int[] imageIds = UserConfig._LearnType() == UserConfig.UType_ORG ? orgAdImageIds : k12AdImageIds;

        for (int imageId : imageIds) {

            // The ImageView is added to adImages straight away, before its bitmap arrives, so the
            // pager can show the page while Glide is still loading.
            ImageView imageView = new ImageView(context);
            this.adImages.add(imageView);
            com.bumptech.glide.Glide.with(context).asBitmap().load(Integer.valueOf(imageId)).into(new ImageViewTarget<Bitmap>(imageView) {
                // When a bitmap arrives, the pager height is scaled to the image's aspect ratio at
                // full screen width. Example: a 750x300 image gives r = 2.5, and on a 1080 px wide
                // screen the pager becomes 1080 / 2.5 = 432 px tall. Each image that loads sets
                // the height again, so the last one to finish decides it.
                @Override
                protected void setResource(Bitmap resource) {
                    //重新赋予尺寸
                    try {
                        ViewGroup.LayoutParams params = vprAdHome.getLayoutParams();
                        float r = (float) resource.getWidth() / (float) resource.getHeight();
                        params.height = (int) (DeviceUtils.getScreenWidth(context) / r);
                        vprAdHome.setLayoutParams(params);
                        imageView.setImageBitmap(resource);
                        imageView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                //广告被点击
                            }
                        });
                    } catch (Exception ex) {
                        // A failure while resizing or setting the bitmap is only printed, leaving
                        // that page without an image.
                        ex.printStackTrace();
                    }
                }
            });
        }

        //指示器
        adIndicators = new View[UserConfig._LearnType() == UserConfig.UType_ORG ? orgAdImageIds.length : k12AdImageIds.length];
        for (int i = 0; i < adIndicators.length; i++) {
            adIndicators[i] = new View(context);
            // Each bar is 50x10 px with margins, and only bar 0 starts in the "now" state because
            // the pager opens on page 0.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(50, 10);
            params.setMargins(10, 5, 10, 10);
            adIndicators[i].setLayoutParams(params);
            adIndicators[i].setBackgroundResource(i == 0 ? R.mipmap.indicators_bar_now : R.mipmap.indicators_bar_default);
            layoutAdBarHome.addView(adIndicators[i]);
        }

        // The adapter hands out the prebuilt ImageViews by position instead of inflating pages;
        // instantiateItem adds the view to the container and returns it as the key, which is why
        // isViewFromObject compares by identity.
        vprAdHome.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adImages.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(adImages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(adImages.get(position));
                return adImages.get(position);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        vprAdHome.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Moves the "now" background to the selected page's bar and resets all other bars,
            // keeping exactly one bar highlighted.
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < adIndicators.length; i++) {
                    adIndicators[i].setBackgroundResource(i == position ? R.mipmap.indicators_bar_now : R.mipmap.indicators_bar_default);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Tiles 3 and 4 act the same for every learner type; tiles 0 to 2 change with the learner
     * type, matching the labels bindK12HomeBar sets.
     */
    @OnClick({R.id.layout_home_bar_0, R.id.layout_home_bar_1, R.id.layout_home_bar_2, R.id.layout_home_bar_3, R.id.layout_home_bar_4})
    public void onViewClicked(View view) {

        int type = UserConfig._LearnType();

        if (view.getId() == R.id.layout_home_bar_3) {
            startActivity(new Intent(context, TrainingMainActivity.class));
        }

        // A stored user whose type is 1 opens their own teachers; a guest or any other user type
        // opens the nearby-teachers screen.
        if (view.getId() == R.id.layout_home_bar_4) {
            UserBean user = UserBean.getObject(UserBean.class);
            if (user != null && user.getUserType() == 1) {
                startActivity(new Intent(context, FriendMyTeacherActivity.class));
            } else {
                startActivity(new Intent(context, FriendNearbyTeacherActivity.class));
            }
        }

        //K12
        if (type == UserConfig.UType_K12) {
            if (view.getId() == R.id.layout_home_bar_0) {
                // The textbooks are the signed-in user's (grade, preferences): a guest is asked to sign in first.
                startActivity(new Intent(context, UserBean.getObject(UserBean.class) == null ? LoginActivity.class : BookMainActivity.class));
            }
            if (view.getId() == R.id.layout_home_bar_1) {
                startActivity(new Intent(context, HomeworkMainActivity.class));
            }
            if (view.getId() == R.id.layout_home_bar_2) {
                startActivity(new Intent(context, CourseMainActivity.class));
            }
        }

        //机构
        if (type == UserConfig.UType_ORG) {
            if (view.getId() == R.id.layout_home_bar_0) {
                startActivity(new Intent(context, CourseMainActivity.class));
            }

            //转跳到学习界面
            if (view.getId() == R.id.layout_home_bar_1) {
                // Tile 1 changes the host activity's tab instead of starting a new screen. If the
                // host is not a MainMainActivity, the cast throws and the exception is only
                // printed.
                try {
                    MainMainActivity activity = (MainMainActivity) getActivity();
                    activity.selectStudyTab();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            if (view.getId() == R.id.layout_home_bar_2) {
                startActivity(new Intent(context, PracticeMainActivity.class));
            }
        }
    }

    /**
     * Only K12 learners get their labels and tile-0 icon replaced here; for other learner types
     * the tiles keep whatever the layout declares.
     */
    private void bindK12HomeBar() {
        if (UserConfig._LearnType() != UserConfig.UType_K12) return;

        imvHomeBar0.setImageResource(R.mipmap.home_bar_book);
        tevHomeBar0.setText("课本点读");
        tevHomeBar0S.setText("语文/英语多媒体课本");
        tevHomeBar1.setText("作 业");
        tevHomeBar1S.setText("拍照/录音/课本作业");
        tevHomeBar2.setText("微 课");
        tevHomeBar2S.setText("足不出户在线学习");
    }

    /** 推荐介绍 */
    private void loadRecommend() {

        // The learner type is appended to the path, so each type gets its own recommendations.
        HttpClient.getApi(this, "index/recommend/" + UserConfig._LearnType(), new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean success, Response response, String data) {
                //课程转换
                final CourseSmallViewModel courseModel = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(JsonUtils.getStringFromJson(data, "course", ""), CourseSmallViewModel.class);
                //专题转换
                final CourseCourseSmallViewModel courseSpecialModel = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(JsonUtils.getStringFromJson(data, "special", ""), CourseCourseSmallViewModel.class);

                // A row is only made visible when its model parsed and has a non-empty title (or
                // name). Otherwise the row is left as it was, and it is never hidden again once
                // shown.
                if(courseModel != null && courseModel.getTitle() != null && !courseModel.getTitle().isEmpty()){
                    layoutHomeBarAdCourse.setVisibility(View.VISIBLE);
                    tevHomeBarAdCourse.setText(courseModel.getTitle());
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //课程转跳
                            TrainingShowActivity.start(context, courseModel);
                        }
                    };
                    tevHomeBarAdCourse.setOnClickListener(listener);
                    // The course row's icon is looked up from the root view and gets the same
                    // listener as its text, so tapping either opens the course.
                    getView().findViewById(R.id.imv_home_bar_ad_course).setOnClickListener(listener);
                }

                if(courseSpecialModel != null && courseSpecialModel.getName() != null && !courseSpecialModel.getName().isEmpty()){
                    layoutHomeBarAdSpecial.setVisibility(View.VISIBLE);
                    tevHomeBarAdSpecial.setText(courseSpecialModel.getName());
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            //转跳到专题详情
                            Intent intent = new Intent(context, CourseShowActivity.class);
                            intent.putExtra("model", courseSpecialModel);
                            context.startActivity(intent);
                        }
                    };
                    layoutHomeBarAdSpecial.setOnClickListener(listener);
                    tevHomeBarAdSpecial.setOnClickListener(listener);
                }
            }
        });
    }

    /**
     * Kept across onStart calls so the previous divider can be removed before a new one is added.
     * Without that, each return to the screen would stack another divider under every row.
     */
    private DividerItemDecoration articleDivider;

    /**
     * Sets up the list each time and then loads articles. A guest, or a user with orgId 0, gets
     * the general article query filtered by learner type; a user belonging to an organisation gets
     * that organisation's articles. A failed request leaves the current adapter, and so the
     * previous list, in place.
     */
    private void loadArticles() {
        //初始化
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        rcvArticleHome.setLayoutManager(manager);
        if (articleDivider != null) {
            rcvArticleHome.removeItemDecoration(articleDivider);
        }
        articleDivider = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        rcvArticleHome.addItemDecoration(articleDivider);
        // Nested scrolling is off so the list scrolls along with the page around it instead of on
        // its own.
        rcvArticleHome.setNestedScrollingEnabled(false);
        rcvArticleHome.setHasFixedSize(true);

        //加载数据
        UserBean user = UserBean.getObject(UserBean.class);
        if (user == null || user.getOrgId() == 0) {
            // The query is serialised to JSON with Gson and posted to the article index path, with
            // utype set to the current learner type.
            ArticleQueryViewModel viewModel = new ArticleQueryViewModel(0, 1, 0, 4);
            viewModel.setUtype(UserConfig._LearnType());
            HttpClient.postJsonPath(this, "article/index", new Gson().toJson(viewModel), new ResponseCallback<ArrayList<ArticleExternaViewModel>>() {
                @Override
                public void onResult(Call call, boolean success, Response response, ArrayList<ArticleExternaViewModel> data) {
                    if (success) {
                        // A fresh adapter wraps the returned list on every successful load; item
                        // count and binding read that list directly, so it must not change after
                        // being handed over.
                        rcvArticleHome.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                return createArticleViewHolder(parent, viewType);
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                bindArticleViewHolder((ArticleViewHolder) holder, position);
                            }

                            @Override
                            public int getItemCount() {
                                return data.size();
                            }

                            //局部方法
                            public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int viewType) {
                                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                                return new ArticleViewHolder(inflater.inflate(R.layout.rcv_item_article_list_home, parent, false));
                            }

                            // Binds row position to the matching article; the holder builds its
                            // image, texts and click target from it.
                            public void bindArticleViewHolder(ArticleViewHolder holder, int position) {
                                holder.bind(data.get(position), position);
                            }
                        });
                    }
                }
            });
        } else {
            // The organisation's id is the only thing sent; the result list is shown through the
            // same row layout and holder as the general query.
            HttpClient.getArticlesByOrg(this, user.getOrgId(), new ResponseCallback<ArrayList<ArticleExternaViewModel>>() {
                @Override
                public void onResult(Call call, boolean success, Response response, ArrayList<ArticleExternaViewModel> data) {
                    if (success) {
                        rcvArticleHome.setAdapter(new RecyclerView.Adapter() {
                            @Override
                            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                return createArticleViewHolder(parent, viewType);
                            }

                            @Override
                            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                                bindArticleViewHolder((ArticleViewHolder) holder, position);
                            }

                            @Override
                            public int getItemCount() {
                                return data.size();
                            }

                            //局部方法
                            public ArticleViewHolder createArticleViewHolder(ViewGroup parent, int viewType) {
                                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                                return new ArticleViewHolder(inflater.inflate(R.layout.rcv_item_article_list_home, parent, false));
                            }

                            public void bindArticleViewHolder(ArticleViewHolder holder, int position) {
                                holder.bind(data.get(position), position);
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings. The banner task is cancelled in onStop, which comes
        // before this, so it does not touch the released pager.
        unbinder.unbind();
    }

    /**
     * Handler on the thread that creates the fragment; autoScrollTask reposts itself through it
     * every 3 seconds until onStop cancels it.
     */
    private Handler handler = new Handler();
    private Runnable autoScrollTask = new Runnable() {
        @Override
        public void run() {
            //轮询
            int count = vprAdHome.getChildCount();
            // The next page wraps to 0 after the last, using the pager's current child view count
            // as the modulus. With 2 children, page 1 goes to (1 + 1) % 2 = 0.
            int next = (vprAdHome.getCurrentItem() + 1) % count;
            vprAdHome.setCurrentItem(next);
            handler.postDelayed(this, 3000);
        }
    };

    @Override
    public void onResume() {
        // Any pending post is removed before scheduling, so repeated onResume calls never run two
        // auto-scroll loops at once.
        handler.removeCallbacks(autoScrollTask);
        handler.postDelayed(autoScrollTask, 3000);
        super.onResume();
    }

    @Override
    public void onStop() {
        // Stops the banner loop while the fragment is not visible; onResume starts it again.
        handler.removeCallbacks(autoScrollTask);
        super.onStop();
    }

    /**
     * Row holder for the article list; it looks up its four child views once in the constructor so
     * bind only updates them.
     */
    private class ArticleViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarImage;
        private ImageView videoIcon;
        private TextView titleText, contentText;

        public ArticleViewHolder(View view) {
            super(view);
            this.avatarImage = (ImageView) view.findViewById(R.id.imv_avatar_home_article);
            this.videoIcon = (ImageView) view.findViewById(R.id.imv_video_home_article);
            this.titleText = (TextView) view.findViewById(R.id.tev_title_home_article);
            this.contentText = (TextView) view.findViewById(R.id.tev_content_home_article);
        }

        public void bind(final ArticleExternaViewModel article, int position) {
            // Thumbnails are loaded at a fixed 4:3 size based on screen width. Example: on a 1080
            // px screen, avatarSize = 1080 / 5 / 4 = 54, so images are loaded at 216x162 and
            // centre-cropped.
            int avatarSize = DeviceUtils.getScreenWidth(getActivity()) / 5 / 4;
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .override(avatarSize * 4, avatarSize * 3)
                    .placeholder(R.mipmap.icon_default_img)
                    .error(R.mipmap.icon_default_img)
                    .centerCrop();

            // Visibility is reset first because holders are reused: a row that hid its image for
            // an article with no pictures must show it again for the next article.
            avatarImage.setVisibility(View.VISIBLE);
            // A thumbnail path marks the article as a video, showing the play icon over it.
            // Without one, the first image in the list is used with no icon. With neither, both
            // views are hidden.
            if (article.getThubImagePath() != null && !article.getThubImagePath().isEmpty()) {
                //视频存在
                videoIcon.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(getActivity()).load(article.getThubImagePath()).apply(options).into(avatarImage);
            } else if (article.getImageList() != null && article.getImageList().size() > 0) {
                videoIcon.setVisibility(View.GONE);
                com.bumptech.glide.Glide.with(getActivity()).load(article.getImageList().get(0)).apply(options).into(avatarImage);
            } else {
                videoIcon.setVisibility(View.GONE);
                avatarImage.setVisibility(View.GONE);
            }
            // Title and content are trimmed before display, so leading and trailing whitespace
            // from the server never reaches the row.
            titleText.setText(article.getTitle().trim());
            contentText.setText(article.getContent().trim());
            // The listener captures this row's article, so a tapped row always opens the article
            // it was last bound to, passing its id and an empty second argument.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到文章详情页面
                    ArticleShowActivity.start(context, article.getArticleId(), "");
                }
            });
        }
    }
}
