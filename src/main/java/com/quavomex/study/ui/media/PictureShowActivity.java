/*
 * Shows a full-screen pager of pictures given as URL strings, each page a zoomable PhotoView
 * filled by Glide. Static starters put the list and a start index in the launch intent. onCreate
 * reads them and chooses the position display: a page counter for more than ten pictures, a row of
 * dots for two to ten, and nothing for one. Swipes and the previous and next controls reach
 * onPageSelected, which keeps that display in step. In draw mode a toolbar action returns the
 * current page to the caller.
 */
package com.quavomex.study.ui.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PictureShowActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Wraps the single URL in a list and opens at index 0.
     */
    public static void startWithPicture(Context context, String url) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(url);
        startAtIndex(context, list, 0);
    }

    public static void startWithPictures(Context context, ArrayList<String> urls) {
        startAtIndex(context, urls, 0);
    }

    /**
     * urls must be an ArrayList at run time, since it is cast for the intent extra; index is the
     * zero-based page shown first.
     */
    public static void startAtIndex(Context context, List<String> urls, int index) {
        Intent intent = new Intent(context, PictureShowActivity.class);
        intent.putStringArrayListExtra("PictureShowActivity.Extra.Pictures", (ArrayList<String>) urls);
        intent.putExtra("PictureShowActivity.Extra.Con", index);
        context.startActivity(intent);
    }

    /**
     * With isDraw true, a toolbar action is added. Choosing it finishes with RESULT_OK and the
     * shown page in "currentItem", returned to the calling activity under request code 2143.
     */
    public static void startAtIndexWithDraw(Context context, List<String> urls, int index, boolean isDraw) {
        // context must be an Activity, because it is cast for startActivityForResult.
        Intent intent = new Intent(context, PictureShowActivity.class);
        intent.putStringArrayListExtra("PictureShowActivity.Extra.Pictures", (ArrayList<String>) urls);
        intent.putExtra("PictureShowActivity.Extra.Con", index);
        intent.putExtra("isDraw", isDraw);
        ((Activity) context).startActivityForResult(intent, 2143);
    }


    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.picture_viewpager)
    PictureViewPager pictureViewpager;
    @BindView(R.id.layout_indicator)
    LinearLayout layoutIndicator;
    @BindView(R.id.tev_previous)
    TextView tevPrevious;
    @BindView(R.id.tev_con)
    TextView tevCon;
    @BindView(R.id.tev_all)
    TextView tevAll;
    @BindView(R.id.layout_show)
    LinearLayout layoutShow;
    @BindView(R.id.tev_next)
    TextView tevNext;
    @BindView(R.id.layout_control)
    LinearLayout layoutControl;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;

    /**
     * Holds one dot per picture, built only when there are 2 to 10 pictures; it stays null
     * otherwise.
     */
    private View[] indicatorViews;
    /**
     * Zero-based page index, shown to the user as this value plus one.
     */
    private int currentIndex;
    private List<String> pictures;
    private boolean drawMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list is read with no null check; each of the three starters puts it in the intent.
        pictures = getIntent().getStringArrayListExtra("PictureShowActivity.Extra.Pictures");
        currentIndex = getIntent().getIntExtra("PictureShowActivity.Extra.Con", 0);
        drawMode = getIntent().getBooleanExtra("isDraw", false);
        // Eleven or more pictures use the counter; for example, 12 pictures opened at index 4 show
        // 5 of 12.
        if (pictures.size() > 10) {
            layoutControl.setVisibility(View.VISIBLE);
            tevAll.setText(pictures.size() + "");
            tevCon.setText((currentIndex + 1) + "");
        } else if (pictures.size() > 1) {
            // Dots are 10 by 10 pixels with 5-pixel margins, and the starting page gets the
            // highlighted dot.
            indicatorViews = new View[pictures.size()];
            for (int i = 0, len = indicatorViews.length; i < len; i++) {
                indicatorViews[i] = new View(this);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(10, 10);
                lp.setMargins(5, 5, 5, 5);
                indicatorViews[i].setLayoutParams(lp);
                indicatorViews[i].setBackgroundResource(i == currentIndex ? R.mipmap.indicators_now : R.mipmap.indicators_default);
                layoutIndicator.addView(indicatorViews[i]);
            }
        }
        // Pages are built on demand; the offscreen limit below keeps up to three pages on each
        // side alive before destroyItem removes them.
        pictureViewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pictures.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PictureShowActivity.this);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // tevTitle's selected state serves as the hidden flag: one tap selects it
                        // and hides the app bar, and the next tap shows the bar again.
                        tevTitle.setSelected(!tevTitle.isSelected());
                        appBarLayout.setVisibility(tevTitle.isSelected() ? View.GONE : View.VISIBLE);
                    }
                });
                Glide.with(PictureShowActivity.this).load((Object) pictures.get(position)).into(new com.bumptech.glide.request.target.DrawableImageViewTarget(photoView));
                container.addView(photoView);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pictureViewpager.setOffscreenPageLimit(3);
        // The current item is set before the listener is added, so the start page does not reach
        // onPageSelected; the dots and counter set above already reflect it.
        pictureViewpager.setCurrentItem(currentIndex);
        pictureViewpager.addOnPageChangeListener(this);
    }

    private void toggleControls() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.media_picture_show_activity;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @OnClick({R.id.tev_previous, R.id.layout_show, R.id.tev_next})
    public void onViewClicked(View view) {
        // Re-read from the pager, since swipes change the page without going through these
        // buttons.
        currentIndex = pictureViewpager.getCurrentItem();
        switch (view.getId()) {
            case R.id.tev_previous:
                // The bounds checks keep the index within 0 to size minus one; at either end the
                // tap does nothing.
                if (currentIndex != 0) {
                    pictureViewpager.setCurrentItem(currentIndex - 1);
                }
                break;
            case R.id.layout_show:
                toggleControls();
                break;
            case R.id.tev_next:
                if (currentIndex != pictures.size() - 1) {
                    pictureViewpager.setCurrentItem(currentIndex + 1);
                }
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The action exists only in draw mode, so onOptionsItemSelected can see its id only then.
        if (drawMode) {
            MenuItem item = menu.add(Menu.NONE, R.id.wallet_main_action, Menu.NONE, "批阅");
            item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wallet_main_action) {
            // The launching intent is reused as the result, so the caller gets its own extras back
            // plus currentItem.
            Intent intent = getIntent();
            intent.putExtra("currentItem", pictureViewpager.getCurrentItem());
            setResult(RESULT_OK, intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int position) {
        if (pictures.size() < 11) {
            for (int i = 0; i < indicatorViews.length; i++) {
                indicatorViews[i].setBackgroundResource(i == position ? R.mipmap.indicators_now : R.mipmap.indicators_default);
            }
        } else {
            // In counter mode currentIndex follows the page; for example, page index 6 shows 7.
            currentIndex = position;
            tevCon.setText((currentIndex+1) + "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
