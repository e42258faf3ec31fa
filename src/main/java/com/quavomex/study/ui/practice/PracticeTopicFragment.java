/*
 * Shows one practice question at a time, fetched from the server by knowledge id, question type
 * and a one-based page of size one. After the fetch it reads any saved answer from
 * PracticeTopicAnswerDB. It then renders the topic, options, resolution and both answers into
 * WebViews. Option clicks in OptionAdapter's holders write into topicAnswer, and updateJudgeState
 * compares that with the model's answer. For single-choice and judge questions updateJudgeState
 * then reveals the resolution, which locks further clicks through resolutionShown. The host
 * context must implement TotalListener. When the view is destroyed, any answer is saved along with
 * whether it was right.
 */
package com.quavomex.study.ui.practice;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.reflect.TypeToken;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.PracticeTopicAnswerDB;
import com.quavomex.study.bean.viewmodel.AuditKnowledgeViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.util.DeviceUtils;
import com.quavomex.study.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class PracticeTopicFragment extends BaseFragment {
    @BindView(R.id.layout_resolution_topic)
    LinearLayout layoutResolutionTopic;
    @BindView(R.id.wev_you_answer)
    WebView wevYouAnswer;
    @BindView(R.id.wev_right_answer)
    WebView wevRightAnswer;
    @BindView(R.id.progress_layout)
    FrameLayout progressLayout;
    @BindView(R.id.wev_parent_topic)
    WebView wevParentTopic;
    @BindView(R.id.wev_resolution_topic)
    WebView wevResolutionTopic;
    @BindView(R.id.rev_options_topic)
    RecyclerView revOptionsTopic;
    @BindView(R.id.tev_judge_answer)
    TextView tevJudgeAnswer;
    @BindView(R.id.scv_layout_topic)
    NestedScrollView scvLayoutTopic;
    @BindView(R.id.seek_bar_play_topic)
    SeekBar seekBarPlayTopic;
    @BindView(R.id.btn_play_topic)
    ImageButton btnPlayTopic;
    @BindView(R.id.play_llt_topic)
    LinearLayout playLltTopic;
    @BindView(R.id.imb_bar_topic)
    ImageButton imbBarTopic;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * While true, every option click listener ignores clicks. showResolution sets it, and
     * bindQuestion also sets it when a saved answer exists.
     */
    private boolean resolutionShown;
    /**
     * Stays null until the response callback loads the saved record or creates a fresh one for
     * this question id.
     */
    private PracticeTopicAnswerDB topicAnswer;
    /**
     * Holds the first and only question from the response, and stays null until a successful load.
     */
    private AuditKnowledgeViewModel topicModel;
    private TotalListener totalListener;
    /**
     * These are the layout params of the draggable button. topMargin is its vertical position, and
     * the touch listener changes it directly.
     */
    RelativeLayout.LayoutParams layoutParams;
    /**
     * Set on ACTION_DOWN to the finger's raw Y minus the current top margin.
     */
    float touchStartY = 0;
    /**
     * This is the largest allowed top margin, and 0 means it is not yet computed.
     */
    float maxY = 0;

    public PracticeTopicFragment() {
    }

    public void showResolution(boolean flag) {
        resolutionShown = flag;
        layoutResolutionTopic.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    /**
     * The index i is zero-based but is stored as the one-based page "p". For example, i = 0 gives
     * p = 1, which requests the first question.
     */
    public static PracticeTopicFragment newInstance(String knowledgeId, int type, int i) {
        Bundle args = new Bundle();
        args.putString("knowledgeId", knowledgeId);
        args.putInt("type", type);
        args.putInt("p", i + 1);
        PracticeTopicFragment fragment = new PracticeTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.practice_topic_fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without TotalListener fails right away here instead of at the first callback.
        if (context instanceof TotalListener) {
            totalListener = (TotalListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement TotalListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        int page = getArguments().getInt("p");
        int type = getArguments().getInt("type");
        // Builds the path knowledgeId + "?type=2&p=3&size=1" when type is 2 and page is 3. Because
        // size is 1, the page number is the question's position in the set.
        HttpClient.getPractice(this, getArguments().getString("knowledgeId") + "?type=" + type + "&p=" + page + "&size=" + 1, new ResponseCallback<String>() {
            @Override
            public void onResult(Call call, boolean isOk, Response response, String json) {
                // Both values default to 0 when the key is missing from the JSON.
                int code = JsonUtils.getIntFromJson(json, "status", 0);
                int total = JsonUtils.getIntFromJson(json, "total", 0);
                // The host gets the total before the status check, so it is told even when status
                // is not 1.
                if (totalListener != null)
                    totalListener.onTotalLoaded(total);
                if (code == 1) {
                    // With no questions the callback returns before bindQuestion, so the progress
                    // layout stays visible.
                    if (total == 0) {
                        Toast.makeText(getActivity(), "暂无此题型", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String gsonStr = JsonUtils.getStringFromJson(json, "result", "");
                    Type type = new TypeToken<ArrayList<AuditKnowledgeViewModel>>() {
                    }.getType();
                    List<AuditKnowledgeViewModel> auditKnowledgeList = new com.google.gson.GsonBuilder().serializeNulls().create().fromJson(gsonStr, type);
                    // Only index 0 is read, matching size=1 in the request.
                    topicModel = auditKnowledgeList.get(0);
                    //查询对应的题目是否已经做过
                    try {
                        // Any exception falls through to a new record for this id, including the
                        // query returning no first row.
                        topicAnswer = PracticeTopicAnswerDB.queryPracticeTopicId(topicModel.getId()).get(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                        topicAnswer = new PracticeTopicAnswerDB(topicModel.getId());
                    }
                    bindQuestion(topicModel.getQuestionType());
                }
            }
        });
        // The initial top margin is one fifth of the screen height minus the status bar. For
        // example, (1920 - 72) / 5 = 369 px.
        layoutParams = (RelativeLayout.LayoutParams) imbBarTopic.getLayoutParams();
        layoutParams.topMargin = (DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity())) / 5;
        imbBarTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs once, on the first event. getY minus getRawY is the negative of the
                // view's top on screen, and adding topMargin back removes the button's own offset.
                // The result is the largest top margin that keeps the 48 dp button inside the
                // screen below the status bar.
                if ( maxY == 0 ){
                    maxY = event.getY() -event.getRawY()+ DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity()) - DeviceUtils.dp2px(getActivity(), 48) + layoutParams.topMargin;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        //当前的位置与起始位置的差
                        touchStartY = event.getRawY() - layoutParams.topMargin;
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        //根据差值保持起始位置不变
                        int y = (int) (event.getRawY() - touchStartY);
                        // The margin is clamped to the range 0 to maxY, so the button cannot be
                        // dragged off either end.
                        if ( y < 0 ) {
                            y = 0;
                        }else if ( y > maxY ){
                            y = (int) maxY;
                        }
                        layoutParams.topMargin = y;
                        imbBarTopic.setLayoutParams(layoutParams);
                        break;
                    }
                }
                // Returning false does not consume the event, so the button's own touch and click
                // handling still runs.
                return false;
            }
        });
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            // When the page is hidden with an answer already given, the resolution is shown. This
            // keeps the question locked when the user comes back to it. The catch also covers
            // topicAnswer still being null before the load finishes.
            if (!isVisibleToUser && topicAnswer.getAnswer() != null && !topicAnswer.getAnswer().isEmpty()) {
                showResolution(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Requests that the HTTP client tracks under this fragment are cancelled once the views
        // are unbound.
        HttpClient.getInstance().cancelRequests(this);
        //如果用户有作答操作则进行数据保存操作
        if (topicModel != null && topicAnswer != null && topicAnswer.getAnswer() != null) {
            topicAnswer.rightAnswer(topicModel.getAnswer().equals(topicAnswer.getAnswer()));
            PracticeTopicAnswerDB.save(topicAnswer);
        }
    }

    /**
     * 绑定试题内容
     */
    private void bindQuestion(int questionType) {
        WebHelper.load(getActivity(), wevParentTopic, topicModel.getTopic(), "无标题");
        WebHelper.load(getActivity(), wevResolutionTopic, topicModel.getResolution(), "暂无解析");
        WebHelper.load(getActivity(), wevYouAnswer, topicAnswer.getAnswer(), "无");
        revOptionsTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        revOptionsTopic.setAdapter(new OptionAdapter());
        // For judge questions, answer "1" is shown as the "true" word and any other value as the
        // "false" word. This matches holder position 1 storing "1".
        if (topicModel.getQuestionType() == 3) {
            WebHelper.load(getActivity(), wevRightAnswer, topicModel.getAnswer().equals("1") ? "对" : "错", "暂无答案");
        } else {
            WebHelper.load(getActivity(), wevRightAnswer, topicModel.getAnswer(), "暂无答案");
        }
        //如果用户已经填写过答案说明已经回答
        if (topicAnswer.getAnswer() != null && !topicAnswer.getAnswer().isEmpty()) {
            resolutionShown = true;
            //如果是判断题也动态改变回答内容
            if (topicModel.getQuestionType() == 3) {
                WebHelper.load(getActivity(), wevYouAnswer, topicAnswer.getAnswer().equals("1") ? "对" : "错", "暂无答案");
            } else {
                WebHelper.load(getActivity(), wevYouAnswer, topicAnswer.getAnswer(), "未填写答案");
            }
            tevJudgeAnswer.setText(topicAnswer.getAnswer().equals(topicModel.getAnswer()) ? "回答正确" : "回答错误");
            // The selected state is what tells the right styling apart from the wrong styling.
            tevJudgeAnswer.setSelected(topicAnswer.getAnswer().equals(topicModel.getAnswer()));
            layoutResolutionTopic.setVisibility(View.VISIBLE);
        } else {
            layoutResolutionTopic.setVisibility(View.GONE);
        }
        // This is the only place the progress layout is hidden, so it stays visible until a
        // question binds.
        progressLayout.setVisibility(View.GONE);
    }

    /**
     * A new adapter is made on each bindQuestion. The -1 in selectedPosition means no row has been
     * clicked yet. Single and judge holders use it to clear the previous pick.
     */
    class OptionAdapter extends RecyclerView.Adapter {
        private int selectedPosition = -1;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Type 1 is single choice, 2 is multiple choice and 3 is judge. All three inflate the
            // same row layout and differ only in how they bind it.
            if (topicModel.getQuestionType() == 1) {
                return new SingleHolder(inflater.inflate(R.layout.rcv_item_examination_option, parent, false));
            } else if (topicModel.getQuestionType() == 2) {
                return new MultiHolder(inflater.inflate(R.layout.rcv_item_examination_option, parent, false));
            } else if (topicModel.getQuestionType() == 3) {
                return new JudgeHolder(inflater.inflate(R.layout.rcv_item_examination_option, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SingleHolder) {
                ((SingleHolder) holder).bindOption(topicModel, position);
            }
            if (holder instanceof MultiHolder) {
                ((MultiHolder) holder).bindOption(topicModel, position);
            }
            if (holder instanceof JudgeHolder) {
                ((JudgeHolder) holder).bindOption(topicModel, position);
            }
        }

        @Override
        public int getItemCount() {
            // Judge questions always have two rows, positions 0 and 1. Other types get one row per
            // option.
            if (topicModel.getQuestionType() == 3) {
                return 2;
            } else {
                return topicModel.getOptions().size();
            }
        }

        class JudgeHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tev_option_select)
            TextView tevOptionSelect;
            @BindView(R.id.wev_option_select)
            WebView wevOptionSelect;
            @BindView(R.id.layout_option_select)
            FrameLayout layoutOptionSelect;

            public JudgeHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Position 1 stands for "true" and is stored as "1", and position 0 is stored as "0".
             * The row is highlighted when the saved answer equals its position string.
             */
            public void bindOption(AuditKnowledgeViewModel topicModel, int position) {
                tevOptionSelect.setText("");
                //位置1为“正确”，其余为“错误”
                tevOptionSelect.setBackgroundResource(position == 1 ? R.drawable.ic_check_black_24dp : R.drawable.ic_close_black_24dp);
                WebHelper.load(getActivity(), wevOptionSelect, position == 1 ? "正确" : "错误", "Option" + position);
                WebHelper.load(getActivity(), wevOptionSelect, position == 1 ? "正确" : "错误", "Option" + position);
                if (topicAnswer.getAnswer() != null && topicAnswer.getAnswer().equals(position + "")) {
                    layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                } else {
                    layoutOptionSelect.setBackgroundResource(R.color.transparent);
                }
                layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!resolutionShown) {
                            // If the previous row is on screen, its highlight is cleared directly.
                            // Otherwise notifyItemChanged rebinds it from topicAnswer later.
                            JudgeHolder holder = (JudgeHolder) revOptionsTopic.findViewHolderForLayoutPosition(selectedPosition);
                            if (holder != null) {
                                holder.layoutOptionSelect.setBackgroundResource(R.color.transparent);
                            } else {
                                notifyItemChanged(selectedPosition);
                            }
                            selectedPosition = position;
                            layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                            WebHelper.load(getActivity(), wevYouAnswer, position == 1 ? "对" : "错", "未填写答案");
                            topicAnswer.setAnswer(position + "");
                            // For judge questions updateJudgeState reveals the resolution, so only
                            // the first accepted click changes the answer.
                            updateJudgeState();
                        }
                    }
                });
            }
        }

        class MultiHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tev_option_select)
            TextView tevOptionSelect;
            @BindView(R.id.wev_option_select)
            WebView wevOptionSelect;
            @BindView(R.id.layout_option_select)
            FrameLayout layoutOptionSelect;

            public MultiHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindOption(AuditKnowledgeViewModel auditKnowledgeModel, int position) {
                // The position maps to a letter: 0 + 65 is 'A', 2 + 65 is 'C'.
                tevOptionSelect.setText((char) (position + 65) + "");
                tevOptionSelect.setBackgroundResource(R.drawable.bg_multi_select);
                WebHelper.load(getActivity(), wevOptionSelect, auditKnowledgeModel.getOptions().get(position), "Option" + position);
                // The check is a substring test, so a saved "AC" selects rows A and C.
                if (topicAnswer.getAnswer() != null && topicAnswer.getAnswer().contains(tevOptionSelect.getText() + "")) {
                    tevOptionSelect.setSelected(true);
                } else {
                    tevOptionSelect.setSelected(false);
                }
                layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!resolutionShown) {
                            // The click toggles this row, then rebuilds the answer from every
                            // laid-out row in position order. Selecting C and then A therefore
                            // still gives "AC". Rows that have no holder at that moment add
                            // nothing.
                            tevOptionSelect.setSelected(!tevOptionSelect.isSelected());
                            String answer = "";
                            for (int i = 0; i < revOptionsTopic.getAdapter().getItemCount(); i++) {
                                MultiHolder multiHolder = (MultiHolder) revOptionsTopic.findViewHolderForLayoutPosition(i);
                                if (multiHolder != null) {
                                    if (multiHolder.tevOptionSelect.isSelected()) {
                                        answer += multiHolder.tevOptionSelect.getText();
                                    }
                                }
                            }
                            topicAnswer.setAnswer(answer);
                            WebHelper.load(getActivity(), wevYouAnswer, answer, "未填写答案");
                            // Multiple choice does not reveal the resolution here, so the user can
                            // keep toggling.
                            updateJudgeState();
                        }
                    }
                });
            }
        }

        class SingleHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tev_option_select)
            TextView tevOptionSelect;
            @BindView(R.id.wev_option_select)
            WebView wevOptionSelect;
            @BindView(R.id.layout_option_select)
            FrameLayout layoutOptionSelect;

            public SingleHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void bindOption(AuditKnowledgeViewModel examinationModel, int position) {
                tevOptionSelect.setText((char) (position + 65) + "");
                tevOptionSelect.setBackgroundResource(R.drawable.bg_single_select);
                WebHelper.load(getActivity(), wevOptionSelect, examinationModel.getOptions().get(position), "Option" + position);
                // A row is selected only when its letter equals the whole saved answer.
                tevOptionSelect.setSelected(tevOptionSelect.getText().toString().equals(topicAnswer.getAnswer()));
                layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!resolutionShown) {
                            SingleHolder holder = (SingleHolder) revOptionsTopic.findViewHolderForLayoutPosition(selectedPosition);
                            if (holder != null) {
                                holder.tevOptionSelect.setSelected(false);
                            } else {
                                notifyItemChanged(selectedPosition);
                            }
                            selectedPosition = position;
                            tevOptionSelect.setSelected(true);
                            // Stores the row's letter, for example position 1 becomes "B".
                            topicAnswer.setAnswer((char) (position + 65) + "");
                            WebHelper.load(getActivity(), wevYouAnswer, topicAnswer.getAnswer(), "未填写答案");
                            updateJudgeState();
                        }
                    }
                });
            }
        }
    }

    //更新判断回答是否正确
    private void updateJudgeState() {
        //判断回答是否正确
        boolean b = topicModel.getAnswer().equals(topicAnswer.getAnswer());
        // The comparison is exact string equality between the model's answer and the user's
        // answer.
        tevJudgeAnswer.setText(b ? "回答正确" : "回答错误");
        //通过选中状态区分正确与错误
        tevJudgeAnswer.setSelected(b);
        //单选题与判断题答案选择后直接弹出解析
        if (topicModel.getQuestionType() == 1 || topicModel.getQuestionType() == 3) {
            showResolution(true);
            if (totalListener != null) {
                //通知已作答
                totalListener.onAnswerSubmitted();
            }
        }
    }

    /**
     * The host implements this interface. onTotalLoaded runs on every response, with 0 if "total"
     * is missing. onAnswerSubmitted runs after a single-choice or judge answer.
     */
    public interface TotalListener {
        //数据总数加载完毕的回调
        void onTotalLoaded(int total);

        //回答之后的回调
        void onAnswerSubmitted();
    }
}
