/*
 * Shows a homework's questions one per page in a ViewPager, in one of three modes chosen by the
 * flag extra: viewing the questions, answering them, or checking answers already given. onCreate
 * requests the topics over HTTP, along with the saved answers when checking. TopicsCallback or
 * TopicsAnswersCallback parses the response into topics and passes it to showQuestions.
 * showQuestions builds four parallel per-page lists (question, passage HTML, audio URL, answer),
 * then installs the pager adapter and the two answer-sheet popups. onResult writes answers into
 * answerList for the current page, and submitAnswers turns that list into the JSON it posts. The
 * bottom bar and the back key lead to navigation, submission, publishing or exit, depending on the
 * mode.
 */
package com.quavomex.study.ui.homework;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.quavomex.study.R;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.HomeWorkAnswerSendViewModel;
import com.quavomex.study.bean.viewmodel.HomeWorkAnswerViewModel;
import com.quavomex.study.bean.viewmodel.HomeWorkTopicViewModel;
import com.quavomex.study.helper.AndroidBug5497Workaround;
import com.quavomex.study.ui.examination.AnswerSheetPopup;
import com.quavomex.study.ui.examination.StringCallback;
import com.quavomex.study.ui.homework.fragment.HwPageSelectFragment;
import com.quavomex.study.ui.homework.fragment.HwPageTextFragment;
import com.quavomex.study.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements StringCallback so that an answer string handed back through onResult is stored
 * against whichever page the pager is showing.
 */
public class HomeworkPageActivity extends BaseActivity implements StringCallback {

    /**
     * Intent extra keys read back in onCreate; only startWithPublish puts EXTRA_PUBLISH, so the
     * other starters leave isPublish at its default of false.
     */
    private static final String EXTRA_ID = "HomeworkPageActivity.Extra.id";
    private static final String EXTRA_FLAG = "HomeworkPageActivity.Extra.Flag";
    private static final String EXTRA_PUBLISH = "isPublish";
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tev_previous)
    TextView tevPrevious;
    @BindView(R.id.layout_previous)
    FrameLayout layoutPrevious;
    @BindView(R.id.con_tev)
    TextView conTev;
    @BindView(R.id.tev_all)
    TextView tevAll;
    @BindView(R.id.layout_show)
    FrameLayout layoutShow;
    @BindView(R.id.tev_next)
    TextView tevNext;
    @BindView(R.id.layout_next)
    FrameLayout layoutNext;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Kept so toasts inside the response callbacks, where this is the callback object, can use the
     * activity.
     */
    private Context activityContext;
    /**
     * Mode from the intent: 0 views the questions, 1 answers them, 2 checks answers already given;
     * title, labels, endpoints and last-page action all branch on it.
     */
    private int flag;
    /**
     * Topics in the order showQuestions walks them; buildPassageHtml looks backwards in this list
     * by the same index, so it must be the very list passed to showQuestions.
     */
    private List<HomeWorkTopicViewModel> topics = new ArrayList<>();
    /**
     * Saved answers matched to topics by topic id; only TopicsAnswersCallback fills it, so in
     * modes 0 and 1 every page starts with an empty answer.
     */
    private List<HomeWorkAnswerViewModel> answers = new ArrayList<>();
    /**
     * questions, questionHtmlList, audioUrls and answerList are parallel: entry n of each belongs
     * to pager page n, and showQuestions appends to all four together.
     */
    private List<HomeWorkTopicViewModel> questions = new ArrayList<>();
    private List<String> questionHtmlList = new ArrayList<>();
    private List<String> audioUrls = new ArrayList<>();
    public List<String> answerList = new ArrayList<>();
    /**
     * The answer-sheet popup toggled from the middle button, while submitPagerHelper is the one
     * whose button leads to submission; both exist only after showQuestions runs.
     */
    private AnswerSheetPopup answerPagerHelper;
    private AnswerSheetPopup submitPagerHelper;
    private AlertDialog exitDialog;
    private String homeworkId;
    private boolean isPublish;
    private int userType;

    /**
     * Opens in view mode (flag 0); isPublish true makes the last page's button lead to the publish
     * screen for user type 2.
     */
    public static void startWithPublish(Context context,  String id,boolean isPublish) {
        Intent intent = new Intent(context, HomeworkPageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_FLAG, 0);
        intent.putExtra(EXTRA_PUBLISH,isPublish);
        context.startActivity(intent);
    }

    /**
     * Opens in answering mode (flag 1), where the last page's button leads to submission.
     */
    public static void startDoing(Context context, String id) {
        Intent intent = new Intent(context, HomeworkPageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_FLAG, 1);
        context.startActivity(intent);
    }

    /**
     * Opens in checking mode (flag 2), which loads topics together with saved answers.
     */
    public static void startChecking(Context context, String id) {
        Intent intent = new Intent(context, HomeworkPageActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_FLAG, 2);
        context.startActivity(intent);
    }

    /**
     * Picks the toolbar title from flag, with a fallback title for any value other than 0, 1 or 2.
     */
    @Override
    protected String getTitleText() {
        if (flag == 0) {
            return "查看题目";
        } else if (flag == 1) {
            return "正在作答";
        } else if (flag == 2) {
            return "查看作答情况";
        }
        return "练习题目";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_page_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        homeworkId = getIntent().getStringExtra(EXTRA_ID);
        // A missing flag extra falls back to 0, the view mode.
        flag = getIntent().getIntExtra(EXTRA_FLAG, 0);
        isPublish = getIntent().getBooleanExtra(EXTRA_PUBLISH,false);
        AndroidBug5497Workaround.assistActivity(this);
        showLoading();
        // User type 2 and 1 select different endpoints below; requests are issued only for these
        // two values.
        userType = UserBean.getObject(UserBean.class).getUserType();
        // Updates the bottom bar whenever a page becomes current, whether by swipe or by
        // setCurrentItem.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the answer sheet's highlight in step with the pager; relies on
                // initPagerHelpers having run.
                answerPagerHelper.setCurrentPosition(position);
                conTev.setText("" + (position + 1));
                tevPrevious.setText(position == 0 ? "到顶了" : "上一题");
                // Only the last page swaps "next" for a mode-specific label, matching what
                // onViewClicked does there.
                if (position != questions.size() - 1) {
                    tevNext.setText("下一题");
                } else{
                    if (flag == 1) {
                        tevNext.setText("提交作业");
                    } else if (flag == 0&&isPublish){
                        tevNext.setText("发布作业");
                    }else {
                        tevNext.setText("结束查看");
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Checking mode needs topics and answers, so it uses TopicsAnswersCallback; the other
        // modes need only topics.
        if (flag == 2) {
            if (userType == 2) {
                HttpClient.getApi(this, "homework/teacher/checksystem/" + homeworkId, new TopicsAnswersCallback());
            }
            if (userType == 1) {
                HttpClient.getApi(this, "homework/student/checksystem/" + homeworkId, new TopicsAnswersCallback());
            }
        } else {//0-查看题目   1-正在作答
            if (userType == 2) {
                HttpClient.getSystemHomework(this, homeworkId, new TopicsCallback());
            }
            if (userType == 1) {
                HttpClient.getApi(this, "homework/student/dosystem/" + homeworkId, new TopicsCallback());
            }
        }
        // Built once here and reused by the back key and by the last-page button in non-answering
        // modes; its message warns about unsaved answers only in mode 1.
        exitDialog = new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage(flag == 1 ? "退出将不保存答案..." : "确认退出...")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back and Home show the exit confirmation instead of closing; super is skipped for these
        // keys, so the activity closes through the dialog's confirm button.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            exitDialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 回调函数
     * @param answer
     */
    @Override
    public void onResult(String answer) {
        // Uses set, not add, so it relies on showQuestions having already put one entry per page
        // into answerList.
        answerList.set(viewPager.getCurrentItem(), answer);
    }
    /**
     * @param questionList 根据配置加载题目
     */
    private void showQuestions(List<HomeWorkTopicViewModel> questionList) {
        // Passage items (type 6) never become pages; they only update audioUrl, which the pages of
        // child questions that follow them inherit.
        String answer = "";
        String audioUrl = "";
        for (int i = 0; i < questionList.size(); i++) {
            HomeWorkTopicViewModel topicViewModel = questionList.get(i);
            if (topicViewModel.getQuestionType() == 6) {//文章
                audioUrl = topicViewModel.getAudioUrl();
            } else {
                String mParentId = topicViewModel.getParentId();
                answer = "";

                // First saved answer with a matching topic id wins; with no match the page starts
                // with an empty answer.
                for (int j = 0; j < answers.size(); j++) {
                    if (topicViewModel.getHomeWorkTopicId().equals(answers.get(j).getTopicId())) {
                        answer = answers.get(j).getAnswer();
                        break;
                    }
                }

                String html = "";
                // A parent id counts as absent when null, empty, or the literal text "null".
                if (mParentId == null || mParentId.isEmpty() || mParentId.equals("null")) {//没有上级的题目
                    html += buildPassageHtml(i);
                    audioUrl = topicViewModel.getAudioUrl();
                } else {//属于带标题的文章
                    // For a child question, finds the nearest earlier titled passage and prefixes
                    // it with any untitled passage found before it, e.g. [P1 untitled, Q1, P2
                    // titled, Q2 child] gives Q2 the HTML "<p>P1</p><p>P2</p>".
                    for (int j = i - 1; j > -1; j--) {
                        if (topics.get(j).getQuestionType() == 6) {
                            if (topics.get(j).getHasCrosshead() == 0) {//跳过没有标题的文章
                                continue;
                            }
                            String content = "<p>" + topics.get(j).getTopic() + "</p>";
                            html = buildPassageHtml(j) + content;

                            break;
                        }
                    }
                }

                // All four lists grow together, so each index stays aligned with a pager page.
                questions.add(topicViewModel);
                questionHtmlList.add(html);
                audioUrls.add(audioUrl);
                answerList.add(answer);
            }
        }

        tevAll.setText("" + questions.size());
        // The adapter reads answerList when it creates a page, so a page rebuilt after being
        // destroyed gets the answer stored for it by onResult.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Question types 1, 2 and 3 use the selection fragment; every other type uses the
                // text fragment.
                switch (questions.get(position).getQuestionType()) {
                    case 1:
                    case 2:
                    case 3:
                        return HwPageSelectFragment.newInstance(flag, questions.get(position), questionHtmlList.get(position), audioUrls.get(position), answerList.get(position));
                    default:
                        return HwPageTextFragment.newInstance(flag, questions.get(position), questionHtmlList.get(position), audioUrls.get(position), answerList.get(position));
                }
            }

            @Override
            public int getCount() {
                return questions.size();
            }
        });
        // Must follow the adapter setup, because both popups are built from the pager and the
        // filled answerList.
        initPagerHelpers();
        dismissLoading();
    }

    private void initPagerHelpers() {
        if (flag == 2) {
            answerPagerHelper = new AnswerSheetPopup(this, viewPager, answerList, questions);
        } else {
            answerPagerHelper = new AnswerSheetPopup(this, viewPager, answerList);
        }
        submitPagerHelper = new AnswerSheetPopup(this, viewPager,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Counts unanswered pages: a null or whitespace-only answer counts as not
                        // done, e.g. 5 pages with 3 non-blank answers reports 2.
                        int count = answerList.size();
                        for (int i = 0; i < answerList.size(); i++) {
                            if (answerList.get(i) != null && !answerList.get(i).trim().isEmpty()) {
                                count--;
                            }
                        }
                        AlertDialog tishiConfirm = new AlertDialog.Builder(HomeworkPageActivity.this)
                                .setTitle("提示信息")
                                .setMessage("还有 " + count + " 道题未做，确定提交作业吗？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Closes the popup before submitting, so it does not stay
                                        // open behind the loading indicator.
                                        submitPagerHelper.dismiss();
                                        submitAnswers();
                                    }
                                })
                                .setNegativeButton("取消", null)
                                .create();
                        tishiConfirm.show();
                    }
                }, answerList);
    }




    /**
     * @param topicIndex 加载文章
     */
    private String buildPassageHtml(int topicIndex) {
        // Scans back from topicIndex to the nearest untitled passage, skipping titled passages and
        // questions, and also prepends the passage just before it if that one is untitled too. At
        // most two passages are joined. Returns "" when none is found. Example: [P0 untitled, P1
        // untitled, Q] with topicIndex 2 gives "<p>P0</p><p>P1</p>".
        String html = "";
        for (int j = topicIndex - 1; j > -1; j--) {
            if (topics.get(j).getQuestionType() == 6) {//上一级是文章
                if (topics.get(j).getHasCrosshead() == 0) {//没有标题
                    html = "<p>" + topics.get(j).getTopic() + "</p>";
                    if (j > 0) {
                        if (topics.get(j - 1).getQuestionType() == 6) {
                            if (topics.get(j - 1).getHasCrosshead() == 0) {//前一个也是没有标题的文章
                                html = "<p>" + topics.get(j - 1).getTopic() + "</p>" + html;
                            }
                        }
                    }
                    break;
                }
            }
        }
        return html;
    }

    @OnClick({R.id.layout_previous, R.id.layout_show, R.id.layout_next})
    public void onViewClicked(View view) {
        // Previous and next move one page. On the last page, next does what the mode asks, as the
        // label set in onPageSelected shows.
        int position = viewPager.getCurrentItem();
        switch (view.getId()) {
            case R.id.layout_previous:
                if (position != 0) {
                    viewPager.setCurrentItem(position - 1);
                } else {
                    Toast.makeText(this, "没有上一题了", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.layout_show:
                answerPagerHelper.togglePopup();
                break;
            case R.id.layout_next:
                if (position != questions.size() - 1) {
                    viewPager.setCurrentItem(position + 1);
                } else {
                    // Publishing needs view mode, user type 2 and isPublish together; any other
                    // view or checking case only asks to exit.
                    if (flag == 1) {//提交答案-正在答题
                        submitPagerHelper.togglePopup();
                    } else if (flag == 0&&userType==2&&isPublish){//0-老师进来发布作业-跳转到作业发布页面
                        HomeworkAddActivity.startWithId(this,homeworkId);
                        finish();
                    } else {//0-查看题目   2-查看作答情况---弹出退出确认
                        exitDialog.show();
                    }
                }
                break;
            default:
                break;
        }
    }
    /**
     * 提交答案
     */
    private void submitAnswers() {
        // One answer entry per page, in page order, with the topic id taken from the matching
        // entry in questions.
        List<HomeWorkAnswerViewModel> homeWorkAnswerViewModels = new ArrayList<>();
        for (int index = 0; index < questions.size(); index++) {
            HomeWorkAnswerViewModel homeWorkAnswerViewModel = new HomeWorkAnswerViewModel();
            homeWorkAnswerViewModel.setAnswer(answerList.get(index));
            homeWorkAnswerViewModel.setTopicId(questions.get(index).getHomeWorkTopicId());
            // Marks correct by exact, case-sensitive string equality with the topic's answer, so
            // "A" against "A" gives "1" and "a" against "A" gives "0".
            if (answerList.get(index).equals(questions.get(index).getAnswer())) {
                homeWorkAnswerViewModel.setCorrect("1");
            } else {
                homeWorkAnswerViewModel.setCorrect("0");
            }
            homeWorkAnswerViewModels.add(homeWorkAnswerViewModel);
        }

        HomeWorkAnswerSendViewModel homeWorkAnswerSendViewModel = new HomeWorkAnswerSendViewModel();
        homeWorkAnswerSendViewModel.setHomeWorkId(homeworkId);
        homeWorkAnswerSendViewModel.setAnswers(homeWorkAnswerViewModels);
        String json = new Gson().toJson(homeWorkAnswerSendViewModel);
        showLoading();
        // Success is judged by a non-empty doHomeWorkInfoId in the response body, not by
        // isSuccess; only then is the activity closed.
        HttpClient.postJsonPath(this, "submit/homework", json, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isSuccess, Response response, String resultString) {
                dismissLoading();
                if (!JsonUtils.getStringFromJson(resultString, "doHomeWorkInfoId", "").isEmpty()) {
                    Toast.makeText(activityContext, "提交成功", Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    Toast.makeText(activityContext, "提交失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Loads topics for view and answering modes; on failure it hides the loading indicator and
     * leaves the pager empty.
     */
    private class TopicsCallback extends ResponseCallback<String> {

        @Override
        public void onResult(Call call, boolean isSuccess, Response response, String resultString) {
            if (!isSuccess) {
                dismissLoading();
                Toast.makeText(activityContext, "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String topicsString;
            // For user type 2 the response body is the topic array itself; otherwise the array
            // sits under the "topics" field.
            if (userType == 2) {
                Type typeList = new TypeToken<ArrayList<HomeWorkTopicViewModel>>() {
                }.getType();
                topics = new GsonBuilder().serializeNulls().create().fromJson(resultString, typeList);
            } else {
                topicsString = JsonUtils.getStringFromJson(resultString, "topics", "");
                Type typeList = new TypeToken<ArrayList<HomeWorkTopicViewModel>>() {
                }.getType();
                topics = new GsonBuilder().serializeNulls().create().fromJson(topicsString, typeList);
            }
            showQuestions(topics);
        }

    }

    /**
     * Loads topics and saved answers for checking mode, then reorders the topics so each titled
     * passage's child questions follow it directly.
     */
    private class TopicsAnswersCallback extends ResponseCallback<String> {
        @Override
        public void onResult(Call call, boolean isSuccess, Response response, String resultString) {
            if (!isSuccess) {
                dismissLoading();
                Toast.makeText(activityContext, "加载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            String topicsString = JsonUtils.getStringFromJson(resultString, "topics", "");
            String answersString = JsonUtils.getStringFromJson(resultString, "answers", "");
            Type type1 = new TypeToken<ArrayList<HomeWorkTopicViewModel>>() {
            }.getType();
            topics = new GsonBuilder().serializeNulls().create().fromJson(topicsString, type1);
            Type type2 = new TypeToken<ArrayList<HomeWorkAnswerViewModel>>() {
            }.getType();
            answers = new GsonBuilder().serializeNulls().create().fromJson(answersString, type2);
            List<HomeWorkTopicViewModel> topicViewModels = new ArrayList<>();
            List<HomeWorkTopicViewModel> parentIdTopicViewModels = new ArrayList<>();
            // Splits topics into top-level items (no parent, or any passage) and child questions,
            // keeping the original order within each group.
            for (int i = 0; i < topics.size(); i++) {
                HomeWorkTopicViewModel topicViewModel = topics.get(i);
                if (topicViewModel.getParentId() == null || topicViewModel.getParentId().isEmpty() || topicViewModel.getParentId().equals("null") || topicViewModel.getQuestionType() == 6) {
                    topicViewModels.add(topics.get(i));
                } else {
                    parentIdTopicViewModels.add(topics.get(i));
                }
            }
            // The list grows as children are inserted, so the loop re-reads its size; inserted
            // children are never passages, so they are passed over.
            for (int i = 0; i < topicViewModels.size(); i++) {
                if (topicViewModels.get(i).getQuestionType() == 6 && topicViewModels.get(i).getHasCrosshead() == 1) {
                    for (int j = parentIdTopicViewModels.size() - 1; j > -1; j--) {
                        if (topicViewModels.get(i).getHomeWorkTopicId().equals(parentIdTopicViewModels.get(j).getParentId())) {
                            // Scanning children from the end and inserting each at i + 1 keeps
                            // their original order: C1, C2 inserts C2 and then C1, giving P, C1,
                            // C2. Removing index j does not shift the lower indices still to be
                            // scanned. Children whose parent is not a titled passage in this list
                            // are left out of the pages.
                            topicViewModels.add(i + 1, parentIdTopicViewModels.get(j));
                            parentIdTopicViewModels.remove(j);
                        }
                    }
                }
            }

            // Replaces topics with the reordered list so that buildPassageHtml indexes the same
            // list that showQuestions walks.
            topics = topicViewModels;
            showQuestions(topicViewModels);
        }
    }
}
