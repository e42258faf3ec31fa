/*
 * Runs one exam screen in three modes taken from the launching intent: viewing questions (0),
 * answering (1) and viewing a finished attempt (2). onCreate fetches the topic list, or in mode 2
 * the topics plus the stored answers. setupTopics flattens that data into four parallel lists
 * indexed by page: displayed topics, parent heading HTML, audio URL and user answer. A ViewPager
 * shows one fragment per entry, and fragments report answers back through onResult into
 * userAnswers. The bottom bar moves between pages or opens the answer-sheet popups. In mode 1,
 * submitExamination scores the choice questions, posts the answers and opens the report screen on
 * success.
 */
package com.quavomex.study.ui.examination;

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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.AnswerInfoFinishedViewModel;
import com.quavomex.study.bean.viewmodel.ExamAnswerViewModel;
import com.quavomex.study.bean.viewmodel.ExamInfoViewModel;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;
import com.quavomex.study.bean.viewmodel.TopicViewModel;
import com.quavomex.study.helper.AndroidBug5497Workaround;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.examination.fragment.ExaminationPageSelectFragment;
import com.quavomex.study.ui.examination.fragment.ExaminationPageTextFragment;
import com.quavomex.study.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class ExaminationPageActivity extends BaseActivity implements StringCallback
{

    @BindView(R.id.tev_title)
    TextView       tevTitle;
    @BindView(R.id.toolbar)
    Toolbar        toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout   appBarLayout;
    @BindView(R.id.view_pager)
    ViewPager      viewPager;
    @BindView(R.id.layout_bottom)
    LinearLayout   layoutBottom;
    @BindView(R.id.layout_previous)
    FrameLayout    layoutPrevious;
    @BindView(R.id.con_tev)
    TextView       conTev;
    @BindView(R.id.tev_all)
    TextView       tevAll;
    @BindView(R.id.layout_show)
    FrameLayout    layoutShow;
    @BindView(R.id.layout_next)
    FrameLayout    layoutNext;
    @BindView(R.id.tev_previous)
    TextView       tevPrevious;
    @BindView(R.id.tev_next)
    TextView       tevNext;

    /**
     * Raw topic list from the server. setupTopics and findParentSubject also read it by index when
     * they look back for heading topics.
     */
    private List<TopicViewModel>        topics        = new ArrayList<>();
    /**
     * Stored answers for a finished attempt. This list is filled only in mode 2, so in the other
     * modes every page starts with an empty answer.
     */
    private List<ExamAnswerViewModel>   answers       = new ArrayList<>();
    /**
     * Topics that get a page. Entry i here lines up with entry i of subjectHtmls, audioUrls and
     * userAnswers, so all four lists must grow together.
     */
    private List<TopicViewModel>        displayTopics = new ArrayList<>();
    private List<String>                subjectHtmls  = new ArrayList<>();
    private List<String>                audioUrls     = new ArrayList<>();
    /**
     * Answer for each page. onResult replaces entries as the user answers, and both popups and
     * submitExamination read this list.
     */
    public  List<String>                userAnswers   = new ArrayList<>();

    private ExaminationListInfoViewModel examInfo;
    private AlertDialog                  exitDialog;
    /**
     * Launch mode from the intent extra, defaulting to 0. It picks the title, the exit message,
     * which request loads the data and what the last page's next button does.
     */
    private int                          mode;

    /**
     * Answer-sheet popup toggled from the middle bottom button. setupHelpers creates it once data
     * has loaded, so it is null before then.
     */
    private AnswerSheetPopup answerHelper;
    /**
     * Popup reached from the last page in mode 1. Its click handler asks for confirmation and then
     * starts submission.
     */
    private AnswerSheetPopup submitHelper;

    /**
     * Packs the exam and the mode into the intent keys that onCreate reads back; fromType becomes
     * mode.
     */
    public static void start(Context context, ExaminationListInfoViewModel viewModel, int fromType)
    {
        Intent intent = new Intent(context, ExaminationPageActivity.class);
        intent.putExtra("ExaminationPageActivity.Extra.ViewModel", viewModel);
        intent.putExtra("ExaminationPageActivity.Extra.Flag", fromType);
        context.startActivity(intent);
    }

    @Override
    protected String getTitleText()
    {
        // Any mode other than 0, 1 or 2 yields a null title.
        String text = null;
        if (mode == 0)
            text = "查看题目";
        else if (mode == 1)
            text = "正在作答";
        else if (mode == 2)
            text = "查看作答";
        return text;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == android.R.id.home)
        {
            // The toolbar's home arrow goes through the same confirmation as the back key instead
            // of closing the screen at once.
            exitDialog.show();
            return true;
        }
        else if (id == R.id.examination_page_menu_action)
        {
            // The menu action is consumed with no further effect.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back and home open the exit confirmation instead. super is not called, so the key does
        // not close the screen itself, and only the dialog's confirm button calls finish.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)
        {
            exitDialog.show();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The extras are read before super.onCreate, so mode is already set if the base setup
        // calls getTitleText. Bound views are touched only after super.onCreate returns.
        examInfo = getIntent().getParcelableExtra("ExaminationPageActivity.Extra.ViewModel");
        mode = getIntent().getIntExtra("ExaminationPageActivity.Extra.Flag", 0);
        super.onCreate(savedInstanceState);

        AndroidBug5497Workaround.assistActivity(this);

        // The loader stays up until setupTopics finishes or a load callback reports failure.
        showLoading();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
            {
            }

            @Override
            public void onPageSelected(int position)
            {
                // Keeps the answer sheet's highlighted position in step with the pager.
                // answerHelper is assigned in setupHelpers right after the adapter is set.
                answerHelper.setCurrentPosition(position);
                // The counter is 1-based, so page 0 displays 1.
                conTev.setText(position + 1 + "");
                tevPrevious.setText(position == 0 ? "到顶了" : "上一题");
                // On the last page, the next button reads as submit in mode 1 and as
                // end-of-viewing in the other modes, matching what onViewClicked does there.
                if (position != displayTopics.size() - 1)
                    tevNext.setText("下一题");
                else if (mode == 1)
                    tevNext.setText("提交试卷");
                else
                    tevNext.setText("结束查看");


            }

            @Override
            public void onPageScrollStateChanged(int state)
            {
            }
        });
        // The dialog is built once here with a message chosen by mode. Confirming finishes the
        // activity; cancelling just closes the dialog.
        exitDialog = new AlertDialog.Builder(this)
                .setTitle("提示信息")
                .setMessage(mode == 1 ? "退出将不保存答案！" : "确认退出！")
                .setPositiveButton("确定", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        finish();
                    }
                })
                .setNegativeButton("取消", null)
                .create();

        // Modes 0 and 1 need only the topic list. Mode 2 also needs the saved answers, so it uses
        // the finished-exam request.
        if (mode != 2)
        {
            HttpClient.getExamTopic(this, examInfo.getId(),
                    new ResponseCallback<ArrayList<TopicViewModel>>()
                    {
                        @Override
                        public void onResult(Call call, boolean isCache,
                                              Response response, ArrayList<TopicViewModel> topicViewModels)
                        {
                            // Only a result flagged as cache is used. Any other result hides the
                            // loader, shows a failure toast and leaves the pager without an
                            // adapter.
                            if (!isCache)
                            {
                                dismissLoading();
                                Toast.makeText(ExaminationPageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // The field is replaced before setupTopics runs because the heading
                            // lookups index into topics, not into the passed list.
                            topics = topicViewModels;
                            setupTopics(topics);
                        }
                    });
        }
        else
        {
            HttpClient.getExamFinished(this, examInfo.getId(), new ResponseCallback<String>()
            {
                @Override
                public void onResult(Call call, boolean isCache, Response response, String s)
                {
                    if (!isCache)
                    {
                        dismissLoading();
                        Toast.makeText(ExaminationPageActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The topics and answers members are pulled out as JSON strings, with an empty
                    // string when a member is missing, and each is parsed into a list.
                    topics = new com.google.gson.GsonBuilder().serializeNulls().create()
                            .fromJson(JsonUtils.getStringFromJson(s, "topics", ""),
                                    new com.google.gson.reflect.TypeToken<ArrayList<TopicViewModel>>()
                                    {
                                    }.getType());
                    answers = new com.google.gson.GsonBuilder().serializeNulls().create()
                            .fromJson(JsonUtils.getStringFromJson(s, "answers", ""),
                                    new com.google.gson.reflect.TypeToken<ArrayList<ExamAnswerViewModel>>()
                                    {
                                    }.getType());
                    // Gson returns null for empty input, so both lists fall back to empty ones and
                    // setupTopics can still iterate.
                    if (topics == null) topics = new ArrayList<>();
                    if (answers == null) answers = new ArrayList<>();
                    setupTopics(topics);
                }
            });
        }
    }

    /**
     * Walks the topics in order. Type 6 entries get no page but serve as headings and audio
     * sources; every other topic appends one entry to each of the four parallel lists. It then
     * installs the pager adapter and the popups and hides the loader. It appends without clearing,
     * so it expects to run once per screen.
     */
    private void setupTopics(List<TopicViewModel> dataList)
    {
        // audioUrl is not reset per topic, so a child topic inherits the last URL set by a
        // preceding type 6 or standalone topic. Example: topics [type 6 with audio X, child,
        // child] give both children X.
        String audioUrl = "", subjectHtml = "", userAnswer = "";
        for (int i = 0; i < dataList.size(); i++)
        {
            TopicViewModel topic = dataList.get(i);

            if (topic.getQuestionType() != 6)
            {
                String parentId = topic.getParentId();
                // The first stored answer with the same topic id wins; with no match the page gets
                // an empty answer.
                userAnswer = "";
                for (int j = 0; j < answers.size(); j++)
                {
                    if (topic.getTopicId().equals(answers.get(j).getTopicId()))
                    {
                        userAnswer = answers.get(j).getAnswer();
                        break;

                    }
                }
                // A non-empty parent id other than the text null marks a child topic. Its heading
                // comes from the nearest earlier type 6 topic that has a crosshead.
                if (parentId != null && !parentId.isEmpty() && !parentId.equals("null"))
                {
                    subjectHtml = "";
                    // Example: for topics [A type 6 without crosshead, B type 6 with crosshead, C
                    // child], C gets findParentSubject(1) plus <p>B</p>, which is
                    // <p>A</p><p>B</p>. With no such topic, the heading stays empty.
                    for (int j = i - 1; -1 < j; j--)
                    {
                        if (topics.get(j).getQuestionType() == 6
                                && topics.get(j).getHasCrosshead() != 0)
                        {
                            String p = "<p>" + topics.get(j).getSubject() + "</p>";
                            subjectHtml = findParentSubject(j) + p;
                            break;
                        }
                    }
                }
                else
                {
                    // A standalone topic takes the nearest earlier crosshead-free type 6 heading,
                    // or none. It also takes its own audio URL, which later children then inherit.
                    subjectHtml = "" + findParentSubject(i);
                    audioUrl = topic.getAudioUrl();
                }

                displayTopics.add(topic);
                subjectHtmls.add(subjectHtml);
                audioUrls.add(audioUrl);
                userAnswers.add(userAnswer);
            }
            else
            {
                // A type 6 topic gets no page; it only sets the audio URL for the topics that
                // follow.
                audioUrl = topic.getAudioUrl();
            }
        }
        tevAll.setText(displayTopics.size() + "");
        // FragmentStatePagerAdapter keeps only nearby fragments and rebuilds others on demand, so
        // getItem builds each page from the parallel lists every time it runs.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager())
        {
            @Override
            public Fragment getItem(int position)
            {
                Fragment fragment = null;
                // Types 1 to 3 use the choice fragment. Every other type, including 4 and 5, uses
                // the text fragment.
                if (displayTopics.get(position).getQuestionType() == 1
                        || displayTopics.get(position).getQuestionType() == 2
                        || displayTopics.get(position).getQuestionType() == 3)

                    fragment = ExaminationPageSelectFragment.newInstance(mode,
                            displayTopics.get(position),
                            subjectHtmls.get(position),
                            audioUrls.get(position),
                            userAnswers.get(position));

                else if (displayTopics.get(position).getQuestionType() == 5
                        || displayTopics.get(position).getQuestionType() == 4)

                    fragment = ExaminationPageTextFragment.newInstance(mode,
                            displayTopics.get(position),
                            subjectHtmls.get(position),
                            audioUrls.get(position),
                            userAnswers.get(position));

                else
                    fragment = ExaminationPageTextFragment.newInstance(mode,
                            displayTopics.get(position),
                            subjectHtmls.get(position),
                            audioUrls.get(position),
                            userAnswers.get(position));

                return fragment;
            }

            @Override
            public int getCount()
            {
                return displayTopics.size();
            }
        });
        // The popups are created only after the lists are filled, since they receive userAnswers
        // and, in mode 2, displayTopics.
        setupHelpers();
        dismissLoading();
    }

    private void setupHelpers()
    {
        // In mode 2 the answer sheet also receives the topics. Both popups are handed the same
        // userAnswers list that onResult updates.
        if (mode == 2)
            answerHelper = new AnswerSheetPopup(ExaminationPageActivity.this,
                    viewPager, userAnswers, displayTopics);
        else
            answerHelper = new AnswerSheetPopup(ExaminationPageActivity.this,
                    viewPager, userAnswers);

        submitHelper = new AnswerSheetPopup(ExaminationPageActivity.this,
                viewPager, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Counts unanswered pages by starting at the total and subtracting each non-blank
                // answer. Example: 10 pages with 7 non-blank answers puts 3 in the prompt.
                int count = userAnswers.size();
                for (int i = 0; i < userAnswers.size(); i++)
                {
                    if (userAnswers.get(i) == null || userAnswers.get(i).trim().isEmpty())
                        continue;
                    count--;
                }
                AlertDialog dialog = new AlertDialog.Builder(ExaminationPageActivity.this)
                        .setTitle("提示信息")
                        .setMessage("还有 " + count + " 道题未做，确定提交试卷吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The popup is dismissed before the request starts. Answers are
                                // scored from userAnswers as they stand at this moment.
                                submitHelper.dismiss();
                                submitExamination();
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create();
                dialog.show();
            }
        }, userAnswers);

    }

    /**
     * Returns the heading HTML for position: the nearest earlier type 6 topic without a crosshead,
     * preceded by the topic just before it when that one is also a crosshead-free type 6. At most
     * two levels are joined. Returns an empty string when no such topic exists before position,
     * which includes position 0.
     */
    private String findParentSubject(int position)
    {
        for (int j = position - 1; -1 < j; j--)
        {
            String parenthtml = "";
            if (topics.get(j).getQuestionType() == 6
                    && topics.get(j).getHasCrosshead() == 0)
            {
                parenthtml = "<p>" + topics.get(j).getSubject() + "</p>";
                if (j > 0 && topics.get(j - 1).getQuestionType() == 6
                        && topics.get(j - 1).getHasCrosshead() == 0)
                {
                    parenthtml = "<p>" + topics.get(j - 1).getSubject() + "</p>" + parenthtml;
                }
                return parenthtml;
            }
        }
        return "";
    }

    @Override
    public void onResult(String result)
    {
        // Fragments report the answer for the page on screen, and it is stored at the pager's
        // current index. A report arriving after the page has changed lands in the new page's
        // slot.
        userAnswers.set(viewPager.getCurrentItem(), result);

    }

    @OnClick({R.id.layout_previous, R.id.layout_show, R.id.layout_next})
    public void onViewClicked(View view)
    {
        int current = viewPager.getCurrentItem();
        switch (view.getId())
        {
            case R.id.layout_previous:
                // Page 0 has no previous page, so a toast is shown instead.
                if (current == 0)
                {
                    Toast.makeText(this, "没有上一题了", Toast.LENGTH_SHORT).show();
                    return;
                }
                viewPager.setCurrentItem(current - 1);
                break;
            case R.id.layout_show:
                answerHelper.togglePopup();
                break;
            case R.id.layout_next:
                // On the last page, next submits in mode 1 or asks to exit in the other modes; on
                // any other page it advances one page.
                if (current == displayTopics.size() - 1)
                    if (mode == 1)
                        submitHelper.togglePopup();
                    else
                        exitDialog.show();
                else
                    viewPager.setCurrentItem(current + 1);
                break;
        }
    }

    /**
     * Scores and submits the attempt. Only types below 4 are counted: totalCounts and
     * correctCounts hold types 1, 2 and 3 at indexes 0, 1 and 2. A page counts as correct only
     * when its answer string exactly equals the topic's answer. Every displayed topic, scored or
     * not, goes into the submitted answer list.
     */
    private void submitExamination()
    {
        //提交之前先做准备工作，计算分数，生成Examination数据，正确题数，总题数
        List<ExamAnswerViewModel> answerList = new ArrayList<>();
        int totalCounts[] = new int[3], correctCounts[] = new int[3], score = 0;
        for (int i = 0; i < displayTopics.size(); i++)
        {
            TopicViewModel topic = displayTopics.get(i);
            int type = topic.getQuestionType();
            String answer = userAnswers.get(i);
            if (displayTopics.get(i).getQuestionType() < 4)
            {
                // Pre-decrement maps the type to its array slot. Example: a type 2 topic worth 5
                // and answered correctly adds 1 to totalCounts[1] and correctCounts[1], and 5 to
                // score.
                totalCounts[--type]++;
                if (answer.equals(topic.getAnswer()))
                {
                    correctCounts[type]++;
                    score += topic.getScore();
                }

            }
            // The third argument is fixed at 0 for every answer.
            answerList.add(new ExamAnswerViewModel(topic.getTopicId(), answer, 0));
        }

        // right is the number of correctly answered scored pages across the three types.
        int right = 0;
        for (int count : correctCounts)
        {
            right += count;
        }

        ExamInfoViewModel examInfoModel = new ExamInfoViewModel();
        examInfoModel.setRight(right);
        examInfoModel.setExaminationUserId(examInfo.getUserId());
        examInfoModel.setExaminationId(examInfo.getId());
        examInfoModel.setTotalScore(score * 1F);

        AnswerInfoFinishedViewModel answerInfoModel = new AnswerInfoFinishedViewModel();
        answerInfoModel.setAnswers(answerList);
        answerInfoModel.setInfo(examInfoModel);

        // The whole answer and info model is sent as one JSON string.
        HttpClient.submitExamination(this,
                new Gson().toJson(answerInfoModel), new ResponseCallback<String>()
                {
                    @Override
                    public void onResult(Call call, boolean isCache, Response response, String s)
                    {
                        // Only a status of 1 counts as success, and a missing status reads as -1.
                        // On success, the report screen gets the per-type counts and this screen
                        // closes. On failure, the user stays on the last page with the answers
                        // intact.
                        if (JsonUtils.getIntFromJson(s, "status", -1) == 1)
                        {
                            Toast.makeText(ExaminationPageActivity.this,
                                    "提交成功", Toast.LENGTH_SHORT).show();
                            ExaminationReportActivity.start(ExaminationPageActivity.this, totalCounts, correctCounts, examInfo);
                            finish();
                        }
                        else
                        {
                            Toast.makeText(ExaminationPageActivity.this,
                                    "提交失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    @Override
    protected int getLayoutId()
    {
        // This layout must contain every view id bound to the fields above.
        return R.layout.examination_page_activity;
    }
}
