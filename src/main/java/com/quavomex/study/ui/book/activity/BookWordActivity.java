/*
 * Shows a book's words as swipeable pages. On creation it shows a loading state and posts the id
 * from the launching intent to the text-detail request. When WordListCallback receives the list,
 * it installs a pager adapter that builds one BookWordFragment per item. The activity listens to
 * its own pager, so the current-page counter and the progress bar follow the selected page. The
 * back image finishes the activity.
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
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.TextDetailViewModel;
import com.quavomex.study.helper.StackTransformer;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.book.fragment.BookWordFragment;

import java.util.ArrayList;

public class BookWordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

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
    private WordListCallback wordCallback;
    private String wordId;

    @Override
    protected int getLayoutId() {
        return R.layout.book_word_activity;
    }

    @Override
    protected String getTitleText() {
        return "单词";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        showLoading();

        wordId = getIntent().getStringExtra("id");

        wordCallback = new WordListCallback();
        // Keeps two pages on each side of the current one alive, so up to five word fragments
        // exist at once.
        viewpagerWordBook.setOffscreenPageLimit(2);
        viewpagerWordBook.setPageTransformer(true, new StackTransformer());
        viewpagerWordBook.addOnPageChangeListener(this);

        // The body is the JSON object {"id":"<id>"} built by concatenation. The pager has no
        // adapter until WordListCallback runs.
        HttpClient.postTextDetail(this, "{\"id\":\"" + wordId + "\"}", wordCallback);
    }

    @OnClick(R.id.imv_back_word)
    public void onViewClicked() {
        finish();
    }

    private class WordListCallback extends ResponseCallback<ArrayList<TextDetailViewModel>> {
        @Override
        public void onResult(Call call, boolean is20x, Response response, final ArrayList<TextDetailViewModel> list) {
            // The total and the progress maximum are both the list size, so the bar is full on the
            // last page. With an empty list the adapter has no pages and the current-page text is
            // never set.
            tevAllWord.setText("" + list.size());
            progressBarWord.setMax(list.size());
            viewpagerWordBook.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // The adapter keeps each fragment it creates, so this runs once per position
                    // while that fragment is kept. The intent's picture extra is only a fallback,
                    // which BookWordFragment replaces when the item has its own first image.
                    return BookWordFragment.newInstance(list.get(position),
                            BookWordActivity.this.getIntent().getStringExtra("picture"));
                }

                @Override
                public int getCount() {
                    return list.size();
                }
            });
            // Setting the adapter does not report the starting page to the listener, so it is
            // called directly. It is skipped for an empty list, where position 0 would show page 1
            // of 0.
            if (!list.isEmpty()) {
                onPageSelected(viewpagerWordBook.getCurrentItem());
            }
            dismissLoading();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Position is zero-based: with 5 words, position 2 shows 3 and fills the bar to 3 of 5.
        tevComWord.setText((position + 1) + "");
        progressBarWord.setProgress(position + 1);


    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
