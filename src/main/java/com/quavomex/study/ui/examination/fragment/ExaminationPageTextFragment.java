/*
 * Shows one exam question page: the question HTML in one or two web views, an optional audio
 * player, a draggable bar, and, depending on the mode, answer inputs, the reference answer, or the
 * user's answer graded against it. newInstance packs the arguments, onAttach requires the host to
 * be a StringCallback, and onCreateView binds the views, reads the arguments, positions the bar,
 * loads the web content and then builds the inputs. Each edit goes through updateAnswer, which
 * stores the text and forwards it to the host. The audio controller is paused when the page is
 * hidden or paused and released in onDestroy, and image taps reported through jsAlert open a
 * picture viewer.
 */
package com.quavomex.study.ui.examination.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.quavomex.study.bean.viewmodel.TopicViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.ui.examination.StringCallback;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.user.UserTeacherAuthenticationActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

public class ExaminationPageTextFragment extends BaseFragment
    implements WebHelper.OnWebChromeClient, MediaPlayerController.ProgressListener {

  @BindView(R.id.imv_play) ImageView imvPlay;
  @BindView(R.id.seek_bar_play) SeekBar seekBarPlay;
  @BindView(R.id.layout_play) LinearLayout layoutPlay;
  @BindView(R.id.wev_parent) WebView wevParent;
  @BindView(R.id.imb_bar) ImageButton imbBar;
  @BindView(R.id.wev_child) WebView wevChild;
  @BindView(R.id.tev_type) TextView tevType;
  @BindView(R.id.imv_answer) ImageView imvAnswer;
  @BindView(R.id.tev_answer) TextView tevAnswer;
  @BindView(R.id.rev_options) LinearLayout revOptions;
  @BindView(R.id.tev_resolution) TextView tevResolution;
  @BindView(R.id.wev_resolution) WebView wevResolution;
  @BindView(R.id.empty_layout) EmptyLayout emptyLayout;

  /**
   * Copied from the "flag" argument. 1 builds answer inputs, 0 shows the reference answer and
   * analysis, and any other value shows the graded comparison; 2 also starts the bar higher.
   */
  private int mode;
  private TopicViewModel topic;
  private String title;
  private String audioUrl;
  /**
   * Starts as the saved user answer from the arguments and is replaced by updateAnswer on every
   * edit; for fill-in-the-blank it holds the blanks joined with "|".
   */
  private String answer;
  private int questionType;
  private StringCallback answerListener;
  /**
   * Shared by setupBarDrag and its touch listener; changing topMargin on it is what moves the bar.
   */
  private RelativeLayout.LayoutParams barLayoutParams;
  /**
   * The gap between the finger and the bar's top margin, captured at ACTION_DOWN so the bar does
   * not jump to the finger.
   */
  private float barTouchStartY = 0;
  /**
   * 0 means not yet computed; the first touch on the bar computes the lowest allowed top margin
   * and keeps it.
   */
  private float barMaxTop = 0;
  /**
   * Stays null when there is no usable audio URL, which is why every use checks for null first.
   */
  private MediaPlayerController audioPlayer;
  private Unbinder unbinder;

  /**
   * onCreateView reads these keys back; topicViewModel must be non-null, because onCreateView
   * calls topic.getQuestionType() on it directly.
   */
  public static ExaminationPageTextFragment newInstance(int flag, TopicViewModel topicViewModel,
      String title, String audioUrl, String answer) {
    Bundle args = new Bundle();
    args.putInt("flag", flag);
    args.putParcelable("topicViewModel", topicViewModel);
    args.putString("title", title);
    args.putString("audioUrl", audioUrl);
    args.putString("answer", answer);
    ExaminationPageTextFragment fragment = new ExaminationPageTextFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.ex_page_text_fragment;
  }

  @Override public void onAttach(Context context) {
    super.onAttach(context);
    // A host that is not a StringCallback fails at attach time rather than when the first answer
    // is typed.
    if (context instanceof StringCallback) {
      answerListener = (StringCallback) context;
    } else {
      throw new RuntimeException(context.toString() + " must implement AnswerListener");
    }
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = super.onCreateView(inflater, container, savedInstanceState);
    // Binding has to come before setupBarDrag and the view setup below, which use the bound
    // fields; the unbinder is kept for onDestroyView.
    unbinder = ButterKnife.bind(this, view);
    mode = getArguments().getInt("flag");
    topic = getArguments().getParcelable("topicViewModel");
    title = getArguments().getString("title");
    audioUrl = getArguments().getString("audioUrl");
    answer = getArguments().getString("answer");
    questionType = topic.getQuestionType();

    setupBarDrag();

    // A non-blank audio URL on the topic overrides the one passed in. The literal text "null"
    // counts as absent here, and also in the parent id, answer and resolution checks below.
    if (topic.getAudioUrl() != null && !topic.getAudioUrl().isEmpty() && !topic.getAudioUrl().equals("null")) {
      audioUrl = topic.getAudioUrl();
    }

    // The player is created only for a usable URL; otherwise the play row is hidden and
    // audioPlayer stays null.
    if (audioUrl != null && !audioUrl.isEmpty() && !audioUrl.equals("null")) {
      layoutPlay.setVisibility(View.VISIBLE);
      audioPlayer = new MediaPlayerController(seekBarPlay);
      audioPlayer.setProgressListener(this);
      audioPlayer.load(audioUrl);
    } else {
      layoutPlay.setVisibility(View.GONE);
    }

    // A topic with a parent shows its own subject in the child web view and only the title in
    // wevParent. Without a parent, the subject is appended to the title, so "1. " plus "<p>x</p>"
    // becomes "1. <p>x</p>" in wevParent.
    if (topic.getParentId() != null && !topic.getParentId().trim().isEmpty() &&
            !topic.getParentId().trim().equals("null")) {
      wevChild.setVisibility(View.VISIBLE);
      WebHelper.loadDataWithImgClient(getActivity(), wevChild, topic.getSubject(), "", this);
    } else {
      title = title + topic.getSubject();
    }
    WebHelper.loadDataWithImgClient(getActivity(), wevParent, title, "", this);
    // QuestionType.Str is indexed by questionType, so a type outside that array's range throws
    // here.
    tevType.setText(QuestionType.Str[questionType]);
    setupInputViews();
    if (mode == 1) {

    } else if (mode == 0) {
      // With no stored user, mode 0 leaves both resolution views in their layout state and shows
      // no answer.
      if (UserBean.getObject(UserBean.class) != null) {
        // A user of type 2 whose teacher status is not 1 sees a prompt instead of the answer.
        // Confirming it opens teacher authentication with the user's identification and finishes
        // the host activity, which leaves the exam.
        if (UserBean.getObject(UserBean.class).getUserType() == 2 &&
            UserBean.getObject(UserBean.class).getTeacherStatus() != 1) {
          tevResolution.setText("您还未验证老师身份，现在去认证？");
          tevResolution.setOnClickListener(v -> alertPositive("确认退出试卷,去验证教师身份?", (dialog, which) -> {
            Intent intent = new Intent(getActivity(), UserTeacherAuthenticationActivity.class);
            intent.putExtra("identification", UserBean.getObject(UserBean.class).getIdentification());
            startActivity(intent);
            getActivity().finish();
          }));
          tevResolution.setVisibility(View.VISIBLE);
        } else {
          tevResolution.setVisibility(View.VISIBLE);
          wevResolution.setVisibility(View.VISIBLE);
          String answerStr = topic.getAnswer();
          // For type 3, a stored answer of "1" is shown as 正确 and any other value as 错误.
          if (questionType == 3) {
            answerStr = topic.getAnswer().equals("1") ? "正确" : "错误";
          }
          String answer = "参考答案：<font color='#68C505'> "
              + answerStr + " </font>" + "<br/>";
          String reachableAnalysis = "暂无解析";
          if (topic.getResolution() != null && !topic.getResolution().trim().isEmpty() && !topic.getResolution().trim().equals("null")) {
            reachableAnalysis = topic.getResolution();
          }
          WebHelper.loadDataWithImgClient(getActivity(), wevResolution, answer + reachableAnalysis, "暂无解析", this);
        }
      }
    } else {
      String topicAnswer = "暂无参考答案";
      if (topic.getAnswer() != null && !topic.getAnswer().trim().isEmpty() && !topic.getAnswer().trim().equals("null")) {
        topicAnswer = topic.getAnswer();
      }
      String userAnswer = "未作答";
      if (answer != null && !answer.trim().isEmpty() && !answer.trim().equals("null")) {
        userAnswer = answer;
      }
      // These conversions run after the blank checks, so for type 3 a non-null blank reference
      // answer still ends up as 错误, while a null user answer keeps 未作答.
      if (questionType == 3 && topic.getAnswer() != null) {
        topicAnswer = topic.getAnswer().equals("1") ? "正确" : "错误";
      }
      if (questionType == 3 && answer != null) {
        userAnswer = answer.equals("1") ? "正确" : "错误";
      }

      String answerStr = "参考答案：<font color='#68C505'> "
          + topicAnswer + " </font>"
          + "<br/>" + "你的答案：<font color='#FF6600'>  " + userAnswer + " </font>" + "<br/>";
      String reachableAnalysis = "暂无解析";
      if (topic.getResolution() != null && !topic.getResolution().trim().isEmpty() && !topic.getResolution().trim().equals("null")) {
        reachableAnalysis = topic.getResolution();
      }
      WebHelper.loadDataWithImgClient(getActivity(), wevResolution, answerStr + reachableAnalysis, "暂无答案解析", this);
      // Correctness is an exact comparison of the displayed strings. Reference "A" against user
      // "a" counts as wrong, and a missing reference ("暂无参考答案") against no answer ("未作答") also
      // counts as wrong.
      imvAnswer.setImageResource(topicAnswer.equals(userAnswer) ?
          R.drawable.ic_check_black_24dp_light : R.drawable.ic_close_black_24dp_light);
      tevAnswer.setText(topicAnswer.equals(userAnswer) ? "回答正确" : "回答错误");
      tevAnswer.setTextColor(ContextCompat.getColor(getActivity(),
          topicAnswer.equals(userAnswer) ? R.color.right_color : R.color.wrong_color));
      tevAnswer.setVisibility(View.VISIBLE);
      imvAnswer.setVisibility(View.VISIBLE);
      tevResolution.setVisibility(View.VISIBLE);
      wevResolution.setVisibility(View.VISIBLE);
    }

    // The loading overlay is hidden after one second whether or not the pages have loaded; the
    // null check covers a view already unbound by onDestroyView.
    new Handler().postDelayed(new Runnable() {
      @Override public void run() {
        if (emptyLayout != null) {
          emptyLayout.hide();
        }
      }
    }, 1000);
    return view;
  }

  /**
   * Acts only in mode 1. Type 5 gets one five-line box whose whole text is the answer, and type 4
   * gets topic.getAnswerLength() single-line boxes, one per blank; other types get nothing here.
   */
  private void setupInputViews() {
    if (mode == 1) {
      if (questionType == 5) {
        EditText editText = new EditText(getActivity());
        int margin = DeviceUtils.dp2px(getActivity(), 16);
        int padding = DeviceUtils.dp2px(getActivity(), 8);
        editText.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = padding;
        layoutParams.bottomMargin = padding;
        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.TOP);
        editText.setHint("作答区");
        editText.setLines(5);
        editText.setBackgroundResource(R.drawable.bg_text_stroke);

        // Returning true for ACTION_MOVE consumes drag events before the EditText handles them,
        // while taps and other events still reach it.
        editText.setOnTouchListener(new View.OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent event) {
            return (event.getAction() == MotionEvent.ACTION_MOVE);
          }
        });
        editText.addTextChangedListener(new TextWatcher() {
          @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          }
          @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Every change replaces the whole answer with the box's current text.
            updateAnswer(s + "");
          }
          @Override public void afterTextChanged(Editable s) {
          }
        });
        revOptions.addView(editText);
      }
      if (questionType == 4) {
        for (int i = 0; i < topic.getAnswerLength(); i++) {
          final int position = i;
          EditText editText = new EditText(getActivity());
          int margin = DeviceUtils.dp2px(getActivity(), 16);
          int padding = DeviceUtils.dp2px(getActivity(), 8);
          editText.setPadding(padding, padding, padding, padding);
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT);
          layoutParams.leftMargin = margin;
          layoutParams.rightMargin = margin;
          layoutParams.topMargin = padding;
          layoutParams.bottomMargin = padding;
          editText.setLayoutParams(layoutParams);
          editText.setHint("填空 " + (i + 1));
          editText.setInputType(InputType.TYPE_CLASS_TEXT);
          editText.setLines(1);
          editText.setMaxLines(1);
          editText.setBackgroundResource(R.drawable.bg_text_stroke);

          editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
              return (event.getAction() == MotionEvent.ACTION_MOVE);
            }
          });
          editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              // Reuses the current answer split on "|" only when it has exactly answerLength
              // parts; otherwise it starts from nulls. With 3 blanks and no answer, typing "cat"
              // in blank 2 gives "未做|cat|未做", and then "dog" in blank 1 gives "dog|cat|未做".
              String[] answers;
              if (answer != null && topic.getAnswerLength() == answer.split("\\|").length) {
                answers = answer.split("\\|");
              } else {
                answers = new String[topic.getAnswerLength()];
              }
              // An emptied blank is stored as "未做", not as an empty string, so the part count
              // stays stable on the next split.
              answers[position] = s.toString().trim().isEmpty() ? "未做" : s.toString().trim();
              String answerStr = "";
              for (int i = 0; i < answers.length; i++) {
                if (answers[i] == null) {
                  answerStr += "未做";
                } else {
                  answerStr += answers[i];
                }
                if (i < answers.length - 1) {
                  answerStr += "|";
                }
              }
              updateAnswer(answerStr);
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
    // Runs when the page is hidden, for example when it is swiped away. imvPlay is checked because
    // this can be called before the views are bound or after they are unbound.
    if (!isVisibleToUser) {
      if (audioPlayer != null && imvPlay != null) {
        audioPlayer.pause();
        imvPlay.setImageResource(audioPlayer.isPlaying() ?
                R.drawable.icon_play_pause : R.drawable.icon_play_play);
      }
    }
  }

  @Override public void onPause() {
    super.onPause();
    // Only pauses playback; the play icon is not updated here.
    if (this.audioPlayer != null) {
      this.audioPlayer.pause();
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Releases the player in onDestroy, after the views are gone; a recreated view builds a new
    // controller.
    if (audioPlayer != null) {
      audioPlayer.release();
    }
  }

  private void setupBarDrag() {
    barLayoutParams = (RelativeLayout.LayoutParams) imbBar.getLayoutParams();
    // Sets the starting top margin. On a 1920 px screen it is 480 in mode 2 and 640 otherwise.
    if (mode == 2) {
      barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity()) / 4;
    } else {
      barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity()) / 3;
    }
    imbBar.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // event.getY() - event.getRawY() is minus the bar's top on screen. With distance 1920 - 72
        // - 144 = 1704, a bar at 712 on screen and a margin of 640, barMaxTop is -712 + 1704 + 640
        // = 1632.
        if (barMaxTop == 0) {
          int screenHeight = DeviceUtils.getScreenHeight(getActivity());
          int statsBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
          int tabHeight = DeviceUtils.dp2px(getActivity(), 48);
          int distance = screenHeight - statsBarHeight - tabHeight;
          barMaxTop = event.getY() - event.getRawY() + distance +
                  barLayoutParams.topMargin;
        }
        int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
          case MotionEvent.ACTION_DOWN: {
            barTouchStartY = event.getRawY() - barLayoutParams.topMargin;
            break;
          }
          case MotionEvent.ACTION_MOVE: {
            // Clamped to between 0 and barMaxTop. Starting at margin 640 with the finger down at
            // 700 gives an offset of 60, so a move to 2000 yields 1940, which is clamped to 1632.
            float top = event.getRawY() - barTouchStartY;
            barLayoutParams.topMargin = (top < 0) ? 0 :
                (top > barMaxTop) ? (int) barMaxTop : (int) top;
            imbBar.setLayoutParams(barLayoutParams);
            break;
          }
        }
        // Not consuming the event lets the button still handle its own touch processing after the
        // drag logic.
        return false;
      }
    });
  }

  /**
   * Keeps the local copy current so the fill-in-the-blank watcher can rebuild from it, then
   * reports the answer to the host.
   */
  private void updateAnswer(String s) {
    this.answer = s;
    if (answerListener != null) {
      answerListener.onResult(s);
    }
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Clears the bound fields, so later callbacks such as the delayed overlay hide or
    // setUserVisibleHint see null views.
    unbinder.unbind();
  }

  @Override public void onPageFinished(WebView view, String url) {
    if (view.getId() == R.id.wev_parent) {

    } else if (view.getId() == R.id.wev_child) {

    } else if (view.getId() == R.id.wev_resolution) {

    }

  }

  @OnClick(R.id.imv_play)
  public void onViewClicked() {
    // Without a player, for example when the topic has no audio, clicks do nothing; otherwise the
    // icon is switched to match the new playing state.
    if (audioPlayer != null) {
      if (audioPlayer == null) {
        return;
      }
      audioPlayer.togglePlayPause();
      imvPlay.setImageResource(audioPlayer.isPlaying() ?
              R.drawable.icon_play_pause : R.drawable.icon_play_play);
    }
  }

  @Override public void onProgress(MediaPlayerController controller, int position, int max) {
    // A position of -1 resets the icon to play. Exceptions, such as imvPlay already being cleared
    // by unbind, are caught and printed.
    if (position == -1) {
      try {
        imvPlay.setImageResource(R.drawable.icon_play_play);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Treats the alert message s1 as the picture to display and opens it in PictureShowActivity.
   */
  @Override public void jsAlert(WebView webView, String s, String s1, JsResult jsResult) {
    PictureShowActivity.startWithPicture(getActivity(), s1);
  }
}
