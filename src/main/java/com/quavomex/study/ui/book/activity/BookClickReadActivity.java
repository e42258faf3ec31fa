/*
 * Shows a click-to-read (点读) item as a swipeable stack of BookClickReadFragment pages. onCreate
 * posts the "id" extra as JSON through HttpClient.postTextDetail and builds one page per returned
 * TextDetailViewModel. A position counter and a progress bar track the current page through
 * onPageSelected. The flow matches the article screen apart from the fragment type, the layout and
 * the title.
 */
package com.quavomex.study.ui.book.activity;

import okhttp3.Response;
import okhttp3.Call;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;
import com.quavomex.study.helper.StackTransformer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.book.fragment.BookClickReadFragment;

import java.util.ArrayList;

public class BookClickReadActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.viewpager_word_book)
    ViewPager viewpagerWordBook;
    @BindView(R.id.imv_back_word)
    ImageView imvBackWord;
    @BindView(R.id.progressBar_word)
    ProgressBar progressBarWord;
    @BindView(R.id.tev_com_word)
    TextView tevComWord;
    @BindView(R.id.tev_all_word)
    TextView tevAllWord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading remains visible until the result callback dismisses it.
        showLoading();
        String articleId = getIntent().getStringExtra("id");//点读id

        // Up to three neighbouring pages on each side stay alive, so swiping back and forth does
        // not rebuild their fragments.
        viewpagerWordBook.setOffscreenPageLimit(3);//设置预加载的view个数
        viewpagerWordBook.setPageTransformer(true, new StackTransformer());
        viewpagerWordBook.addOnPageChangeListener(this);

        // An id of 42 produces the body {"id":"42"}.
        HttpClient.postTextDetail(this, "{\"id\":\"" + articleId + "\"}", new ResponseCallback<ArrayList<TextDetailViewModel>>() {
            @Override
            public void onResult(Call call, boolean cacheOrNetdata, Response response,
                                  final ArrayList<TextDetailViewModel> list) {
                tevAllWord.setText(list.size() + "");
                // With a max of list.size(), the progress value 1..N maps directly onto the page
                // number.
                progressBarWord.setMax(list.size());
                // The adapter reads the captured final list for both count and items, keeping
                // positions within range.
                viewpagerWordBook.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                    @Override
                    public Fragment getItem(int position) {
                        return BookClickReadFragment.newInstance(list.get(position));
                    }

                    @Override
                    public int getCount() {
                        return list.size();
                    }
                });
                // No selection event fires for the initial page when an adapter is set, so the
                // counter and bar are filled by hand. For an empty list they are left untouched.
                if (!list.isEmpty()) {
                    onPageSelected(viewpagerWordBook.getCurrentItem());
                }
                dismissLoading();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.book_click_read_activity;
    }

    @Override
    protected String getTitleText() {
        return "点读";
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Converts the zero-based position to 1-based: position 4 shows "5" and progress 5.
        tevComWord.setText((position + 1) + "");
        progressBarWord.setProgress((position + 1));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @OnClick(R.id.imv_back_word)
    public void onViewClicked() {
        // Tapping the back icon closes the screen.
        finish();
    }
}
