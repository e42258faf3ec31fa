/*
 * Shows a four-page swipeable guide of images with a row of indicator bars, previous and next
 * arrows and skip and end buttons, and calls GetDataService.startGetData on creation. onCreate
 * builds one Glide-loaded ImageView per entry of guideImageIds, plus a matching indicator. It then
 * hands the page list to WelcomePagerAdapter. updateIndicators handles the initial state and every
 * page change: it highlights the current bar and shows or hides the arrows and the end button.
 * Leaving the guide starts StartLaunchActivity and finishes this activity.
 */
package com.quavomex.study.ui.start;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.service.GetDataService;
import com.quavomex.study.study.start.StartLaunchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */

public class WelcomeActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.layout_bar)
    LinearLayout layoutBar;
    @BindView(R.id.tev_finish_welcome)
    TextView tevFinishWelcome;
    @BindView(R.id.imv_left_welcome)
    ImageView imvLeftWelcome;
    @BindView(R.id.imv_right_welcome)
    ImageView imvRightWelcome;
    @BindView(R.id.tev_end_welcome)
    TextView tevEndWelcome;

    /**
     * This array sets the page count: pageViews and indicatorViews are both sized from it, so
     * adding an id adds a page and an indicator together.
     */
    private static final int[] guideImageIds = {R.mipmap.jr01, R.mipmap.jr02, R.mipmap.jr03, R.mipmap.jr04};
    /**
     * Filled once in onCreate and read by the adapter; index i here and in indicatorViews refers
     * to the same page.
     */
    private List<ImageView> pageViews;
    private ImageView[] indicatorViews;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GetDataService.startGetData(this);

        pageViews = new ArrayList<>();
        indicatorViews = new ImageView[guideImageIds.length];
        for ( int i = 0; i < indicatorViews.length; i++ ) {
            //加载引导页感图片
            ImageView imageView = new ImageView(this);
            Glide.with(this).load(Integer.valueOf(guideImageIds[ i ])).into(imageView);
            pageViews.add(imageView);
            //加载指示器图片
            indicatorViews[ i ] = new ImageView(this);
            // Layout params take raw pixels here, so each bar is 48 by 8 pixels with an 8-pixel
            // margin on every side.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(48, 8);
            params.setMargins(8, 8, 8, 8);
            indicatorViews[ i ].setLayoutParams(params);
            // This needs layoutBar to be bound already, that is, by the time super.onCreate
            // returns.
            layoutBar.addView(indicatorViews[ i ]);
        }
        // With four pages, a limit of 3 keeps every created page attached, so pages are not
        // removed and re-added while swiping.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(new WelcomePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int dist) {
            }

            @Override
            public void onPageSelected(int ndx) {
                updateIndicators(ndx);
            }

            @Override
            public void onPageScrollStateChanged(int sta) {
            }
        });
        // ViewPager does not deliver onPageSelected for the starting page, so the first indicator
        // and arrow state are set here by hand.
        updateIndicators(0);
    }

    /**
     * With four pages: index 0 hides the left arrow and the end button; index 3 shows the end
     * button and hides the right arrow; indexes 1 and 2 show both arrows and hide the end button.
     */
    private void updateIndicators(int index) {
        for ( int i = 0; i < indicatorViews.length; i++ ) {
            if ( i == index ) {
                indicatorViews[ i ].setBackgroundResource(R.mipmap.indicators_bar_now);
            } else {
                indicatorViews[ i ].setBackgroundResource(R.mipmap.indicators_bar_default);
            }
        }
        tevEndWelcome.setVisibility(index == indicatorViews.length - 1 ? View.VISIBLE : View.GONE);
        imvLeftWelcome.setVisibility(index == 0 ? View.GONE : View.VISIBLE);
        imvRightWelcome.setVisibility(index == indicatorViews.length - 1 ? View.GONE : View.VISIBLE);
    }

    //引导
    private class WelcomePagerAdapter extends PagerAdapter {
        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity check is
            // enough.
            return ( v == obj );
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page is removed from the container but stays in pageViews, so the same ImageView
            // can be added again later.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    /**
     * Each arrow moves one page; ViewPager clamps an out-of-range index, and the arrows are hidden
     * on the first and last page anyway.
     */
    @OnClick({R.id.imv_left_welcome, R.id.imv_right_welcome, R.id.tev_finish_welcome, R.id.tev_end_welcome})
    public void onViewClicked(View view) {
        switch ( view.getId() ) {
            case R.id.imv_left_welcome:
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
                break;
            case R.id.imv_right_welcome:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                break;
            // The skip and end buttons both go back to the launch screen (its type chooser) and
            // finish, so back does not return to the guide.
            case R.id.tev_finish_welcome:
                startActivity(new Intent(this, StartLaunchActivity.class));
                finish();
                break;
            case R.id.tev_end_welcome:
                startActivity(new Intent(this, StartLaunchActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.welcome_activity;
    }

    @Override
    protected String getTitleText() {
        return "";
    }
}
