/*
 * Shows one homework question: its stem in web views, optional audio with a seek bar, and a list
 * of option rows. The value of flag picks the mode. In mode 1 the user taps rows and each change
 * goes to the host activity as a string. In mode 0 the reference answer and resolution appear when
 * the stored user passes a check. Any other value also shows the user's own answer and a right or
 * wrong mark. The option holders share fragment state with the fragment: topicModel, flag,
 * userAnswer and selectedPosition. A handle bar can be dragged up and down by changing its top
 * margin.
 */
package com.quavomex.study.ui.homework.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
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

public class HwPageSelectFragment extends BaseFragment implements WebHelper.OnWebChromeClient, MediaPlayerController.ProgressListener {
    @BindView(R.id.wev_child)
    WebView wevChild;
    @BindView(R.id.wev_parent)
    WebView wevParent;
    @BindView(R.id.tev_type)
    TextView tevType;
    @BindView(R.id.rev_options)
    RecyclerView revOptions;
    @BindView(R.id.tev_resolution)
    TextView tevResolution;
    @BindView(R.id.wev_resolution)
    WebView wevResolution;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;
    @BindView(R.id.layout_play)
    LinearLayout layoutPlay;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.seek_bar_play)
    SeekBar seekBarPlay;

    @BindView(R.id.imv_answer)
    ImageView imvAnswer;
    @BindView(R.id.tev_answer)
    TextView tevAnswer;


    @BindView(R.id.imb_bar)
    ImageButton imbBar;

    private String title;
    /**
     * Starts as the answer passed in the arguments and is replaced by updateAnswer on each tap. It
     * holds a letter for single-select, joined letters for multi-select, and "0" or "1" for judge
     * questions.
     */
    private String userAnswer;
    /**
     * Mode read from the arguments. 1 allows answering; 0 shows the answer section only after the
     * user check; any other value shows the reference answer, the user's answer and a correctness
     * mark.
     */
    private int flag;
    private HomeWorkTopicViewModel topicModel;
    private int questionType;

    private String audioUrl;
    private MediaPlayerController player;


    private StringCallback answerListener;

    /**
     * Gap between the finger's raw Y and the bar's top margin at ACTION_DOWN, so that moves keep
     * the bar under the same point of the finger.
     */
    private float touchOffset = 0;
    /**
     * Largest top margin a drag may set. It is computed on the first touch, and 0 means it has not
     * been computed yet.
     */
    private float maxTopMargin = 0;

    /**
     * Position of the chosen row in single-select and judge questions, or -1 before any choice. It
     * is shared by every holder so that a tap can clear the previous row.
     */
    private int selectedPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.ex_page_select_fragment;
    }

    private Unbinder unbinder;
    /**
     * The same params object is changed on every move and set on the bar again, so the new margin
     * takes effect.
     */
    private RelativeLayout.LayoutParams barLayoutParams;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement StringCallback, because updateAnswer reports each answer through
        // it.
        if (context instanceof StringCallback) {
            answerListener = (StringCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AnswerListener");
        }
    }

    /**
     * The bundle keys are read back in onCreateView. topicViewModel must be present, since
     * onCreateView uses it without a null check.
     */
    public static HwPageSelectFragment newInstance(int flag, HomeWorkTopicViewModel data, String title, String audioUrl, String answer) {
        Bundle bundle = new Bundle();
        bundle.putInt("flag", flag);
        bundle.putParcelable("topicViewModel", data);
        bundle.putString("title", title);
        bundle.putString("audioUrl", audioUrl);
        bundle.putString("answer", answer);
        HwPageSelectFragment fragment = new HwPageSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before any view is used, and it returns the unbinder that
        // onDestroyView calls.
        unbinder = ButterKnife.bind(this, view);
        flag = getArguments().getInt("flag");
        topicModel = getArguments().getParcelable("topicViewModel");
        title = getArguments().getString("title");
        audioUrl = getArguments().getString("audioUrl");
        userAnswer = getArguments().getString("answer");

        // questionType drives the layout manager and how rows are bound: 1 binds single-select
        // rows, 2 binds multi-select rows, and 3 binds two judge rows.
        questionType = topicModel.getQuestionType();
        // Runs after flag is read, because the starting bar position depends on whether flag is 2.
        initDragBar();


        // The topic's own audio URL overrides the argument. Null, empty and the literal text
        // "null" all count as absent.
        if (topicModel.getAudioUrl() != null && !topicModel.getAudioUrl().isEmpty() && !topicModel.getAudioUrl().equals("null")) {
            audioUrl = topicModel.getAudioUrl();
        }

        if (audioUrl == null || audioUrl.isEmpty() || audioUrl.equals("null")) {
            layoutPlay.setVisibility(View.GONE);
        } else {
            layoutPlay.setVisibility(View.VISIBLE);
            // The controller drives the seek bar, and this fragment gets progress callbacks so it
            // can reset the play icon.
            player = new MediaPlayerController(seekBarPlay);
            player.setProgressListener(this);
            player.load(audioUrl);
        }


        // A topic with a parent id shows its stem in the child web view. Otherwise the stem is
        // appended to the title, and both go into the parent web view.
        if (topicModel.getParentId() != null && !topicModel.getParentId().trim().isEmpty() && !topicModel.getParentId().trim().equals("null")) {
            wevChild.setVisibility(View.VISIBLE);

            WebHelper.loadDataWithImgClient(getActivity(), wevChild, topicModel.getTopic(), "", this);
        } else {
            title += topicModel.getTopic();
        }

        WebHelper.loadDataWithImgClient(getActivity(), wevParent, title, "", this);
        // Str is indexed directly by questionType, so a type outside the array's range throws
        // here.
        tevType.setText(QuestionType.Str[questionType]);

        // Single-select and multi-select rows are a divided vertical list; any other type uses a
        // two-column grid.
        if (questionType == 2 || questionType == 1) {
            revOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            revOptions.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        } else {
            revOptions.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        }

        revOptions.setAdapter(new OptionAdapter());


        // Answering mode shows no answer or resolution section.
        if (flag != 1) {
            if (flag == 0) {

                // With no stored user, mode 0 leaves the whole answer section hidden.
                if (UserBean.getObject(UserBean.class) != null) {
                    // A type-2 user whose teacher status is not 1 gets a prompt instead of the
                    // answer. Confirming the dialog opens the authentication screen with the
                    // user's identification and finishes the host activity.
                    if (UserBean.getObject(UserBean.class).getUserType() == 2 && UserBean.getObject(UserBean.class).getTeacherStatus() != 1) {
                        tevResolution.setText("认证老师才能查看答案解析，现在去认证？");
                        tevResolution.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

                        String answer = topicModel.getAnswer();
                        // For judge questions a stored answer of "1" shows 正确 and any other value
                        // shows 错误. Other types show the raw answer string.
                        String pre = "参考答案：<font color='#68C505'> " + (questionType == 3 ? (topicModel.getAnswer().equals("1") ? "正确" : "错误") : answer) + " </font><br/>";
                        String resolution = "暂无解析";
                        if (topicModel.getResolution() != null && !topicModel.getResolution().trim().isEmpty() && !topicModel.getResolution().trim().equals("null")) {
                            resolution = topicModel.getResolution();
                        }

                        WebHelper.loadDataWithImgClient(getActivity(), wevResolution, pre + resolution, "暂无解析", this);
                    }
                }

            } else {
                // Both answers fall back to placeholder text when null, blank or "null". Judge
                // values are then mapped to the same two words, so the two sides compare alike.
                String answer = "暂无参考答案";
                if (topicModel.getAnswer() != null && !topicModel.getAnswer().trim().isEmpty() && !topicModel.getAnswer().trim().equals("null")) {
                    answer = topicModel.getAnswer();
                }
                String userAnswerDesc = "未作答";
                if (userAnswer != null && !userAnswer.trim().isEmpty() && !userAnswer.trim().equals("null")) {
                    userAnswerDesc = userAnswer;
                }

                if (questionType == 3 && topicModel.getAnswer() != null) {
                    answer = topicModel.getAnswer().equals("1") ? "正确" : "错误";
                }
                if (questionType == 3 && userAnswer != null && !userAnswer.trim().isEmpty() && !userAnswer.trim().equals("null")) {
                    userAnswerDesc = userAnswer.equals("1") ? "正确" : "错误";
                }

                // The reference answer and the user's answer are colored HTML lines placed in
                // front of the resolution, and all of it loads into one web view.
                String pre = "参考答案：<font color='#68C505'> " + answer + " </font><br/>你的答案：<font color='#FF6600'>  " + userAnswerDesc + " </font><br/>";
                String resolution = "暂无解析";
                if (topicModel.getResolution() != null && !topicModel.getResolution().trim().isEmpty() && !topicModel.getResolution().trim().equals("null")) {
                    resolution = topicModel.getResolution();
                }

                WebHelper.loadDataWithImgClient(getActivity(), wevResolution, pre + resolution, "暂无答案解析", this);

                // Correctness is exact string equality of the two displayed texts. Multi-select
                // letters must therefore match in order; the multi-select tap handler builds them
                // in position order, for example "AC".
                imvAnswer.setImageResource(answer.equals(userAnswerDesc) ? R.drawable.ic_check_black_24dp_light : R.drawable.ic_close_black_24dp_light);
                tevAnswer.setText(answer.equals(userAnswerDesc) ? "回答正确" : "回答错误");
                tevAnswer.setTextColor(ContextCompat.getColor(getActivity(), answer.equals(userAnswerDesc) ? R.color.right_color : R.color.wrong_color));
                tevAnswer.setVisibility(View.VISIBLE);
                imvAnswer.setVisibility(View.VISIBLE);

                tevResolution.setVisibility(View.VISIBLE);
                wevResolution.setVisibility(View.VISIBLE);

            }
        }

        // Hides the loading layout one second after the view is created. The null check covers
        // views already unbound by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emptyLayout != null) {
                    emptyLayout.hide();
                }

            }
        }, 1000);

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Paging away pauses the audio and refreshes the play icon. imvPlay is null before binding
        // and after unbinding.
        if (!isVisibleToUser && player != null && imvPlay != null) {
            player.pause();
            imvPlay.setImageResource(player.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the player once the fragment is destroyed; onPause only pauses it.
        if (player != null) {
            player.release();
        }
    }

    /**
     * Holds one option row. Each bind method fills the row for one question type and sets a tap
     * handler that only acts in answering mode.
     */
    class SelectHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imv_select)
        ImageView imvSelect;
        @BindView(R.id.tev_select)
        TextView tevSelect;
        @BindView(R.id.wev_select)
        WebView wevSelect;
        @BindView(R.id.layout_select)
        FrameLayout layoutSelect;

        public SelectHolder(View vieww) {
            super(vieww);
            ButterKnife.bind(this, vieww);
        }

        public void bindSingleSelect(final int position) {
            // The row letter is 'A' plus the position, so position 0 gives "A" and 2 gives "C".
            // The same letter is compared with the answers.
            tevSelect.setText((char) (position + 65) + "");
            tevSelect.setBackgroundResource(R.drawable.bg_single_select);
            // Without an option list, the row loads an empty string.
            String option = topicModel.getOption() != null ? topicModel.getOption().get(position) : "";

            WebHelper.load(getActivity(), wevSelect, option, "Option" + position);

            // In answering mode the row matching the stored letter is preselected and recorded. In
            // other modes the correct row gets the "right" background.
            if (flag == 1) {
                if (((char) (position + 65) + "").equals(userAnswer)) {
                    tevSelect.setSelected(true);
                    selectedPosition = position;
                }
            } else {

                // Needs a stored user in every non-answering mode; in mode 0 a type-2 user also
                // needs teacher status 1, as in onCreateView.
                if (UserBean.getObject(UserBean.class) != null && (flag != 0 || (UserBean.getObject(UserBean.class).getUserType() != 2 || UserBean.getObject(UserBean.class).getTeacherStatus() == 1))) {
                    if (topicModel.getAnswer().equals((char) (position + 65) + "")) {
                        tevSelect.setBackgroundResource(R.drawable.bg_single_select_right);
                    }
                }
            }

            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // Clears the previous choice on its holder if that row is laid out.
                        // Otherwise the row is marked changed so it gets rebound.
                        SelectHolder holder = (SelectHolder) revOptions.findViewHolderForLayoutPosition(selectedPosition);
                        if (holder != null) {
                            holder.tevSelect.setSelected(false);
                        } else {
                            revOptions.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        tevSelect.setSelected(true);
                        updateAnswer(((char) (position + 65)) + "");
                    }
                }
            });
        }


        public void bindMultiSelect(final int position) {
            tevSelect.setText((char) (position + 65) + "");
            tevSelect.setBackgroundResource(R.drawable.bg_multi_select);
            String option = topicModel.getOption() != null ? topicModel.getOption().get(position) : "";

            WebHelper.load(getActivity(), wevSelect, option, "Option" + position);

            if (flag == 1) {
                // Preselects this row when the stored answer contains its letter, for example "B"
                // within "AB".
                tevSelect.setSelected(userAnswer != null && userAnswer.contains(((char) (position + 65) + "")));
            } else {
                if (UserBean.getObject(UserBean.class) != null && (flag != 0 || (UserBean.getObject(UserBean.class).getUserType() != 2 || UserBean.getObject(UserBean.class).getTeacherStatus() == 1))) {
                    if (topicModel.getAnswer() != null && topicModel.getAnswer().contains((char) (position + 65) + "")) {
                        tevSelect.setBackgroundResource(R.drawable.bg_multi_select_right);
                    }
                }
            }

            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // The tapped row is toggled first, so the loop below reads its new state.
                        tevSelect.setSelected(!tevSelect.isSelected());
                        String str = "";
                        // The multi-select answer joins the letters of selected rows in position
                        // order; for example, A and C selected gives "AC". Rows other than the
                        // tapped one are read from the stored answer.
                        for (int i = 0, len = revOptions.getAdapter().getItemCount(); i < len; i++) {
                            String letter = (char) (i + 65) + "";
                            if (i == position ? tevSelect.isSelected() : (userAnswer != null && userAnswer.contains(letter)))
                                str += letter;
                        }
                        updateAnswer(str);
                    }
                }
            });
        }


        /**
         * Judge rows show only an image. Position 0 is the false image and 1 the true one, and the
         * recorded answer is the position as text.
         */
        public void bindJudge(final int position) {
            imvSelect.setVisibility(View.VISIBLE);
            tevSelect.setVisibility(View.GONE);
            wevSelect.setVisibility(View.GONE);


            if (position == 0) {
                imvSelect.setImageResource(R.drawable.bg_select_judge_false);
            }
            if (position == 1) {
                imvSelect.setImageResource(R.drawable.bg_select_judge_ture);
            }

            if (flag == 1) {
                if ((position + "").equals(userAnswer)) {
                    imvSelect.setSelected(true);
                    selectedPosition = position;
                }
            } else {
                if (UserBean.getObject(UserBean.class) != null && (flag != 0 || (UserBean.getObject(UserBean.class).getUserType() != 2 || UserBean.getObject(UserBean.class).getTeacherStatus() == 1))) {
                    // The correct judge row is marked through its selected state rather than
                    // through a background.
                    if (topicModel.getAnswer().equals(position + ""))
                        imvSelect.setSelected(true);
                }
            }

            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        SelectHolder holder = (SelectHolder) revOptions.findViewHolderForLayoutPosition(selectedPosition);
                        if (holder != null) {
                            holder.imvSelect.setSelected(false);
                        } else {
                            revOptions.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        imvSelect.setSelected(true);
                        updateAnswer(position + "");
                    }
                }
            });
        }
    }

    private class OptionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {

            // Judge questions always have two rows. Otherwise the option count is capped by the
            // answer length: 5 options with an answer length of 4 give 4 rows. With no option list
            // the answer length alone sets the count.
            if (questionType == 3) {
                return 2;
            } else if (topicModel.getOption() != null) {
                return Math.min(topicModel.getOption().size(), topicModel.getAnswerLength());
            } else {
                return topicModel.getAnswerLength();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectHolder(getActivity().getLayoutInflater().inflate(R.layout.rcv_item_ex_selec_option, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            SelectHolder itemHolder = (SelectHolder) holder;
            // Dispatches on questionType; for any other type the rows stay unfilled.
            if (questionType == 1) {
                itemHolder.bindSingleSelect(position);
            }

            if (questionType == 2) {
                itemHolder.bindMultiSelect(position);
            }

            if (questionType == 3) {
                itemHolder.bindJudge(position);
            }

        }
    }


    /**
     * The bar starts a quarter of the screen height down when flag is 2, and a third otherwise. On
     * a 1920 px screen that is 480 or 640.
     */
    private void initDragBar() {
        barLayoutParams = (RelativeLayout.LayoutParams) imbBar.getLayoutParams();
        if (flag == 2) {
            barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity()) / 4;
        } else {
            barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity()) / 3;
        }


        imbBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (maxTopMargin == 0) {
                    // getY minus getRawY is minus the bar's top on screen. Adding the current
                    // margin and the screen height, less the status bar and 48dp, gives the
                    // largest margin the drag may reach.
                    maxTopMargin = (event.getY() - event.getRawY()) + DeviceUtils.getScreenHeight(getActivity())
                            - DeviceUtils.getStatusBarHeight(getActivity()) - DeviceUtils.dp2px(getActivity(), 48) + barLayoutParams.topMargin;
                }
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchOffset = event.getRawY() - barLayoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Clamps the new margin to the range 0 to maxTopMargin. With rawY 900 and
                        // an offset of 100 the margin becomes 800, unless that exceeds the limit.
                        int top = (int) (event.getRawY() - touchOffset);
                        if (top < 0) {
                            top = 0;
                        } else if (top > maxTopMargin) {
                            top = (int) maxTopMargin;
                        }
                        barLayoutParams.topMargin = top;
                        imbBar.setLayoutParams(barLayoutParams);
                        break;
                }
                // Returns false so the button's own touch handling still runs.
                return false;
            }
        });
    }

    private void updateAnswer(String str) {
        // userAnswer is updated first because row rebinding and the multi-select join both read
        // it.
        userAnswer = str;
        if (answerListener != null) {
            answerListener.onResult(str);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; later callbacks check for null or catch the failure.
        unbinder.unbind();
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        // Every web view reports here, and no view needs handling when its page finishes.
        switch (webView.getId()) {
            case R.id.wev_child:
                break;
            case R.id.wev_parent:
                break;
            case R.id.wev_resolution:
                break;
        }
    }

    @OnClick({R.id.imv_play})
    public void onViewClicked() {
        if (player != null && player != null) {
            // Toggles playback, then sets the icon from the resulting state.
            player.togglePlayPause();
            imvPlay.setImageResource(player.isPlaying() ? R.drawable.icon_play_pause : R.drawable.icon_play_play);
        }
    }

    @Override
    public void onProgress(MediaPlayerController player, int progress, int duration) {
        // A progress of -1 resets the icon to play. Any exception from setting it, such as after
        // the views are unbound, is printed instead of thrown.
        if (progress == -1) {
            try {
                imvPlay.setImageResource(R.drawable.icon_play_play);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void jsAlert(WebView view, String url, String message, JsResult result) {
        // The page's alert message is passed on as a picture to show in PictureShowActivity.
        PictureShowActivity.startWithPicture(getActivity(), message);
    }
}
