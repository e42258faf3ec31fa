/*
 * Shows one homework question page: the question in one or two WebViews, an optional audio player,
 * a draggable bar, answer inputs and, depending on flag, the reference answer and resolution.
 * newInstance stores the inputs as arguments. onCreateView binds the views, reads those arguments,
 * fills the content, builds the inputs through addAnswerInputs and picks the answer display. With
 * flag 1 the page is editable and each change reaches the host Context through
 * StringCallback.onResult. With flag 0 it shows the reference answer or a teacher-verification
 * prompt, and any other flag grades the stored answer. Audio pauses when the page is hidden or
 * paused and is released in onDestroy; view bindings are cleared in onDestroyView.
 */
package com.quavomex.study.ui.homework.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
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
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.type.QuestionType;
import com.quavomex.study.bean.viewmodel.HomeWorkTopicViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.ui.examination.StringCallback;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.user.UserTeacherAuthenticationActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

/**
 * 作业
 */
public class HwPageTextFragment extends BaseFragment implements WebHelper.OnWebChromeClient, MediaPlayerController.ProgressListener {

    /**
     * Question data taken from the arguments. It supplies the topic, audio URL, parent id, type,
     * reference answer, resolution and number of blanks.
     */
    private HomeWorkTopicViewModel topicViewModel;
    /**
     * flag selects the page mode: 1 is editable, 0 is reference view, anything else is graded
     * view. questionType indexes QuestionType.Str and picks the input kind: 5 is free text, 4 is
     * blanks, and 3 stores "1" or another value.
     */
    private int flag, questionType;
    /**
     * answer is the user's current answer; for blank questions it is the blanks joined with '|'.
     */
    private String title, audioUrl, answer;
    private MediaPlayerController audioPlayer;
    /**
     * The same params object that imbBar holds; dragging mutates it and passes it back through
     * setLayoutParams.
     */
    private RelativeLayout.LayoutParams barLayoutParams;
    /**
     * touchStartY is the raw Y minus the bar's top margin at ACTION_DOWN. maxBarMargin is computed
     * on the first touch, and 0 means not yet computed.
     */
    private float touchStartY = 0, maxBarMargin = 0;
    /**
     * The hosting Context, checked and cast in onAttach.
     */
    private StringCallback answerListener;
    private Unbinder unbinder;
    /**
     * Bound fields stay package-visible so the binding class can assign them; they are null after
     * onDestroyView.
     */
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.seek_bar_play)
    SeekBar seekBarPlay;
    @BindView(R.id.layout_play)
    LinearLayout layoutPlay;
    @BindView(R.id.wev_parent)
    WebView wevParent;
    @BindView(R.id.imb_bar)
    ImageButton imbBar;
    @BindView(R.id.wev_child)
    WebView wevChild;
    @BindView(R.id.tev_type)
    TextView tevType;
    @BindView(R.id.imv_answer)
    ImageView imvAnswer;
    @BindView(R.id.tev_answer)
    TextView tevAnswer;
    @BindView(R.id.rev_options)
    LinearLayout revOptions;
    @BindView(R.id.tev_resolution)
    TextView tevResolution;
    @BindView(R.id.wev_resolution)
    WebView wevResolution;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Arguments go into a Bundle, not fields, so a fragment recreated by the framework gets them
     * back; topicViewModel must be Parcelable.
     */
    public static HwPageTextFragment newInstance(int flag, HomeWorkTopicViewModel topicViewModel, String title, String audioUrl, String answer) {
        Bundle args = new Bundle();
        args.putInt("flag", flag);
        args.putParcelable("topicViewModel", topicViewModel);
        args.putString("title", title);
        args.putString("audioUrl", audioUrl);
        args.putString("answer", answer);

        HwPageTextFragment fragment = new HwPageTextFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Failing at attach time means updateAnswer can rely on a host that implements
        // StringCallback.
        if (!(context instanceof StringCallback)) {
            throw new RuntimeException(context.toString() + " must implement AnswerListener");
        }
        answerListener = (StringCallback) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ex_page_text_fragment;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initDragBar and every view access below.
        unbinder = ButterKnife.bind(this, view);

        // getArguments() is dereferenced directly, which holds when the fragment comes from
        // newInstance.
        flag = getArguments().getInt("flag");
        topicViewModel = getArguments().getParcelable("topicViewModel");
        title = getArguments().getString("title");
        audioUrl = getArguments().getString("audioUrl");
        answer = getArguments().getString("answer");
        questionType = topicViewModel.getQuestionType();
        initDragBar();

        //重载内容
        if (topicViewModel.getAudioUrl() != null && !topicViewModel.getAudioUrl().isEmpty() && !topicViewModel.getAudioUrl().equals("null")) {
            // A usable audio URL on the question overrides the argument. Here and in the checks
            // below, the literal text "null" counts as absent.
            audioUrl = topicViewModel.getAudioUrl();
        }
        // The player exists only when there is audio; otherwise audioPlayer stays null, which
        // every audio callback checks.
        if (audioUrl != null && !audioUrl.isEmpty() && !audioUrl.equals("null")) {
            layoutPlay.setVisibility(View.VISIBLE);
            audioPlayer = new MediaPlayerController(seekBarPlay);
            audioPlayer.setProgressListener(this);

            audioPlayer.load(audioUrl);

        } else {
            layoutPlay.setVisibility(View.GONE);
        }

        String parentId = topicViewModel.getParentId();
        // With a parent id, the topic goes to wevChild and wevParent shows only the title. Without
        // one, the topic is appended, so title "A" and topic "B" show "AB" in wevParent.
        if (parentId != null && !parentId.trim().isEmpty() && !parentId.trim().equals("null")) {
            wevChild.setVisibility(View.VISIBLE);
            WebHelper.loadDataWithImgClient(getActivity(), wevChild, topicViewModel.getTopic(), "", this);
        } else {
            title = title + topicViewModel.getTopic();

        }

        // this receives the jsAlert and onPageFinished callbacks for all three WebViews.
        WebHelper.loadDataWithImgClient(getActivity(), wevParent, title, "", this);
        // questionType must be a valid index into QuestionType.Str, or this throws
        // ArrayIndexOutOfBoundsException.
        tevType.setText(QuestionType.Str[questionType]);

        addAnswerInputs();

        if (flag != 1) {
            if (flag == 0) {
                // In flag 0 mode nothing about the answer is shown when no user is stored.
                if (UserBean.getObject(UserBean.class) != null) {
                    // A user of type 2 whose teacher status is not 1 sees a prompt instead of the
                    // answer. Tapping it asks for confirmation, then opens authentication with the
                    // user's identification and finishes this activity.
                    if (UserBean.getObject(UserBean.class).getUserType() == 2 && UserBean.getObject(UserBean.class).getTeacherStatus() != 1) {
                        tevResolution.setText("您还未验证老师身份，现在去认证？");
                        tevResolution.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                alertPositive("确认退出试卷,去验证教师身份?", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(getActivity(), UserTeacherAuthenticationActivity.class);
                                        intent.putExtra("identification", UserBean.getObject(UserBean.class).getIdentification());
                                        startActivity(intent);
                                        getActivity().finish();
                                    }
                                });

                            }
                        });
                        tevResolution.setVisibility(View.VISIBLE);

                    } else {
                        tevResolution.setVisibility(View.VISIBLE);

                        wevResolution.setVisibility(View.VISIBLE);
                        // For type 3 the stored answer "1" shows as 正确 (correct) and any other
                        // value as 错误 (wrong); other types show the answer text unchanged.
                        String referCorrect = "参考答案：<font color='#68C505'> " + (questionType == 3 ? (topicViewModel.getAnswer().equals("1") ? "正确" : "错误") : topicViewModel.getAnswer()) + " </font><br/>";
                        String resolution;
                        if (topicViewModel.getResolution() != null && !topicViewModel.getResolution().trim().isEmpty() && !topicViewModel.getResolution().trim().equals("null"))
                            resolution = topicViewModel.getResolution();
                        else resolution = "暂无解析";
                        WebHelper.loadDataWithImgClient(getActivity(), wevResolution, referCorrect + resolution, "暂无解析", this);

                    }
                }

            } else {
                String rightAnswer, myAnswer;

                // Blank, missing or "null" values become placeholder text, so each line of the
                // HTML always has a value.
                if (topicViewModel.getAnswer() != null && !topicViewModel.getAnswer().trim().isEmpty() && !topicViewModel.getAnswer().trim().equals("null"))
                    rightAnswer = topicViewModel.getAnswer();
                else rightAnswer = "暂无参考答案";

                if (answer != null && !answer.trim().isEmpty() && !answer.trim().equals("null"))
                    myAnswer = answer;
                else myAnswer = "未作答";

                // Type 3 values are mapped after the placeholder step. A null answer keeps 未作答
                // (not answered), but any non-null value, even blank, becomes 正确 or 错误.
                if (questionType == 3 && topicViewModel.getAnswer() != null) rightAnswer = topicViewModel.getAnswer().equals("1") ? "正确" : "错误";
                if (questionType == 3 && answer != null) myAnswer = answer.equals("1") ? "正确" : "错误";


                String referCorrect = "参考答案：<font color='#68C505'> " + rightAnswer + " </font><br/>你的答案：<font color='#FF6600'>  " + myAnswer + " </font><br/>";
                String resolution;
                if (topicViewModel.getResolution() != null && !topicViewModel.getResolution().trim().isEmpty() && !topicViewModel.getResolution().trim().equals("null"))
                    resolution = topicViewModel.getResolution();
                else resolution = "暂无解析";
                WebHelper.loadDataWithImgClient(getActivity(), wevResolution, referCorrect + resolution, "暂无答案解析", this);

                // Grading compares the display texts exactly. Reference "1" and answer "1" on type
                // 3 both become 正确 and match, while any spacing or case difference in text answers
                // counts as wrong, as do the two placeholders.
                boolean correctAnswer = rightAnswer.equals(myAnswer);
                imvAnswer.setImageResource(correctAnswer ? R.drawable.ic_check_black_24dp_light : R.drawable.ic_close_black_24dp_light);
                tevAnswer.setText(correctAnswer ? "回答正确" : "回答错误");
                tevAnswer.setTextColor(ContextCompat.getColor(getActivity(), correctAnswer ? R.color.right_color : R.color.wrong_color));
                tevAnswer.setVisibility(View.VISIBLE);
                imvAnswer.setVisibility(View.VISIBLE);
                tevResolution.setVisibility(View.VISIBLE);
                wevResolution.setVisibility(View.VISIBLE);
            }
        }

        // Hides the loading overlay one second after creation, whatever the WebViews' progress;
        // the null check covers views that were unbound by then.
        new Handler().postDelayed(new Runnable() {//延迟隐藏加载布局
            @Override
            public void run() {
                if (emptyLayout != null) emptyLayout.hide();
            }
        }, 1000);

        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void addAnswerInputs() {
        // Only editable mode builds inputs: type 5 gets one five-line box whose whole text is the
        // answer, and type 4 gets one single-line box per blank.
        if (flag == 1) {
            if (questionType == 5) {
                EditText editText = new EditText(getActivity());

                // Gives 16 dp side margins and 8 dp padding and vertical margins, converted to
                // pixels for this device.
                int margi = DeviceUtils.dp2px(getActivity(), 16);
                int margi2 = DeviceUtils.dp2px(getActivity(), 8);
                editText.setPadding(margi2, margi2, margi2, margi2);
                LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                textParams.leftMargin = margi;
                textParams.rightMargin = margi;
                textParams.topMargin = margi2;
                textParams.bottomMargin = margi2;
                editText.setLayoutParams(textParams);
                editText.setGravity(Gravity.TOP);
                editText.setHint("作答区");
                editText.setLines(5);
                editText.setBackgroundResource(R.drawable.bg_text_stroke);
                // Consuming ACTION_MOVE keeps drag moves from reaching the EditText; every other
                // action returns false and is handled normally.
                editText.setOnTouchListener(new View.OnTouchListener() {//拦截滑动事件
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
                    }
                });
                editText.addTextChangedListener(new TextWatcher() {
                    @SuppressLint("WrongConstant")
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change reports the full current text, not just the edited part.
                        updateAnswer(s + "");
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                    }
                });
                revOptions.addView(editText);
            }

            if (questionType == 4) {//填空
                // getAnswerLength() gives the number of blanks; at zero, no inputs are added.
                for (int i = 0; i < topicViewModel.getAnswerLength(); i++) {
                    EditText editText = new EditText(getActivity());

                    int margi = DeviceUtils.dp2px(getActivity(), 16);
                    int margi2 = DeviceUtils.dp2px(getActivity(), 8);
                    editText.setPadding(margi2, margi2, margi2, margi2);
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    textParams.leftMargin = margi;
                    textParams.rightMargin = margi;
                    textParams.topMargin = margi2;
                    textParams.bottomMargin = margi2;
                    editText.setLayoutParams(textParams);
                    editText.setHint("填空 " + (i + 1));
                    editText.setInputType(InputType.TYPE_CLASS_TEXT);
                    editText.setLines(1);
                    editText.setMaxLines(1);
                    editText.setBackgroundResource(R.drawable.bg_text_stroke);
                    editText.setOnTouchListener(new View.OnTouchListener() {//拦截滑动事件
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return motionEvent.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    final int index = i;
                    editText.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Rebuilds the joined answer and replaces only this blank. The stored
                            // string is reused only when its '|' split count equals the blank
                            // count; otherwise the other entries start null and print as 未做. With
                            // 3 blanks and "a|未做|c", typing "b" in the second blank gives "a|b|c".
                            String answerStrs[] = new String[topicViewModel.getAnswerLength()];

                            //统计填空信息
                            if (answer != null && topicViewModel.getAnswerLength() == answer.split("\\|").length)
                                answerStrs = answer.split("\\|");
                            //拼接填空信息
                            answerStrs[index] = s.toString().trim().isEmpty() ? "未做" : s.toString().trim();
                            String answerStr = "";
                            for (int j = 0; j < answerStrs.length; j++) {
                                if (answerStrs[j] == null) answerStr += "未做";
                                else answerStr += answerStrs[j];

                                // A separator goes between entries only, so 3 blanks give exactly
                                // two '|'.
                                if (j < answerStrs.length - 1) answerStr += "|";
                            }
                            updateAnswer(answerStr);
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    revOptions.addView(editText);
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Pauses audio when the page becomes invisible and resets the icon. imvPlay is null before
        // binding and after onDestroyView, hence the check.
        if (!isVisibleToUser) {   //不可见
            if (audioPlayer != null && imvPlay != null) {
                audioPlayer.pause();
                imvPlay.setImageResource(audioPlayer.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses audio without touching the icon, since the view may be going away.
        if (audioPlayer != null) audioPlayer.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released in onDestroy rather than onDestroyView, so it lives as long as
        // the fragment instance.
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    private void initDragBar() {
        // The bar starts a quarter of the screen height down for flag 2 and a third otherwise, so
        // a 1920 px screen gives 480 or 640.
        barLayoutParams = (RelativeLayout.LayoutParams) imbBar.getLayoutParams();
        if (flag == 2)
            barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity()) / 4;
        else
            barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity()) / 3;

        imbBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // getY() minus getRawY() is minus the bar's screen top, which is the parent's top
                // plus topMargin. Adding topMargin back leaves minus the parent's top, so the
                // limit keeps the bar 48 dp above the screen bottom less the status bar. With 1920
                // px screen, 60 px status bar, 144 px for 48 dp and the parent at 300, the limit
                // is 1416.
                if (maxBarMargin == 0)
                    maxBarMargin = motionEvent.getY() - motionEvent.getRawY() + DeviceUtils.getScreenHeight(getActivity()) - DeviceUtils.getStatusBarHeight(getActivity()) - DeviceUtils.dp2px(getActivity(), 48) + barLayoutParams.topMargin;

                switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeps the grab point: margin 640 touched at raw Y 900 gives 260, and
                        // moving to raw Y 1000 sets margin 740.
                        touchStartY = motionEvent.getRawY() - barLayoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int topMargin = (int) (motionEvent.getRawY() - touchStartY);
                        // Clamps the margin to the range from 0 to maxBarMargin so the bar cannot
                        // leave the allowed area.
                        topMargin = topMargin < 0 ? 0 : topMargin > maxBarMargin ? (int) maxBarMargin : topMargin;
                        barLayoutParams.topMargin = topMargin;
                        imbBar.setLayoutParams(barLayoutParams);
                }
                // Returning false lets the ImageButton still process the touch itself.
                return false;
            }
        });
    }

    /**
     * 更新答案
     *
     * @param answer 答案
     */
    private void updateAnswer(String answer) {
        // Stores the answer first so the blank watchers rebuild from the latest value, then
        // forwards it to the host.
        HwPageTextFragment.this.answer = answer;
        if (answerListener != null) answerListener.onResult(answer);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; callbacks that fire later must check them, as setUserVisibleHint
        // and the delayed hide do.
        unbinder.unbind();
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Required by WebHelper.OnWebChromeClient; every branch by WebView id is empty.
        if (webView.getId() == R.id.wev_parent) {

        } else if (webView.getId() == R.id.wev_child) {

        } else if (webView.getId() == R.id.wev_resolution) {
        }

    }

    @OnClick(R.id.imv_play)
    public void onViewClicked() {
        // Runs through the binding's click listener; it does nothing when no audio was loaded.
        if (audioPlayer != null) {
            audioPlayer.togglePlayPause();
            imvPlay.setImageResource(audioPlayer.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onProgress(MediaPlayerController player, int currentPosition, int buffingProgress) {
        // Only a currentPosition of -1 is acted on here, by setting the play icon. A null imvPlay
        // after unbinding would throw NullPointerException, which the catch absorbs.
        if (currentPosition == -1) {
            try {
                imvPlay.setImageResource(R.drawable.icon_play_play);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void jsAlert(WebView view, String url, String message, JsResult result) {
        // Passes the alert message from page script to PictureShowActivity as the picture to show.
        PictureShowActivity.startWithPicture(getActivity(), message);
    }
}
