/*
 * Shows practice questions for one knowledge item as a swipeable pager of PracticeTopicFragment
 * pages, filtered by question type through four tabs. launch packs the knowledge id, name, type
 * and a position into the intent, and onCreate reads them back and adds the tabs. Selecting a tab
 * installs a fresh pager adapter for that type. The page fragment reports the question total
 * through onTotalLoaded, which grows the pager from its single placeholder page and updates the
 * page counter. Bottom-bar clicks move one page back or forward, open a jump-to-page dialog, or
 * ask the shown fragment to reveal its resolution.
 */
package com.quavomex.study.ui.practice;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.PracticeTopicAnswerDB;
import com.quavomex.study.bean.viewmodel.KnowledgeViewModel;

public class PracticeShowActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, ViewPager.OnPageChangeListener, PracticeTopicFragment.TotalListener {
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tl_top)
    TabLayout tlTop;
    @BindView(R.id.practice_vp)
    ViewPager practiceVp;
    @BindView(R.id.previous_tev)
    TextView previousTev;
    @BindView(R.id.con_tev)
    TextView conTev;
    @BindView(R.id.all_tev)
    TextView allTev;
    @BindView(R.id.show_llt)
    LinearLayout showLlt;
    @BindView(R.id.show_resolution)
    TextView showResolution;
    @BindView(R.id.next_tev)
    TextView nextTev;

    private String knowledgeId;
    private String knowledgeName;
    /**
     * Question type as a tab index from 0 to 3, in the order the tabs are added in onCreate;
     * getItem passes it to every page fragment.
     */
    private int practiceType;
    /**
     * Stays 0 until a fragment reports the total; getCount and the jump dialog's upper clamp both
     * treat 0 as not yet known.
     */
    private int totalCount;
    /**
     * The fragment the adapter last made primary; it is null until then, so show_resolution clicks
     * do nothing before the first page is set.
     */
    private PracticeTopicFragment currentFragment;
    @BindView(R.id.practice_show_layout)
    CoordinatorLayout practiceShowLayout;
    /**
     * The 1-based number of the selected page, as written by onPageSelected; the launch extra only
     * seeds it.
     */
    private int currentPosition;

    /**
     * The extra keys must match the strings onCreate reads character for character, or onCreate
     * falls back to the defaults of 0.
     */
    public static void launch(Context context, KnowledgeViewModel viewModel, int type, int position) {
        Intent intent = new Intent(context, PracticeShowActivity.class);
        intent.putExtra("PracticeHistory.knowledgeId", viewModel.getKnowledgeId());
        intent.putExtra("PracticeHistory.knowledgeName", viewModel.getName());
        intent.putExtra("PracticeHistory.type", type);
        intent.putExtra("PracticeHistory.p ", position);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText() {
        return "练习";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_show_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PracticeTopicAnswerDB.updateAnswer();
        knowledgeId = getIntent().getStringExtra("PracticeHistory.knowledgeId");
        knowledgeName = getIntent().getStringExtra("PracticeHistory.knowledgeName");
        practiceType = getIntent().getIntExtra("PracticeHistory.type", 0);
        currentPosition = getIntent().getIntExtra("PracticeHistory.p ", 0);
        // The listener is registered before the tabs are added, so adding the tab whose index
        // equals practiceType as selected fires onTabSelected, which creates the first adapter.
        tlTop.addOnTabSelectedListener(this);
        // For a practiceType from 0 to 3, exactly one of these four flags is true; for example,
        // type 2 selects the third tab.
        tlTop.addTab(tlTop.newTab().setText("全部"), practiceType == 0);
        tlTop.addTab(tlTop.newTab().setText("单选"), practiceType == 1);
        tlTop.addTab(tlTop.newTab().setText("多选"), practiceType == 2);
        tlTop.addTab(tlTop.newTab().setText("判断"), practiceType == 3);
        // Through onPageSelected, every page change updates the counter text and currentPosition.
        practiceVp.addOnPageChangeListener(this);
    }

    @OnClick({R.id.previous_tev, R.id.show_llt, R.id.show_resolution, R.id.next_tev})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.previous_tev:
                // The check keeps the index from going below 0 on the first page.
                if (practiceVp.getCurrentItem() > 0) {
                    practiceVp.setCurrentItem(practiceVp.getCurrentItem() - 1);
                }
                break;
            case R.id.show_llt:
                // The jump dialog's number field is checked on every edit, prefilled with the
                // current page and confirmed with the positive button.
                final EditText input = new EditText(this);
                input.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    // keep the entered page number within 1..totalCount
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Empty text is skipped, so the user can clear the field before typing a
                        // new number.
                        if (!s.toString().isEmpty()) {
                            int p = Integer.parseInt(s.toString());
                            // Calling setText here runs this watcher again with the corrected
                            // text, which then passes both checks. For example, with totalCount
                            // 20, typing 35 becomes 20 and typing 0 becomes 1; with totalCount 0,
                            // only the lower bound applies.
                            if (p < 1) {
                                input.setText("1");
                            }
                            if (totalCount > 0 && p > totalCount) {
                                input.setText(totalCount + "");
                            }
                            // This keeps the cursor after the last digit once the text has been
                            // replaced.
                            input.setSelection(input.getText().toString().length());
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                // The field starts with the counter's 1-based page number.
                input.setText(conTev.getText());
                AlertDialog inputDialog = new AlertDialog.Builder(this).setTitle("跳转到")
                        .setView(input).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String text = input.getText().toString();
                                if (!text.isEmpty()) {
                                    // The 1-based number is converted back to a pager index:
                                    // entering 5 moves to item 4, and onPageSelected then shows 5
                                    // again.
                                    int pos = Integer.parseInt(text);
                                    practiceVp.setCurrentItem(pos - 1);
                                }
                            }
                        }).setNegativeButton("取消", null).create();
                // The soft keyboard is requested once the dialog is showing, because only then is
                // the field on screen.
                inputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
                    }
                });
                inputDialog.show();
                // The prefilled number is selected after show, so the first typed digit replaces
                // it.
                input.selectAll();
                break;
            case R.id.show_resolution:
                if (currentFragment != null) {
                    currentFragment.showResolution(true);
                }
                break;
            case R.id.next_tev:
                if (practiceVp.getCurrentItem() < practiceVp.getAdapter().getCount() + 1) {
                    practiceVp.setCurrentItem(practiceVp.getCurrentItem() + 1);
                }
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The tab index becomes the type that getItem reads. Installing a new adapter discards the
        // pages built for the previous type and starts again from the placeholder count.
        practiceType = tab.getPosition();
        practiceVp.setAdapter(new PracticeTopicPagerAdapter(getSupportFragmentManager()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The pager position is 0-based, while the counter and currentPosition are 1-based.
        conTev.setText((position + 1) + "");
        currentPosition = position + 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onTotalLoaded(int total) {
        // notifyDataSetChanged makes the pager re-read getCount, for example growing from the
        // single placeholder page to 30 pages when 30 is reported.
        allTev.setText(total + "");
        totalCount = total;
        practiceVp.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onAnswerSubmitted() {

    }

    /**
     * Each page is a new fragment built from knowledgeId, the current practiceType and its own
     * 0-based position.
     */
    public class PracticeTopicPagerAdapter extends FragmentStatePagerAdapter {
        public PracticeTopicPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return PracticeTopicFragment.newInstance(knowledgeId, practiceType, position);
        }

        // at least one page until the total is known
        @Override
        public int getCount() {
            return totalCount == 0 ? 1 : totalCount;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // This records the page on screen so show_resolution acts on it; the cast holds
            // because getItem only returns PracticeTopicFragment.
            currentFragment = (PracticeTopicFragment) object;
            super.setPrimaryItem(container, position, object);
        }
    }
}
