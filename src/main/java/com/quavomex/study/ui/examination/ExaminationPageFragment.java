/*
 * Shows one exam question page, filled from the fragment arguments: mode flag, question view
 * model, title, audio URL and saved answer. Web views show the question text, a child question
 * text and, outside mode 1, the right answer and resolution; mode 2 also shows the user's answer
 * with a right or wrong mark. A RecyclerView lists the answer rows, and its adapter picks a bind
 * method by questionType: 1 and 2 are lettered choice rows, 3 is two rows valued "0" and "1", 4 is
 * one text field per blank, and 5 is one multi-line field. In mode 1 each row edit rebuilds the
 * answer string and passes it through saveAnswer, which updates the shared answer field and
 * reports it to the host's StringCallback. An optional audio player and a vertically draggable bar
 * button are also set up.
 */
package com.quavomex.study.ui.examination;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.viewmodel.TopicViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

/**
 * @description 考试答题页面
 */

public class ExaminationPageFragment extends BaseFragment implements WebHelper.OnWebChromeClient, MediaPlayerController.ProgressListener {

    @BindView(R.id.wev_parent_topic)
    WebView wevParentTopic;
    @BindView(R.id.wev_child_topic)
    WebView wevChildTopic;
    @BindView(R.id.imv_play_topic)
    ImageView imvPlayTopic;
    @BindView(R.id.layout_play_topic)
    LinearLayout layoutPlayTopic;
    @BindView(R.id.rev_options_topic)
    RecyclerView revOptionsTopic;
    @BindView(R.id.layout_right_answer)
    LinearLayout layoutRightAnswer;
    @BindView(R.id.scv_layout_topic)
    NestedScrollView scvLayoutTopic;
    @BindView(R.id.wev_right_answer)
    WebView wevRightAnswer;
    @BindView(R.id.layout_resolution_topic)
    LinearLayout layoutResolutionTopic;
    @BindView(R.id.layout_you_answer)
    LinearLayout layoutYouAnswer;
    @BindView(R.id.wev_you_answer)
    WebView wevYouAnswer;
    @BindView(R.id.wev_resolution_topic)
    WebView wevResolutionTopic;
    @BindView(R.id.seek_bar_play_topic)
    SeekBar seekBarPlayTopic;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.imb_bar_topic)
    ImageButton imbBarTopic;
    @BindView(R.id.view_handler_view_topics_frm)
    View viewHandlerViewTopicsFrm;
    @BindView(R.id.imv_judge_answer)
    ImageView imvJudgeAnswer;
    @BindView(R.id.tev_judge_answer)
    TextView tevJudgeAnswer;
    /**
     * Set in onCreateView and used in onDestroyView; after unbind the bound view fields can no
     * longer be relied on, which is why the delayed hide and the visibility hint check them for
     * null.
     */
    Unbinder unbinder;

    //题目ViewModel
    private TopicViewModel topicViewModel;
    //针对一些子报错提交页面或做答页面的flag
    private int flag;
    /**
     * title holds the text for the parent web view; when the question has no parent id, the
     * subject is appended to it.
     */
    private String title, audioUrl;
    private MediaPlayerController audioPlayer;
    private int questionType;
    /**
     * Host Activity callback, set in onAttach; every answer change made in mode 1 is sent to it.
     */
    private StringCallback answerListener;
    /**
     * Current answer, kept in the format the rows write: letters for choices (for example "AC"),
     * "0" or "1" for the two-row type, "|"-joined blanks with "未做" for empty ones, or plain text
     * for the multi-line field.
     */
    private String answer;
    /**
     * Row index of the current single selection for types 1 and 3, read on the next click to clear
     * that row's mark; it starts at 0.
     */
    private int selectedPosition;
    /**
     * Finger raw Y minus the bar's top margin at ACTION_DOWN, so moves keep the same distance
     * between finger and bar.
     */
    private float dragStartOffset;
    private RelativeLayout.LayoutParams barLayoutParams;
    /**
     * Computed lazily on the first touch of the bar and kept for the fragment's lifetime.
     */
    private float maxTopMargin;// 拖动条的最大顶边距
    @Override
    protected int getLayoutId() {
        return R.layout.examination_page_fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Throws a RuntimeException when the host context does not implement StringCallback, so
        // answerListener is never null once attached; the message names AnswerListener.
        super.onAttach(context);
        // 保证Context实现AnswerListener，如果未实现，则抛出异常
        if (context instanceof StringCallback){
            answerListener = (StringCallback) context;
        }else {
            throw new RuntimeException(context.toString() + " must implement AnswerListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRoot = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before any of the view fields below are used.
        unbinder = ButterKnife.bind(this, mRoot);

        // Arguments and the "topicViewModel" entry must be present, because the view model is
        // dereferenced on the next lines without a check.
        flag = getArguments().getInt("flag");//取出保存的flag值
        topicViewModel = getArguments().getParcelable("topicViewModel");//取出保存的topicViewModel值
        title = getArguments().getString("title");
        audioUrl = getArguments().getString("audioUrl");
        answer = getArguments().getString("answer");
        questionType = topicViewModel.getQuestionType();
        initDragBar();
        // A non-empty audio URL on the view model wins over the argument one; the literal text
        // "null" counts as no URL in both places.
        if (topicViewModel.getAudioUrl() != null && !topicViewModel.getAudioUrl().isEmpty() && !topicViewModel.getAudioUrl().equals("null")){
            audioUrl = topicViewModel.getAudioUrl();
        }
        // The player is created only when a URL exists; otherwise audioPlayer stays null, which
        // the pause, release, visibility and click code all check.
        if (audioUrl != null && !audioUrl.isEmpty() && !audioUrl.equals("null")){
            layoutPlayTopic.setVisibility(View.VISIBLE);
            audioPlayer = new MediaPlayerController(seekBarPlayTopic);
            audioPlayer.setProgressListener(this);
            audioPlayer.load(audioUrl);
        }else {
            layoutPlayTopic.setVisibility(View.GONE);
        }
        // With a parent id, the subject goes to the child web view and the parent view shows only
        // the title. Without one, both go into the parent view: title "Q1 " and subject "text"
        // give "Q1 text".
        if (topicViewModel.getParentId() != null && !topicViewModel.getParentId().isEmpty() && !topicViewModel.getParentId().equals("null")){
            wevChildTopic.setVisibility(View.VISIBLE);
            WebHelper.loadDataWithImgClient(getActivity(),wevChildTopic,topicViewModel.getSubject(),"无子题题面",this);
        }else {
            title += topicViewModel.getSubject();
        }
        WebHelper.loadDataWithImgClient(getActivity(),wevParentTopic,title,"无父题题面",this);
        loadAnswerViews();
        revOptionsTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Dividers are added only for the choice and two-row types; the text field types 4 and 5
        // get none.
        if (questionType < 4){
            revOptionsTopic.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        revOptionsTopic.setAdapter(new OptionAdapter());

        // Hides the empty layout after one second; the null check covers the view having been
        // unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emptyLayout != null){
                    emptyLayout.hide();
                }
            }
        },1000);
        return mRoot;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the page stops being visible, the audio is paused and the icon is reset. The null
        // checks matter because this can run before the view exists or after it is gone.
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser && audioPlayer != null && imvPlayTopic != null) {
            audioPlayer.pause();
            imvPlayTopic.setImageResource(audioPlayer.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    /**
     * Outside mode 1, fills the right answer and resolution views. For type 3 the stored answer
     * "1" shows as 对 and anything else as 错, which requires a non-null stored answer.
     */
    private void loadAnswerViews() {
        // 非作答模式显示正确答案和解析
        if (flag != 1) {
            layoutRightAnswer.setVisibility(View.VISIBLE);
            if (questionType == 3){
                WebHelper.loadDataWithImgClient(getActivity(), wevRightAnswer, topicViewModel.getAnswer().equals("1")?"对":"错", "暂无答案",this);
            }else {
                WebHelper.loadDataWithImgClient(getActivity(), wevRightAnswer, topicViewModel.getAnswer(), "暂无答案",this);
            }
            layoutResolutionTopic.setVisibility(View.VISIBLE);
            WebHelper.loadDataWithImgClient(getActivity(), wevResolutionTopic, topicViewModel.getResolution(), "暂无解析",this);
        }
        // 显示用户的作答及对错
        if (flag == 2) {
            layoutYouAnswer.setVisibility(View.VISIBLE);
            // Correctness is exact string equality, and a missing answer counts as wrong.
            // Multiple-choice letters only match when in the same order as the stored right
            // answer.
            boolean isRight = answer != null && answer.equals(topicViewModel.getAnswer());
            imvJudgeAnswer.setImageResource(isRight ? R.drawable.ic_check_black_24dp_light : R.drawable.ic_close_black_24dp_light);
            tevJudgeAnswer.setText(isRight ? "回答正确" : "回答错误");
            tevJudgeAnswer.setTextColor(ContextCompat.getColor(getActivity(), isRight ? R.color.right_color : R.color.wrong_color));
            WebHelper.loadDataWithImgClient(getActivity(), wevYouAnswer, answer, "无",this);
            // For type 3, "1".equals keeps a null answer from throwing; null shows as 错.
            if (questionType == 3){
                WebHelper.loadDataWithImgClient(getActivity(), wevYouAnswer, "1".equals(answer)?"对":"错", "暂无答案",this);
            }else {
                WebHelper.loadDataWithImgClient(getActivity(), wevYouAnswer, answer, "无",this);
            }
        }
    }

    /**
     * Places the bar a quarter of the way down the area below the status bar: a 1920 px screen
     * with a 60 px status bar gives a top margin of 465.
     */
    private void initDragBar() {
        barLayoutParams = (RelativeLayout.LayoutParams) imbBarTopic.getLayoutParams();
        barLayoutParams.topMargin = (DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity())) / 4;
        imbBarTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getY minus getRawY is minus the bar's top on screen, and adding topMargin turns
                // that into minus the parent's top. The result is the margin that leaves the bar
                // 48 dp above the screen bottom. Example: parent top 200, screen 1920, status bar
                // 60, 48 dp = 144 px gives 1516.
                if (maxTopMargin == 0){
                    maxTopMargin = event.getY() - event.getRawY() + DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity()) - DeviceUtils.dp2px(getActivity(),48) + barLayoutParams.topMargin;
                }
                // Masking drops the pointer index bits, so the action compares cleanly against
                // DOWN and MOVE.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        dragStartOffset = event.getRawY() - barLayoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float newTopMargin = event.getRawY() - dragStartOffset;
                        // Clamped to the range 0 to maxTopMargin so the bar stays inside its
                        // parent.
                        if (newTopMargin < 0) {
                            newTopMargin = 0;
                        } else if (newTopMargin > maxTopMargin) {
                            newTopMargin = maxTopMargin;
                        }
                        barLayoutParams.topMargin = (int) newTopMargin;
                        imbBarTopic.setLayoutParams(barLayoutParams);
                        break;
                }
                // Returning false leaves the event to the button's own touch handling as well.
                return false;
            }
        });
    }

    /**
     * Updating the field first means rows rebound later read the newest answer; the host then gets
     * the same string.
     */
    private void saveAnswer(String answer) {
        this.answer = answer;
        if (answerListener != null) {
            answerListener.onResult(answer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound views must not be used after this call.
        unbinder.unbind();
    }

    @Override
    public void onPageFinished(WebView webView,String title) {
    	switch (webView.getId()) {
		case R.id.wev_parent_topic:
			
			break;
        case R.id.wev_resolution_topic:

            break;
		case R.id.wev_child_topic:
			
			break;

		default:
			break;
		}
    }

    @OnClick(R.id.imv_play_topic)
    public void onViewClicked() {
        if (audioPlayer != null && audioPlayer != null) {
            audioPlayer.togglePlayPause();
            imvPlayTopic.setImageResource(audioPlayer.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onProgress(MediaPlayerController mediaPlayerController, int total, int current) {
        // Only total == -1 is acted on, resetting the icon to play; other progress reports are
        // ignored here.
        if (total == -1){
            try {
                imvPlayTopic.setImageResource(R.drawable.icon_play_play);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void jsAlert(WebView view, String url, String message, JsResult result) {
        PictureShowActivity.startWithPicture(getActivity(),message);
    }

    /**
     * One answer row. Because the class is inner, it reads and writes the fragment's
     * topicViewModel, flag, answer and selectedPosition, so all rows share one answer.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener, View.OnTouchListener {

        @BindView(R.id.tev_option_select)
        TextView tevOptionSelect;
        @BindView(R.id.wev_option_select)
        WebView wevOptionSelect;
        @BindView(R.id.layout_option_select)
        FrameLayout layoutOptionSelect;
        @BindView(R.id.layout_option_text)
        FrameLayout layoutOptionText;
        @BindView(R.id.edt_option_text)
        EditText edtOptionText;
        /**
         * Watcher last attached by this holder. It is removed on rebind so that a recycled holder
         * stops writing answers for its old position.
         */
        private TextWatcher textWatcher;

        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Hides the keyboard when the text field loses focus.
            if (!hasFocus) {
                DeviceUtils.hideKeyboard(edtOptionText, getActivity());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Lets the scroll view intercept touches again; returning false keeps normal EditText
            // touch handling.
            scvLayoutTopic.requestDisallowInterceptTouchEvent(false);
            return false;
         }

        /**
         * 单选项绑定
         */
        public void bindSingleChoice(final int position) {
            // Letters come from the position: 65 is 'A', so row 0 shows "A" and row 2 shows "C".
            tevOptionSelect.setText("" + (char) (position + 65));
            tevOptionSelect.setBackgroundResource(R.drawable.bg_single_select);
            String option = "";
            // A null option list gives an empty option text instead of failing.
            if (topicViewModel.getOption() != null) {
                option = topicViewModel.getOption().get(position);
            }
            WebHelper.load(getActivity(),wevOptionSelect, option,"Option"+position);
            if (flag == 1) {
                // In answering mode the stored answer, if any, marks the chosen letter.
                if (("" + (char) (position + 65)).equals(answer)) {
                    tevOptionSelect.setSelected(true);
                    selectedPosition = position;
                } else {
                    tevOptionSelect.setSelected(false);
                }
            } else {
                // Outside mode 1 the row matching the stored right letter gets the highlighted
                // background; the stored answer must not be null here.
                if (topicViewModel.getAnswer().equals("" + (char) (position + 65))) {
                    tevOptionSelect.setBackgroundResource(R.drawable.bg_single_select_right);
                }
            }
            // The listener is replaced on every bind so it captures this row's current position.
            layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // If the previously selected row is on screen its mark is cleared
                        // directly; if not, it is queued for rebind, which happens after
                        // saveAnswer has updated answer.
                        OptionViewHolder viewHolder = (OptionViewHolder) revOptionsTopic.findViewHolderForLayoutPosition(selectedPosition);
                        if (viewHolder != null) {
                            viewHolder.tevOptionSelect.setSelected(false);
                        } else {
                            revOptionsTopic.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        tevOptionSelect.setSelected(true);
                        saveAnswer("" + (char) (position + 65));
                    }
                }
            });
        }

        /**
         * 多选绑定
         */
        public void bindMultiChoice(final int position) {
            tevOptionSelect.setText("" + (char) (position + 65));
            tevOptionSelect.setBackgroundResource(R.drawable.bg_multi_select);
            String option = "";
            if (topicViewModel.getOption() != null) {
                option = topicViewModel.getOption().get(position);
            }
            WebHelper.load(getActivity(),wevOptionSelect, option,"Option"+position);
            if (flag == 1) {
                // contains means answer "AC" selects rows 0 and 2.
                boolean isSelect = answer != null && answer.contains("" + (char) (position + 65));
                tevOptionSelect.setSelected(isSelect);
            } else {
                if (topicViewModel.getAnswer() != null && topicViewModel.getAnswer().contains("" + (char) (position + 65))) {
                    tevOptionSelect.setBackgroundResource(R.drawable.bg_multi_select_right);
                }
            }
            layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // The clicked row is toggled before the answer is rebuilt, so its new
                        // state is counted.
                        tevOptionSelect.setSelected(!tevOptionSelect.isSelected());
                        String answer = "";
                        // Rebuilds the answer from the rows, in list order: A and C selected give
                        // "AC". Rows not laid out keep their letter from the stored answer.
                        for (int i = 0; i < revOptionsTopic.getAdapter().getItemCount(); i++) {
                            OptionViewHolder viewHolder = (OptionViewHolder) revOptionsTopic.findViewHolderForLayoutPosition(i);
                            if (viewHolder != null && viewHolder.tevOptionSelect.isSelected()) {
                                answer += viewHolder.tevOptionSelect.getText();
                            } else if (viewHolder == null && ExaminationPageFragment.this.answer != null
                                    && ExaminationPageFragment.this.answer.contains("" + (char) (i + 65))) {
                                answer += (char) (i + 65);
                            }
                        }
                        saveAnswer(answer);
                    }
                }
            });
        }

        /**
         * 判断题绑定
         */
        public void bindJudge(final int position) {
            // Row 1 shows a check and 正确, row 0 a cross and 错误; the saved answer is the row index
            // as text, matching how loadAnswerViews reads "1".
            tevOptionSelect.setText("");
            tevOptionSelect.setBackgroundResource(position == 1 ? R.drawable.ic_check_black_24dp : R.drawable.ic_close_black_24dp);
            WebHelper.load(getActivity(),wevOptionSelect, position == 1 ? "正确" : "错误","Option"+position);
            if (flag == 1) {
                if (answer != null && answer.equals("" + position)) {
                    selectedPosition = position;
                    layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                } else {
                    layoutOptionSelect.setBackgroundResource(R.color.transparent);
                }
            } else {
                // Outside mode 1 the row whose index equals the stored right answer is
                // highlighted; all other rows are cleared, since recycled rows may carry an old
                // background.
                if (topicViewModel.getAnswer() != null && topicViewModel.getAnswer().equals("" + position)) {
                    layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                } else {
                    layoutOptionSelect.setBackgroundResource(R.color.transparent);
                }
            }
            layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // Clears the previous selection the same way as the single-choice rows,
                        // then marks this row.
                        OptionViewHolder viewHolder = (OptionViewHolder) revOptionsTopic.findViewHolderForLayoutPosition(selectedPosition);
                        if (viewHolder != null) {
                            viewHolder.layoutOptionSelect.setBackgroundResource(R.color.transparent);
                        } else {
                            revOptionsTopic.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                        saveAnswer("" + position);
                    }
                }
            });
        }

        /**
         * 填空题绑定
         */
        public void bindFillBlank(final int position) {
            // One single-line field per blank, with hints numbered from 1.
            layoutOptionText.setVisibility(View.VISIBLE);
            edtOptionText.setLines(1);
            edtOptionText.setHint("填空 "+(position+1));
            // The old watcher goes before setText, so clearing and restoring the text is not
            // reported as an edit; the new watcher is added only after the text is restored.
            if (textWatcher != null) {
                edtOptionText.removeTextChangedListener(textWatcher);
            }
            edtOptionText.setText("");
            edtOptionText.setOnFocusChangeListener(this);
            edtOptionText.setOnTouchListener(this);
            if (flag == 1) {
                // The saved answer is split on "|": "北京|未做|3" gives three parts, and a part that
                // is empty, "null" or "未做" leaves its field blank.
                if (answer != null && !answer.isEmpty() && !answer.equals("null")) {
                    String[] answers = answer.split("\\|");
                    if (!(answers[position] == null || answers[position].isEmpty() | answers[position].equals("null") | answers[position].equals("未做"))) {
                        edtOptionText.setText(answers[position]);
                    }
                }
                edtOptionText.addTextChangedListener(textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String[] answers;
                        // Saved parts are reused only when their count equals getAnswerLength;
                        // otherwise a fresh array of that length is used. Example: length 3,
                        // answer null, typing "x" in blank 1 gives "未做|x|未做".
                        if (answer != null && topicViewModel.getAnswerLength() == answer.split("\\|").length){
                            answers = answer.split("\\|");
                        }else {
                            answers = new String[topicViewModel.getAnswerLength()];
                        }
                        // Text is trimmed, and an empty or all-space field is stored as "未做".
                        answers[position] = s.toString().trim().isEmpty() ? "未做" : s.toString().trim();
                        String sb = "";
                        for (int i = 0; i < answers.length; i++) {
                            if (answers[i] == null){
                                sb += "未做";
                            }else {
                                sb += (answers[i]);
                            }
                            if (i < answers.length - 1) {
                                sb += "|";
                            }
                        }
                        saveAnswer(sb);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                // Outside mode 1 the stored right answer is split the same way, a missing or "未做"
                // part is left blank, and the field is disabled.
                if (topicViewModel.getAnswer() != null && !topicViewModel.getAnswer().isEmpty() && !topicViewModel.getAnswer().equals("null")) {
                    String[] answers = topicViewModel.getAnswer().split("\\|");
                    if (position < answers.length && answers[position] != null & !answers[position].isEmpty() & !answers[position].equals("null")) {
                        if (!answers[position].equals("未做"))
                            edtOptionText.setText(answers[position]);
                    }
                }
                edtOptionText.setEnabled(false);
            }

        }

        /**
         * 绑定申论
         */
        public void bindEssay(int position) {
            // One five-line field whose whole text is the answer.
            layoutOptionText.setVisibility(View.VISIBLE);
            edtOptionText.setHint("作答区");
            if (textWatcher != null) {
                edtOptionText.removeTextChangedListener(textWatcher);
            }
            edtOptionText.setText("");
            edtOptionText.setLines(5);
            edtOptionText.setOnFocusChangeListener(this);
            edtOptionText.setOnTouchListener(this);
            if (flag == 1) {
                if (answer != null && !answer.isEmpty() && !answer.equals("null")) {
                    edtOptionText.setText(answer);
                }
                edtOptionText.addTextChangedListener(textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change saves the full untrimmed text.
                        saveAnswer(s + "");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else {
                // Outside mode 1 the field shows the stored right answer and is disabled.
                if (topicViewModel.getAnswer() != null && !topicViewModel.getAnswer().isEmpty() && !topicViewModel.getAnswer().equals("null")) {
                    edtOptionText.setText(topicViewModel.getAnswer());
                }
                edtOptionText.setEnabled(false);
            }

        }

    }

    /**
     * Row count depends on questionType. For types 1 and 2 it is the smaller of the option count
     * and getAnswerLength; with 4 options and length 4 that gives 4 rows. Without options it is
     * getAnswerLength. Type 3 always gives 2 rows, type 4 one per blank, and type 5 one.
     */
    private class OptionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            if (questionType == 1 || questionType == 2) {
                if (topicViewModel.getOption() != null)
                    return Math.min(topicViewModel.getOption().size(), topicViewModel.getAnswerLength());
                else
                    return topicViewModel.getAnswerLength();
            } else if (questionType == 3) {
                return 2;
            } else if (questionType == 4) {
                return topicViewModel.getAnswerLength();
            }else if (questionType == 5) {
                return 1;
            }
            // Any other question type shows no rows.
            return 0;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because every holder comes from createOptionViewHolder.
            bindOptionViewHolder((OptionViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOptionViewHolder(parent, viewType);
        }

        public OptionViewHolder createOptionViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.rcv_item_examination_option,
                    parent, false);
            return new OptionViewHolder(view);
        }

        public void bindOptionViewHolder(OptionViewHolder holder, int position) {
            // Exactly one bind method runs for types 1 to 5; for other types nothing is bound, and
            // getItemCount returns 0 for them anyway.
            if (questionType == 1) {
                holder.bindSingleChoice(position);
            }
            if (questionType == 2) {
                holder.bindMultiChoice(position);
            }
            if (questionType == 3) {
                holder.bindJudge(position);
            }
            if (questionType == 4) {
                holder.bindFillBlank(position);
            }
            if (questionType == 5) {
                holder.bindEssay(position);
            }
        }

    }
}
