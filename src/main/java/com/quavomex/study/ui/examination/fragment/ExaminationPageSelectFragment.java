/*
 * Shows one exam question of single choice, multiple choice or true/false type: question text in
 * web views, an optional audio clip and a list of options, then either records taps as an answer
 * or shows the reference answer and resolution, depending on flag. onCreateView reads the
 * arguments packed by newInstance and builds, in order, the drag bar, audio player, question HTML,
 * option list and answer panel. OptionAdapter creates SelectHolder rows whose bind methods style
 * them by questionType; with flag 1 a tap updates the shared answer and selectedPosition and sends
 * the answer to the host through StringCallback.
 */
package com.quavomex.study.ui.examination.fragment;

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
import com.quavomex.study.bean.viewmodel.TopicViewModel;
import com.quavomex.study.helper.WebHelper;
import com.quavomex.study.ui.examination.StringCallback;
import com.quavomex.study.ui.media.MediaPlayerController;
import com.quavomex.study.ui.media.PictureShowActivity;
import com.quavomex.study.ui.user.UserTeacherAuthenticationActivity;
import com.quavomex.study.ui.view.EmptyLayout;
import com.quavomex.study.util.DeviceUtils;

public class ExaminationPageSelectFragment extends BaseFragment implements WebHelper.OnWebChromeClient ,MediaPlayerController.ProgressListener{


    @BindView(R.id.rev_options)
    RecyclerView revOptions;
    @BindView(R.id.tev_type)
    TextView tevType;
    @BindView(R.id.tev_resolution)
    TextView tevResolution;
    @BindView(R.id.wev_resolution)
    WebView wevResolution;

    /**
     * Display mode from the arguments: 1 makes taps record an answer, 0 shows the reference answer
     * and resolution to allowed users, and any other value compares the reference answer with the
     * saved answer; 2 also starts the drag bar higher.
     */
    private int flag;
    private TopicViewModel viewModel;
    @BindView(R.id.wev_child)
    WebView wevChild;
    @BindView(R.id.wev_parent)
    WebView wevParent;
    @BindView(R.id.layout_play)
    LinearLayout layoutPlay;
    private String title;
    private String audioUrl;
    /**
     * The current answer: one letter for single choice, letters in option order for multiple
     * choice such as "AC", or "0"/"1" for true/false; saveAnswer replaces it.
     */
    private String answer;
    /**
     * The host activity, set in onAttach; it receives each new answer.
     */
    private StringCallback listener;
    private Unbinder unbinder;
    private MediaPlayerController audioPlayer;
    @BindView(R.id.imv_play)
    ImageView imvPlay;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Row of the chosen single or true/false option, or -1 before one is bound from the saved
     * answer or tapped; the next tap uses it to clear the old row.
     */
    private int selectedPosition = -1;
    /**
     * 1 single choice, 2 multiple choice, 3 true/false, as dispatched in OptionAdapter.
     */
    private int questionType;
    /**
     * Finger position minus the bar's top margin at ACTION_DOWN, so a move keeps the same gap
     * between finger and bar.
     */
    private float touchStartY = 0;
    private float maxTopMargin = 0; //拖动条能到达的最大距离
    private RelativeLayout.LayoutParams barLayoutParams;

    @BindView(R.id.imb_bar)
    ImageButton imbBar;

    @BindView(R.id.seek_bar_play)
    SeekBar seekBarPlay;

    @BindView(R.id.imv_answer)
    ImageView imvAnswer;
    @BindView(R.id.tev_answer)
    TextView tevAnswer;

    /**
     * onCreateView reads these five keys back, so the fragment must be built through here; the
     * view model travels as a Parcelable.
     */
    public static ExaminationPageSelectFragment newInstance(int flag,TopicViewModel viewModel,String title,String audioUrl,
                                                            String answer) {

        Bundle args = new Bundle();
        args.putInt("flag",flag);
        args.putParcelable("topicViewModel",viewModel);
        args.putString("title",title);
        args.putString("audioUrl",audioUrl);
        args.putString("answer",answer);
        ExaminationPageSelectFragment fragment = new ExaminationPageSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {

        return R.layout.ex_page_select_fragment;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement StringCallback; any other context makes attachment throw a
        // RuntimeException.
        if (context instanceof StringCallback) {
            this.listener = (StringCallback) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement AnswerListener");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder=ButterKnife.bind(this,inflate);
        flag = getArguments().getInt("flag");
        viewModel = getArguments().getParcelable("topicViewModel");
        title = getArguments().getString("title");
        audioUrl = getArguments().getString("audioUrl");
        answer=getArguments().getString("answer");

        // Read before the option list is built, since the adapter's row count and binding depend
        // on it.
        questionType = viewModel.getQuestionType();

        // Runs after flag is read, because the bar's starting margin depends on flag.
        initDragBar();

        // An audio URL on the view model wins over the argument; empty text or the literal string
        // "null" counts as none.
        if (viewModel.getAudioUrl()!=null&&!viewModel.getAudioUrl().isEmpty()&&!viewModel.getAudioUrl().equals("null")){
            audioUrl = viewModel.getAudioUrl();
        }

        // With a usable URL the play row appears and the player starts loading it; otherwise the
        // row is hidden and audioPlayer stays null, which the audio callbacks check.
        if (audioUrl!=null&&!audioUrl.isEmpty()&&!audioUrl.equals("null")){
            layoutPlay.setVisibility(View.VISIBLE);
            audioPlayer = new MediaPlayerController(seekBarPlay);
            audioPlayer.setProgressListener(this);
            audioPlayer.load(audioUrl);
        }else {
            layoutPlay.setVisibility(View.GONE);
        }

        // A question with a parent shows its own subject in the child web view and the title alone
        // in the parent; without one the subject is appended to the title so both appear in the
        // parent view.
        if (viewModel.getParentId() != null && !viewModel.getParentId().trim().isEmpty() &&
                !viewModel.getParentId().trim().equals("null")) {
            wevChild.setVisibility(View.VISIBLE);
            WebHelper.loadDataWithImgClient(getActivity(), wevChild, viewModel.getSubject(), "", this);
        }else {
            title += viewModel.getSubject();
        }

        WebHelper.loadDataWithImgClient(getActivity(), wevParent, title, "", this);

        tevType.setText(QuestionType.Str[questionType]);

        // Single and multiple choice list one option per row with dividers; any other type, such
        // as true/false, uses a two-column grid that puts its two options side by side.
        if (questionType==2||questionType==1){
            revOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
            revOptions.addItemDecoration(new DividerItemDecoration(getActivity(),DividerItemDecoration.VERTICAL));
        }else {
            revOptions.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        }
        revOptions.setAdapter(new OptionAdapter());
        if (flag == 0) {
            if (UserBean.getObject(UserBean.class) != null) {
                // 未认证的老师只能先去认证，不能查看答案解析
                if (UserBean.getObject(UserBean.class).getUserType() == 2
                        && UserBean.getObject(UserBean.class).getTeacherStatus() != 1) {
                    tevResolution.setText("认证老师才能查看答案解析，现在去认证？");
                    tevResolution.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertPositive("确认退出试卷,去验证教师身份?", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming opens teacher authentication with the user's
                                    // identification and finishes the host activity, leaving the
                                    // exam.
                                    Intent intent = new Intent(getActivity(), UserTeacherAuthenticationActivity.class);
                                    intent.putExtra("identification",
                                            UserBean.getObject(UserBean.class).getIdentification());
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
                    String s_anwser = viewModel.getAnswer();
                    // For true/false a stored "1" reads as correct and anything else as wrong;
                    // other types print the stored answer as is, e.g. "B".
                    String anwser = "参考答案：<font color='#68C505'> "
                            + (questionType == 3 ? (viewModel.getAnswer().equals("1") ? "正确" : "错误") : s_anwser)
                            + " </font><br/>";
                    // A missing, blank or "null" resolution is replaced by a no-resolution notice.
                    String resolution = viewModel.getResolution() != null && !(viewModel.getResolution().trim().isEmpty()) &&
                            !(viewModel.getResolution().trim().equals("null")) ? viewModel.getResolution() : "暂无解析";
                    WebHelper.loadDataWithImgClient(getActivity(), wevResolution, anwser + resolution, "暂无解析", this);
                }
            }
        }else if (flag != 1) {
            // Blank or "null" answers become placeholder texts: the reference one a no-reference
            // notice, the saved one an unanswered notice.
            String s_anwser = viewModel.getAnswer() != null && !(viewModel.getAnswer().trim().isEmpty()) &&
                    !(viewModel.getAnswer().trim().equals("null"))?
                    viewModel.getAnswer() : "暂无参考答案";
            String u_answer = answer != null && !(answer.trim().isEmpty()) && !(answer.trim().equals("null"))?
                    answer : "未作答";

            String anwser;
            // True/false answers are turned into words so both sides compare alike below:
            // reference "1" becomes correct, anything else wrong.
            if (questionType==3){
                if (viewModel.getAnswer().equals("1")){
                    s_anwser="正确";
                }else {
                    s_anwser = "错误";
                }
            }
            if (questionType==3){
                // A saved "1" becomes correct, a saved "0" becomes wrong, and the unanswered
                // placeholder stays, so it still counts as a wrong answer.
                if ("1".equals(answer)){
                    u_answer="正确";
                }else if (!u_answer.equals("未作答")){
                    u_answer="错误";
                }
            }

            anwser = "参考答案：<font color='#68C505'> "+s_anwser+" </font>" + "<br/>"+"你的答案：<font color='#FF6600'>  "+u_answer+" </font>"+"<br/>";
            String resolution = viewModel.getResolution() != null && !(viewModel.getResolution().trim().isEmpty())&&
                    !(viewModel.getResolution().trim().equals("null"))? viewModel.getResolution() : "暂无解析";
            WebHelper.loadDataWithImgClient(getActivity(), wevResolution, anwser + resolution, "暂无答案解析",this);
            // Right or wrong is plain string equality of the two texts: reference "B" and saved
            // "B" match, and for multiple choice "AC" only matches "AC", letters in the same
            // order.
            imvAnswer.setImageResource(s_anwser.equals(u_answer)?R.drawable.ic_check_black_24dp_light:R.drawable.ic_close_black_24dp_light);
            tevAnswer.setText(s_anwser.equals(u_answer)?"回答正确":"回答错误");
            tevAnswer.setTextColor(ContextCompat.getColor(getActivity(),s_anwser.equals(u_answer)?R.color.right_color:R.color.wrong_color));
            tevAnswer.setVisibility(View.VISIBLE);
            imvAnswer.setVisibility(View.VISIBLE);
            tevResolution.setVisibility(View.VISIBLE);
            wevResolution.setVisibility(View.VISIBLE);
        }
        // Hides the loading layer one second later; the null check covers a view already unbound
        // within that second.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (emptyLayout!=null){
                    emptyLayout.hide();
                }
            }
        },1000);
        return inflate;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving view pauses audio; imvPlay is checked because the hint can arrive while no view
        // is bound, and the icon is then set from the player's state.
        if (!isVisibleToUser){
            if (audioPlayer!=null&&imvPlay!=null){
                audioPlayer.pause();
                imvPlay.setImageResource(audioPlayer.isPlaying()?
                        R.drawable.icon_play_pause:R.drawable.icon_play_play);
            }
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (audioPlayer!=null){
            audioPlayer.pause();
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null){
            audioPlayer.release();
        }
    }
    private void initDragBar() {
        // The bar must sit in a RelativeLayout, since its params are cast to that type; it starts
        // a quarter of the screen height down in mode 2 and a third otherwise, e.g. 480 or 640 on
        // a 1920 pixel screen.
        barLayoutParams = (RelativeLayout.LayoutParams) imbBar.getLayoutParams();
        if (flag==2){
            barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity())/4;
        }else {
            barLayoutParams.topMargin = DeviceUtils.getScreenHeight(getActivity())/3;
        }
        imbBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Computed once, on the first touch: getY minus getRawY is minus the bar's screen
                // top, so the limit puts the bar's top at screen height minus status bar minus
                // 48dp. With screen 1920, status bar 60, 48dp as 144, margin 640 and a touch at y
                // 20, raw 660, the limit is 20-660+1920-60-144+640 = 1716.
                if (maxTopMargin==0){
                    maxTopMargin = event.getY()-event.getRawY()+DeviceUtils.getScreenHeight(getActivity())-
                            DeviceUtils.getStatusBarHeight(getActivity())-
                            DeviceUtils.dp2px(getActivity(), 48) + barLayoutParams.topMargin;
                }

                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        touchStartY = event.getRawY() - barLayoutParams.topMargin;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // The new margin follows the finger and is clamped to 0..maxTopMargin;
                        // with touchStartY 20, a raw y of 1800 gives 1780, cut to 1716.
                        int top = (int) (event.getRawY() - touchStartY);
                        if (top<0){
                            top= 0;
                        }else if(top>maxTopMargin){
                            top= (int) maxTopMargin;
                        }
                        barLayoutParams.topMargin = top;
                        imbBar.setLayoutParams(barLayoutParams);
                        break;
                }
                // Returning false leaves the event to the button's own touch handling as well.
                return false;
            }
        });
    }

    /**
     * Stores the answer first, so rows rebound later read the new value, then reports it to the
     * host.
     */
    private void saveAnswer(String answer) {
        this.answer = answer;
        if (listener!=null){
            listener.onResult(answer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; delayed or late callbacks must check them for null
        // afterwards.
        unbinder.unbind();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (view.getId()) {
            case R.id.wev_resolution:
                break;
            case R.id.wev_child:
                break;
            case R.id.wev_parent:
                break;
        }
    }

    @OnClick(R.id.imv_play)
    public void onViewClicked() {
        if (audioPlayer == null) {
            return;
        }
        if (audioPlayer != null) {
            audioPlayer.togglePlayPause();
            imvPlay.setImageResource(audioPlayer.isPlaying()?
                    R.drawable.icon_play_pause:R.drawable.icon_play_play);
        }
    }

    @Override
    public void onProgress(MediaPlayerController player, int duration, int loadduration) {
        // A duration of -1 reported by the player resets the icon to the play image.
        if (duration == -1) {
            try {
                imvPlay.setImageResource(R.drawable.icon_play_play);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One row layout serves all three question types; the adapter calls the bind method that
     * matches questionType, and the generated binding class fills the fields.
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

        public SelectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindSingleOption(final int position) {
            // Row position maps to a letter: 0 gives "A", 2 gives "C"; this letter is both the
            // label and the saved answer.
            char optionChar = (char) (position + 'A');
            tevSelect.setText("" + optionChar);
            tevSelect.setBackgroundResource(R.drawable.bg_single_select);
            // With no option list the row text is empty; otherwise the row count keeps position
            // inside the list.
            String s = viewModel.getOption() != null ? viewModel.getOption().get(position) : "";
            WebHelper.load(getActivity(), wevSelect, s, "Option" + position);

            // In mode 1 the row is selected when its letter equals the saved answer, and
            // selectedPosition records it for the next tap.
            if (flag == 1) {
                boolean selected = ("" + optionChar).equals(answer);
                tevSelect.setSelected(selected);
                if (selected) {
                    selectedPosition = position;
                }
            }else if (UserBean.getObject(UserBean.class)!=null&&(flag!=0||
                    UserBean.getObject(UserBean.class).getUserType()!=2||
                    UserBean.getObject(UserBean.class).getTeacherStatus()==1)&&
                    viewModel.getAnswer().equals(""+optionChar)){
                // Outside mode 1 the reference option gets the right-answer background, under the
                // same check as the answer panel: a user must exist, and in mode 0 a type 2 user
                // needs teacher status 1.
                tevSelect.setBackgroundResource(R.drawable.bg_single_select_right);
            }
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // The previously chosen row is cleared directly if it is on screen,
                        // otherwise rebound so it redraws from the answer.
                        SelectHolder viewHolderForLayoutPosition = (SelectHolder) revOptions.findViewHolderForLayoutPosition(selectedPosition);
                        if (viewHolderForLayoutPosition != null) {
                            viewHolderForLayoutPosition.tevSelect.setSelected(false);
                        }else {
                            revOptions.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        tevSelect.setSelected(true);

                        // Saving also replaces answer, so a row rebound by notifyItemChanged no
                        // longer matches it and draws unselected.
                        saveAnswer("" + (char) (position + 'A'));
                    }
                }
            });
        }


        public void bindMultiOption(final int position) {
            char optionChar = (char) (position + 'A');
            tevSelect.setText("" + optionChar);
            tevSelect.setBackgroundResource(R.drawable.bg_multi_select);
            String s = viewModel.getOption() != null ? viewModel.getOption().get(position) : "";
            WebHelper.load(getActivity(), wevSelect, s, "Option" + position);

            if (flag == 1) {
                // A row is selected when its letter appears anywhere in the saved answer, e.g. "C"
                // in "AC".
                boolean flag = (answer != null && answer.contains("" + optionChar));
                tevSelect.setSelected(flag);
            }else if (UserBean.getObject(UserBean.class)!=null&&(flag!=0||
                    UserBean.getObject(UserBean.class).getUserType()!=2||
                    UserBean.getObject(UserBean.class).getTeacherStatus()==1)&&
                    viewModel.getAnswer()!=null&&viewModel.getAnswer().contains(""+optionChar)){
                // Likewise every letter contained in the reference answer is marked right.
                tevSelect.setBackgroundResource(R.drawable.bg_multi_select_right);
            }
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        // The tapped row toggles before the rebuild so its new state is counted.
                        tevSelect.setSelected(!tevSelect.isSelected());

                        String answer = "";
                        // Rebuilds the whole answer from the rows in position order. A
                        // and C selected give "AC". A row with no holder keeps its saved state.
                        for (int i = 0; i < revOptions.getAdapter().getItemCount(); i++) {
                            SelectHolder viewHolderForLayoutPosition = (SelectHolder) revOptions.findViewHolderForLayoutPosition(i);
                            boolean selected = viewHolderForLayoutPosition != null ? viewHolderForLayoutPosition.tevSelect.isSelected()
                                    : (ExaminationPageSelectFragment.this.answer != null
                                    && ExaminationPageSelectFragment.this.answer.contains("" + (char) (i + 'A')));
                            if (selected) {
                                answer += (char) (i + 'A');
                            }
                        }
                        saveAnswer(answer);
                    }
                }
            });
        }
        /**
         * True/false rows show only the image; row 0 is false and row 1 true, and the saved answer
         * is the row number as text.
         */
        public void bindJudgeOption(final int position) {
            imvSelect.setVisibility(View.VISIBLE);
            tevSelect.setVisibility(View.GONE);
            wevSelect.setVisibility(View.GONE);
            if (position == 0) {
                imvSelect.setImageResource(R.drawable.bg_select_judge_false);
            }if (position == 1) {
                imvSelect.setImageResource(R.drawable.bg_select_judge_ture);
            }
            if (flag == 1) {

                // A saved "1" selects row 1; with no saved answer neither row is selected.
                if (("" + position).equals(answer)) {
                    imvSelect.setSelected(true);
                    selectedPosition = position;
                }
            }else if (UserBean.getObject(UserBean.class)!=null&&(flag!=0||
                    UserBean.getObject(UserBean.class).getUserType()!=2||
                    UserBean.getObject(UserBean.class).getTeacherStatus()==1)&&
                    viewModel.getAnswer().equals(""+position)){
                // Outside mode 1 the row whose number equals the reference answer is shown
                // selected, under the same user check.
                imvSelect.setSelected(true);
            }
            layoutSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (flag == 1) {
                        SelectHolder viewHolderForLayoutPosition = (SelectHolder) revOptions.findViewHolderForLayoutPosition(selectedPosition);
                        if (viewHolderForLayoutPosition != null) {
                            viewHolderForLayoutPosition.imvSelect.setSelected(false);
                        }else {
                            revOptions.getAdapter().notifyItemChanged(selectedPosition);
                        }
                        selectedPosition = position;
                        imvSelect.setSelected(true);
                        saveAnswer("" + position);
                    }
                }
            });
        }
    }

    @Override
    public void jsAlert(WebView view, String url, String message, JsResult result) {
        // The alert's message is passed to PictureShowActivity as the picture to show.
        PictureShowActivity.startWithPicture(getActivity(),message);
    }

    private class OptionAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            if (questionType == 3) {
                return 2;
            }
            // Other types show the smaller of the option count and getAnswerLength, e.g. 5 options
            // with length 4 give rows A to D; with no options only getAnswerLength counts.
            return viewModel.getOption() != null ? Math.min(viewModel.getOption().size(), viewModel.getAnswerLength()) : viewModel.getAnswerLength();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SelectHolder(getActivity().getLayoutInflater().inflate(R.layout.rcv_item_ex_selec_option,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            SelectHolder selectHolder = (SelectHolder) holder;
            if (questionType == 1) {

                selectHolder.bindSingleOption(position);
            }
            if (questionType == 2) {
                selectHolder.bindMultiOption(position);
            }

            if (questionType == 3) {

                selectHolder.bindJudgeOption(position);
            }
        }
    }
}
