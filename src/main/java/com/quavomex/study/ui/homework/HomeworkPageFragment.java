/*
 * Shows one homework question inside a fragment and records the user's answer as a single string.
 * onCreateView reads the question, mode, title, audio URL and stored answer from the arguments. It
 * then sets up a draggable bar and optional audio playback, loads the question text into web
 * views, and in modes other than 1 also loads the correct answer and explanation. OptionAdapter
 * and OptionViewHolder build one list row per choice, blank or essay field, depending on the
 * question type. The rows read and write the fragment's userAnswer and selectedIndex, and every
 * edit goes through updateAnswer to the host's AnswerListener. Audio is paused when the page is
 * hidden or paused, and released on destroy.
 */
package com.quavomex.study.ui.homework;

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
import com.quavomex.study.bean.viewmodel.HomeWorkTopicViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

public class HomeworkPageFragment extends BaseFragment implements WebHelper.OnWebChromeClient, MediaPlayerController.ProgressListener {

    /**
     * The hosting activity implements this. It receives the complete answer string after every
     * change, not just the part that changed.
     */
    public interface AnswerListener {
        void onAnswerChanged(String answer);
    }
    Unbinder unbinder;
    private AnswerListener answerListener;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement AnswerListener. Attaching to any other context throws, so
        // answerListener is always set while the fragment is attached.
        if (context instanceof AnswerListener) {
            answerListener = (AnswerListener)context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AnswerListener");
        }
    }

    @BindView(R.id.wev_parent_topic)
    WebView wevParentTopic;
    @BindView(R.id.wev_child_topic)
    WebView wevChildTopic;
    @BindView(R.id.wev_right_answer)
    WebView wevRightAnswer;
    @BindView(R.id.wev_you_answer)
    WebView wevYouAnswer;
    @BindView(R.id.wev_resolution_topic)
    WebView wevResolutionTopic;
    @BindView(R.id.rev_options_topic)
    RecyclerView revOptionsTopic;
    @BindView(R.id.tev_judge_answer)
    TextView tevJudgeAnswer;
    @BindView(R.id.imv_judge_answer)
    ImageView imvJudgeAnswer;
    @BindView(R.id.layout_play_topic)
    LinearLayout layoutPlayTopic;
    @BindView(R.id.layout_right_answer)
    LinearLayout layoutRightAnswer;
    @BindView(R.id.layout_you_answer)
    LinearLayout layoutYouAnswer;
    @BindView(R.id.layout_resolution_topic)
    LinearLayout layoutResolutionTopic;
    @BindView(R.id.seek_bar_play_topic)
    SeekBar seekBarPlayTopic;
    @BindView(R.id.imv_play_topic)
    ImageView imvPlayTopic;
    @BindView(R.id.imb_bar_topic)
    ImageButton imbBarTopic;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * This is read from the "topicViewModel" argument. onCreateView uses it without a null check,
     * so the argument has to be present.
     */
    private HomeWorkTopicViewModel topic;
    //1 作答, 2 查看自己的作答, 其他 查看答案
    private int mode;
    private String title;
    private String audioUrl;
    private String userAnswer;
    /**
     * The value drives the row type: 1 is one letter, 2 is several letters, 3 is two rows answered
     * "0" or "1", 4 is blanks joined by "|", and 5 is one free-text field. Any other value
     * produces no rows.
     */
    private int questionType;
    private MediaPlayerController audioPlayer;
    @BindView(R.id.scv_layout_topic)
    NestedScrollView scvLayoutTopic;
    @BindView(R.id.view_handler_view_topics_frm)
    View viewHandlerViewTopicsFrm;
    /**
     * These are the bar's layout params. setupBarDrag and its touch listener share them and change
     * topMargin in place.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * At ACTION_DOWN this holds the distance between the finger's raw Y and the bar's top margin.
     * Because of it, the bar follows the finger's movement instead of jumping to the finger.
     */
    private float dragStarty;
    /**
     * A value of 0 means "not computed yet". The first touch on the bar computes it.
     */
    private float maxTopMargin;
    /**
     * This is the row currently chosen in single-select and judge questions. It starts at 0 and is
     * used to unmark the previously chosen row when another row is clicked.
     */
    private int selectedIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this,root);
        // getArguments() must not be null. A missing "flag" reads as 0, which falls into the
        // show-correct-answer branch.
        mode = getArguments().getInt("flag");
        topic = (HomeWorkTopicViewModel) getArguments().getParcelable("topicViewModel");
        title = getArguments().getString("title");
        audioUrl = getArguments().getString("audioUrl");
        userAnswer = getArguments().getString("answer");
        questionType = topic.getQuestionType();
        // This must run after ButterKnife.bind, because it reads imbBarTopic's layout params.
        setupBarDrag();
        //加载播放音频
        if(topic.getAudioUrl() != null && !topic.getAudioUrl().isEmpty() && !topic.getAudioUrl().equals("null")) {
            audioUrl = topic.getAudioUrl();
        }
        if(audioUrl == null || audioUrl.isEmpty() || audioUrl.equals("null")) {
            layoutPlayTopic.setVisibility(View.GONE);
        } else {
            layoutPlayTopic.setVisibility(View.VISIBLE);
            // A player exists only when there is a URL. Every other audioPlayer use checks for
            // null for this reason.
            audioPlayer = new MediaPlayerController(seekBarPlayTopic);
            audioPlayer.setProgressListener(this);
            audioPlayer.load(audioUrl);
        }
        //加载问题题面
        if(topic.getParentId() == null || "".equals(topic.getParentId()) || "null".equals(topic.getParentId())) {
            title = (title == null ? "" : title) + topic.getTopic();
        } else {
            wevChildTopic.setVisibility(View.VISIBLE);
            WebHelper.loadDataWithImgClient(getActivity(), wevChildTopic, topic.getTopic(), "无子题题面", this);
        }
        WebHelper.loadDataWithImgClient(getActivity(), wevParentTopic, title, "无父题题面", this);
        //加载题目模式
        loadAnswerViews();
        //加载选项
        revOptionsTopic.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Only choice rows (types 1 to 3) get dividers. Blank and essay rows have none.
        if(questionType < 4) {
            revOptionsTopic.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }
        revOptionsTopic.setAdapter(new OptionAdapter());

        // The loading layout is hidden after a fixed one-second delay, whether or not the pages
        // have finished loading. The null check matters because unbind may already have cleared
        // the field by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //一秒后隐藏加载页面
                if (null != emptyLayout) {
                    emptyLayout.hide();
                }
            }
        },1000);

        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before the view exists, so both the player and the icon are checked.
        // After pausing, the icon is taken from isPlaying so it matches the player's actual state.
        if(!isVisibleToUser && null != audioPlayer && null != imvPlayTopic) {
            audioPlayer.pause();
            imvPlayTopic.setImageResource(audioPlayer.isPlaying()? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(null != audioPlayer) {
            audioPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing here, after the view is gone, ends playback for good. A player is created only
        // in onCreateView.
        if(null != audioPlayer) {
            audioPlayer.release();
        }
    }

    private void loadAnswerViews() {
        //加载答案+解析
        if(mode != 1) {
            layoutRightAnswer.setVisibility(View.VISIBLE);
            // For type 3, a stored answer of "1" is shown as 对 and any other value as 错.
            if(questionType == 3) {
                WebHelper.loadDataWithImgClient(getActivity(), wevRightAnswer, topic.getAnswer().equals("1")?"对":"错", "暂无答案", this);
            } else {
                WebHelper.loadDataWithImgClient(getActivity(), wevRightAnswer, topic.getAnswer(), "暂无答案", this);
            }
            layoutResolutionTopic.setVisibility(View.VISIBLE);
            WebHelper.loadDataWithImgClient(getActivity(), wevResolutionTopic, topic.getResolution(), "暂无解析", this);
        }
        //加载我的答案
        if(mode == 2) {
            layoutYouAnswer.setVisibility(View.VISIBLE);
            // The comparison is exact, and a missing answer counts as wrong. Multi-select
            // answers match only when their letters are in the same order.
            boolean isRight = userAnswer != null && userAnswer.equals(topic.getAnswer());
            // The result icon, the label and the text colour all follow the same isRight flag.
            imvJudgeAnswer.setImageResource(isRight?R.drawable.ic_check_black_24dp_light:R.drawable.ic_close_black_24dp_light);
            tevJudgeAnswer.setText(isRight?"回答正确":"回答错误");
            tevJudgeAnswer.setTextColor(ContextCompat.getColor(getActivity(), (isRight?R.color.right_color:R.color.wrong_color)));
            WebHelper.loadDataWithImgClient(getActivity(), wevYouAnswer, userAnswer, "无", this);
            // For type 3, the user's "1" is shown as 对. Anything else, including a missing answer,
            // is shown as 错.
            if(questionType == 3) {
                WebHelper.loadDataWithImgClient(getActivity(), wevYouAnswer, "1".equals(userAnswer)?"对":"错", "暂无答案", this);
            } else {
                WebHelper.loadDataWithImgClient(getActivity(), wevYouAnswer, userAnswer, "无", this);
            }
        }
    }

    private void setupBarDrag() {
        //题目栏拖拽功能
        layoutParams = (RelativeLayout.LayoutParams) imbBarTopic.getLayoutParams();
        // The bar starts a quarter of the way down the usable height. For example, a 1920 px
        // screen with a 72 px status bar gives (1920 − 72) / 4 = 462.
        layoutParams.topMargin = (DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity())) / 4;
        imbBarTopic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getY − getRawY is minus the bar's top on screen. Adding topMargin back and
                // subtracting 48dp gives the lowest allowed margin. For example, 1920 − 72 − 144 −
                // 600 + 462 = 1566 at 3x density with the bar top at 600 px.
                if(maxTopMargin == 0) {
                    maxTopMargin = event.getY() - event.getRawY()
                            + DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity()) - DeviceUtils.dp2px(getActivity(), 48.0F)
                            + layoutParams.topMargin;
                }
                // The mask removes the pointer-index bits, so a multi-touch down or up still
                // matches by its action alone.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        dragStarty = event.getRawY() - layoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new margin is the raw Y minus the offset, clamped to
                        // 0..maxTopMargin. For example, a down at rawY 700 with margin 462 gives
                        // an offset of 238, and a move to 900 gives a margin of 662.
                        int nowMargin = (int) (event.getRawY() - dragStarty);
                        if (nowMargin < 0) {
                            nowMargin = 0;
                        } else if(nowMargin > maxTopMargin) {
                            nowMargin = (int) maxTopMargin;
                        }
                        layoutParams.topMargin = nowMargin;
                        imbBarTopic.setLayoutParams(layoutParams);
                        break;
                }
                // Returning false lets the button's own touch handling run. That handling consumes
                // the down event because the button is clickable, so the later move events still
                // reach this listener.
                return false;
            }
        });
    }

    /**
     * Every row's edit goes through here. The local copy is what later rebinds read, and the host
     * receives the same full string.
     */
    private void updateAnswer(String newAnswer) {
        userAnswer = newAnswer;
        if(null != answerListener) {
            answerListener.onAnswerChanged(newAnswer);
        }
    }

    /**
     * This toggles playback, then sets the icon from the player's new state.
     */
    @OnClick(R.id.imv_play_topic)
    public void onViewClicked() {
        if(null != audioPlayer && null != audioPlayer) {
            audioPlayer.togglePlayPause();
            imvPlayTopic.setImageResource(audioPlayer.isPlaying()? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (view.getId()) {
            case R.id.wev_child_topic:
                break;
            case R.id.wev_parent_topic:
                break;
            case R.id.wev_right_answer:
                break;
        }
    }

    @Override
    public void jsAlert(WebView view, String url, String message, JsResult result) {
        // The alert message is passed on as the picture to show in PictureShowActivity.
        PictureShowActivity.startWithPicture(getActivity(),message);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears every bound view field. This is why the delayed runnable,
        // setUserVisibleHint and onProgress guard against null views.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_page_fragment;
    }

    //实现进度条变化接口
    @Override
    public void onProgress(MediaPlayerController player, int progress, int max) {
        // A progress of −1 resets the icon to play, and other values are ignored here. The catch
        // covers the icon being gone after the view has been unbound.
        if(progress == -1) {
            try {
                imvPlayTopic.setImageResource(R.drawable.icon_play_play);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //选项页适配器
    private class OptionAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createOptionHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindOption((OptionViewHolder) holder,position);
        }

        public OptionViewHolder createOptionHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.rcv_item_examination_option, parent, false);
            return new OptionViewHolder(view);
        }

        /**
         * questionType chooses at most one bind method. Any other type leaves the inflated row
         * unbound.
         */
        public void bindOption(OptionViewHolder holder, int position) {
            if(questionType == 1) {
                holder.bindSingleSelect(position);
            }
            if(questionType == 2) {
                holder.bindMultiSelect(position);
            }
            if(questionType == 3) {
                holder.bindJudge(position);
            }
            if(questionType == 4) {
                holder.bindFillBlank(position);
            }
            if(questionType == 5) {
                holder.bindEssay(position);
            }
        }

        @Override
        public int getItemCount() {
            // Types 1 and 2 show the smaller of the option count and getAnswerLength. For example,
            // 4 options with a length of 5 give 4 rows. Type 3 always has two rows: 0 is wrong and
            // 1 is right.
            if(questionType == 1 || questionType == 2) {
                if (null != topic.getOption()) {
                    return Math.min(topic.getOption().size(), topic.getAnswerLength());
                } else {
                    return topic.getAnswerLength();
                }
            } else if(questionType == 3){
                return 2;
            } else if(questionType == 4){
                return topic.getAnswerLength();
            } else if(questionType == 5){
                return 1;
            } else {
                return 0;
            }
        }
    }

    //选项页viewholder
    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnFocusChangeListener,View.OnTouchListener{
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

        public OptionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // When the text field loses focus, the keyboard is hidden.
            if(!hasFocus) {
                DeviceUtils.hideKeyboard(edtOptionText,getActivity());
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Touching the field lets the scroll view intercept touches again. Returning false
            // keeps the field's normal touch handling.
            scvLayoutTopic.requestDisallowInterceptTouchEvent(false);
            return false;
        }

        public void bindSingleSelect(final int position) {
            // The letter is 'A' plus the position, so row 0 is "A" and row 2 is "C". The same
            // letter is both shown and stored.
            tevOptionSelect.setText("" + (char) ('A'+position));
            tevOptionSelect.setBackgroundResource(R.drawable.bg_single_select);
            String optionContent = topic.getOption() != null ? topic.getOption().get(position) : "";
            WebHelper.load(getActivity(), wevOptionSelect, optionContent, "Option" + position);
            // In mode 1 the user's letter is marked and its index is remembered. In other modes,
            // the correct letter gets the "right" background instead.
            if (mode == 1) {
                // In answer mode the stored answer, if any, marks the chosen letter.
                if (userAnswer != null && userAnswer.equals("" + (char) ('A'+position))) {
                    tevOptionSelect.setSelected(true);
                    selectedIndex = position;
                }
            } else {
                if (topic.getAnswer().equals("" + (char) ('A'+position))) {
                    tevOptionSelect.setBackgroundResource(R.drawable.bg_single_select_right);
                }
            }

            layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The previous row is unmarked directly if it is laid out; otherwise the
                    // adapter rebinds it. That rebind runs on a later layout pass, after
                    // updateAnswer has already stored the new letter, so the old row comes back
                    // unmarked.
                    if (mode == 1) {
                        //取消前答案选择
                        OptionViewHolder viewHolder = (OptionViewHolder) revOptionsTopic.findViewHolderForLayoutPosition(selectedIndex);
                        if (viewHolder != null) {
                            viewHolder.tevOptionSelect.setSelected(false);
                        } else {
                            revOptionsTopic.getAdapter().notifyItemChanged(selectedIndex);
                        }
                        selectedIndex = position;
                        //改变当前答案选择
                        tevOptionSelect.setSelected(true);
                        updateAnswer("" + (char) ('A'+position));
                    }
                }
            });
        }

        public void bindMultiSelect(final int position) {
            tevOptionSelect.setText("" + (char) ('A'+position));
            tevOptionSelect.setBackgroundResource(R.drawable.bg_multi_select);
            String optionContent = topic.getOption() != null ? topic.getOption().get(position) : "";
            WebHelper.load(getActivity(), wevOptionSelect, optionContent, "Option" + position);
            if (mode == 1) {
                // In mode 1 a row is marked when the stored answer contains its letter anywhere.
                tevOptionSelect.setSelected(userAnswer != null && userAnswer.contains("" + (char) ('A'+position)));
            } else {
                if (topic.getAnswer() != null && topic.getAnswer().contains("" + (char) ('A'+position))) {
                    tevOptionSelect.setBackgroundResource(R.drawable.bg_multi_select_right);
                }
            }

            layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mode == 1) {
                        // The row is toggled first, so the loop below reads this row's new state.
                        tevOptionSelect.setSelected(!tevOptionSelect.isSelected());
                        String newAnswer = "";
                        // The answer is rebuilt in position order, from laid-out rows' selected
                        // state and the stored answer for the rest. With A and C selected it is "AC".
                        for(int i=0;i < revOptionsTopic.getAdapter().getItemCount();i++){
                            OptionViewHolder viewHolder = (OptionViewHolder) revOptionsTopic.findViewHolderForLayoutPosition(i);
                            if(viewHolder != null){
                                if(viewHolder.tevOptionSelect.isSelected()){
                                    newAnswer += viewHolder.tevOptionSelect.getText();
                                }
                            } else if (userAnswer != null && userAnswer.contains("" + (char) ('A'+i))) {
                                newAnswer += (char) ('A'+i);
                            }
                        }
                        updateAnswer(newAnswer);
                    }
                }
            });
        }

        public void bindJudge(final int position) {
            tevOptionSelect.setText("");
            // Row 1 is the check-mark "correct" row and row 0 is the cross row. The stored answer
            // is the row number as text.
            tevOptionSelect.setBackgroundResource((position == 1) ? R.drawable.ic_check_black_24dp : R.drawable.ic_close_black_24dp);
            WebHelper.load(getActivity(), wevOptionSelect, (position == 1) ? "正确" : "错误", "Option" + position);
            // Judge rows show the choice with a background drawable rather than the selected
            // state.
            if (mode == 1) {
                if (userAnswer != null && userAnswer.equals("" + position)) {
                    selectedIndex = position;
                    layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                } else {
                    layoutOptionSelect.setBackgroundResource(R.color.transparent);
                }
            } else {
                if (topic.getAnswer() != null && topic.getAnswer().equals("" + position)) {
                    layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                } else {
                    layoutOptionSelect.setBackgroundResource(R.color.transparent);
                }
            }

            layoutOptionSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This works like single-select but swaps backgrounds, and the answer stored
                    // is "0" or "1".
                    if (mode == 1) {
                        //取消前答案选择
                        OptionViewHolder viewHolder = (OptionViewHolder) revOptionsTopic.findViewHolderForLayoutPosition(selectedIndex);
                        if (viewHolder != null) {
                            viewHolder.layoutOptionSelect.setBackgroundResource(R.color.transparent);
                        } else {
                            revOptionsTopic.getAdapter().notifyItemChanged(selectedIndex);
                        }
                        selectedIndex = position;
                        layoutOptionSelect.setBackgroundResource(R.drawable.bg_layout_shape_click_read);
                        //改变当前答案选择
                        updateAnswer("" + position);
                    }
                }
            });
        }

        /**
         * A fill-blank answer is one string with "|" between blanks, and the placeholder "未做"
         * stands for an empty blank. Row n reads and writes part n.
         */
        public void bindFillBlank(final int position) {
            layoutOptionText.setVisibility(View.VISIBLE);
            edtOptionText.setLines(1);
            edtOptionText.setHint("填空 "+(position+1)+"");
            edtOptionText.setOnFocusChangeListener(this);
            edtOptionText.setOnTouchListener(this);
            if (mode == 1) {
                // Prefilling skips a part that is empty, "null" or the placeholder, so the hint
                // shows instead.
                if (null != userAnswer && !userAnswer.isEmpty() && !userAnswer.equals("null")) {
                    String[] answers = userAnswer.split("\\|");
                    if (position < answers.length && answers[position] != null & !answers[position].isEmpty() & !answers[position].equals("null") & !answers[position].equals("未做")) {
                        edtOptionText.setText(answers[position]);
                    }
                }
                edtOptionText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String[] answers;
                        // The stored parts are reused only when their count equals
                        // getAnswerLength. Otherwise a fresh array is used and the other blanks
                        // become the placeholder.
                        if (userAnswer != null && topic.getAnswerLength() == userAnswer.split("\\|").length) {
                            answers = userAnswer.split("\\|");
                        } else {
                            answers = new String[topic.getAnswerLength()];
                        }
                        // Text is trimmed, and an all-blank field is stored as the placeholder.
                        // For example, with length 3 and "a|未做|c", typing "b" in blank 1 gives
                        // "a|b|c".
                        answers[position] = !s.toString().trim().isEmpty() ? s.toString().trim() : "未做";
                        String newAnswer = "";
                        for (int i = 0; i < answers.length; i++) {
                            if (answers[i] == null) {
                                newAnswer += "未做";
                            } else {
                                newAnswer += answers[i];
                            }
                            if (i < answers.length - 1) {
                                newAnswer += "|";
                            }
                        }
                        updateAnswer(newAnswer);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            } else if (mode == 2) {
                // Mode 2 shows the user's blank and other modes show the correct answer's blank.
                // Both are read-only.
                if (null != userAnswer && !userAnswer.isEmpty() && !userAnswer.equals("null")) {
                    String[] answers = userAnswer.split("\\|");
                    if (position < answers.length && answers[position] != null & !answers[position].isEmpty() & !answers[position].equals("null") & !answers[position].equals("未做")) {
                        edtOptionText.setText(answers[position]);
                    }
                }
                edtOptionText.setEnabled(false);
            } else {
                if (null != topic.getAnswer() && !topic.getAnswer().isEmpty() && !topic.getAnswer().equals("null")) {
                    String[] answers = topic.getAnswer().split("\\|");
                    if (position < answers.length && answers[position] != null & !answers[position].isEmpty() & !answers[position].equals("null") & !answers[position].equals("未做")) {
                        edtOptionText.setText(answers[position]);
                    }
                }
                edtOptionText.setEnabled(false);
            }
        }

        /**
         * The essay answer is the whole field's text. It is never split.
         */
        public void bindEssay(final int position) {
            layoutOptionText.setVisibility(View.VISIBLE);
            edtOptionText.setHint("作答区");
            edtOptionText.setLines(5);
            edtOptionText.setOnFocusChangeListener(this);
            edtOptionText.setOnTouchListener(this);
            if (mode == 1) {
                if (null != userAnswer && !userAnswer.isEmpty() && !userAnswer.equals("null")) {
                    edtOptionText.setText(userAnswer);
                }
                edtOptionText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Every change sends the full text, including an empty string when the
                        // field is cleared.
                        updateAnswer(""+s);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            } else if (mode == 2) {
                if (null != userAnswer && !userAnswer.isEmpty() && !userAnswer.equals("null")) {
                    edtOptionText.setText(userAnswer);
                }
                edtOptionText.setEnabled(false);
            } else {
                // Modes other than 1 and 2 show the correct answer, and the field is disabled.
                if (null != topic.getAnswer() && !topic.getAnswer().isEmpty() && !topic.getAnswer().equals("null")) {
                    edtOptionText.setText(topic.getAnswer());
                }
                edtOptionText.setEnabled(false);
            }
        }
    }
}
