/*
 * Lets a teacher compose and publish homework: a title, content, a deadline, and which ranks and
 * student groups receive it. On creation it requests ranks and groups in parallel, and the loading
 * indicator stays up until both callbacks have built their tappable chip views. The chips and the
 * select-all toggle stay in step through updateSelectAllState. Publishing gathers the chosen ids,
 * parses the deadline label into epoch seconds and posts the model as JSON, then closes the screen
 * when the reply reports success. The mode flag passed at start is sent as the answer type.
 */
package com.quavomex.study.ui.homework;

import okhttp3.Response;
import okhttp3.Call;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.RankSimpleViewModel;
import com.quavomex.study.bean.viewmodel.StudentGroupViewModel;
import com.quavomex.study.bean.viewmodel.TeacherSendWorkViewModel;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.ui.view.DateTimePickerFragment;
import com.quavomex.study.ui.view.WordWrapLayout;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class HomeworkAddActivity extends BaseActivity implements DateTimePickerFragment.OnDateTimeSetListener {

    /**
     * Extra keys shared by the start helpers and the publish step, which reads them back from the
     * launching intent.
     */
    public static final String EXTRA_FLAG = "HomeworkAddActivity.Extra.Flag";
    public static final String EXTRA_ID = "HomeworkAddActivity.Extra.Id";
    /**
     * Mode values written into EXTRA_FLAG; SELECT is also the fallback when the extra is absent.
     */
    private static final int NEW = 1;
    private static final int SELECT = 0;
    private static final int ALTERNATE = 2;

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.edt_title_add)
    EditText edtTitleAdd;
    @BindView(R.id.edt_content_add)
    EditText edtContentAdd;
    @BindView(R.id.tev_time_add)
    TextView tevTimeAdd;
    @BindView(R.id.tev_select_all_add)
    CheckedTextView tevSelectAllAdd;
    @BindView(R.id.layout_ranks_add)
    WordWrapLayout layoutRanksAdd;
    @BindView(R.id.layout_groups_add)
    WordWrapLayout layoutGroupsAdd;
    @BindView(R.id.layout_publish_homework)
    LinearLayout layoutPublishHomework;

    private List<RankSimpleViewModel> ranks;
    private List<StudentGroupViewModel> groups;
    /**
     * Parallel to ranks and groups: index i of each array is the chip for item i of its list. The
     * publish step relies on this to map a selected chip back to its id.
     */
    private TextView[] rankViews;
    private TextView[] groupViews;
    private DateTimePickerFragment timePickerDialog;

    /**
     * Each callback sets its own flag, and whichever callback finishes second dismisses the
     * loading indicator.
     */
    boolean ranksLoaded;
    boolean groupsLoaded;

    /**
     * Only this entry point supplies EXTRA_ID, so the published model carries a homework id only
     * in this mode; the other two leave it null.
     */
    public static void startWithId(Context context, String id) {
        Intent intent = new Intent(context, HomeworkAddActivity.class);
        intent.putExtra(EXTRA_FLAG, SELECT);
        intent.putExtra(EXTRA_ID, id);
        context.startActivity(intent);
    }

    public static void startNew(Context context) {
        Intent intent = new Intent(context, HomeworkAddActivity.class);
        intent.putExtra(EXTRA_FLAG, NEW);
        context.startActivity(intent);
    }

    public static void startAlternate(Context context) {
        Intent intent = new Intent(context, HomeworkAddActivity.class);
        intent.putExtra(EXTRA_FLAG, ALTERNATE);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shown before both requests start and dismissed only once ranks and groups have both
        // arrived.
        showLoading();
        HttpClient.getHomeworkRank(this, new RankCallback());
        HttpClient.getHomeworkGroup(this, new StudentGroupCallback());

        timePickerDialog = new DateTimePickerFragment();
        // Seeds the deadline with the current minute, in the same shape that onDateTimeSet writes
        // and the publish step parses.
        tevTimeAdd.setText(new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homework_add_activity;
    }

    @Override
    protected String getTitleText() {
        return "布置作业";
    }

    @OnClick({R.id.tev_time_add, R.id.tev_select_all_add, R.id.layout_publish_homework})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tev_time_add:
                timePickerDialog.show(getFragmentManager(), "TimeSelectDialog");
                break;
            case R.id.tev_select_all_add:
                // toggle flips the checked state first, so the branch below reads the new state.
                tevSelectAllAdd.toggle();
                if (tevSelectAllAdd.isChecked()) {
                    for (TextView textView : groupViews) {
                        textView.setSelected(true);
                    }
                    for (TextView textView : rankViews) {
                        textView.setSelected(true);
                    }
                } else {
                    for (TextView textView : groupViews) {
                        textView.setSelected(false);
                    }
                    for (TextView textView : rankViews) {
                        textView.setSelected(false);
                    }
                }
                break;
            case R.id.layout_publish_homework:
                showLoading();

                // Both inputs are trimmed, so a title made only of spaces counts as empty and is
                // rejected below.
                String title = edtTitleAdd.getText().toString().trim();
                String content = edtContentAdd.getText().toString().trim();

                final int flag = getIntent().getIntExtra(EXTRA_FLAG, SELECT);
                String id = getIntent().getStringExtra(EXTRA_ID);

                List<Integer> rankIds = new ArrayList<>();
                for (int i = 0; i < rankViews.length; i++) {
                    // With select-all checked, every rank is included whatever its chip state.
                    // Three ranks give three ids even if no chip looks selected.
                    if (tevSelectAllAdd.isChecked()) {
                        rankIds.add(ranks.get(i).getRankId());
                    } else {
                        if (rankViews[i].isSelected()) {
                            rankIds.add(ranks.get(i).getRankId());
                        }
                    }
                }

                List<Integer> groupIds = new ArrayList<>();
                for (int i = 0; i < groupViews.length; i++) {
                    if (tevSelectAllAdd.isChecked()) {
                        groupIds.add(groups.get(i).getGroupId());
                    } else {
                        if (groupViews[i].isSelected()) {
                            groupIds.add(groups.get(i).getGroupId());
                        }
                    }
                }

                // On an empty title, the else branch dismisses the loading indicator shown above
                // and nothing is sent.
                if (!title.isEmpty()) {

                    TeacherSendWorkViewModel model = new TeacherSendWorkViewModel();
                    model.setName(title);
                    model.setExplain(content);
                    model.setHomeWorkId(id);
                    // The label holds minutes only, so ':00' is appended to match this pattern; a
                    // label ending '09:07' is parsed as '09:07:00'.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                    ParsePosition pos = new ParsePosition(0);
                    Date date = sdf.parse(tevTimeAdd.getText() + ":00", pos);
                    // Date.getTime is in milliseconds; dividing by 1000 sends whole seconds, so
                    // 90,500 ms becomes 90.
                    model.setLastSubmitAt(date.getTime() / 1000L);
                    model.setPowerGroups(groupIds);
                    model.setPowerRanks(rankIds);
                    model.setAnswerType(flag);

                    // The reply body is taken as text. Success needs both a successful call and
                    // the text 'true' somewhere in that body.
                    HttpClient.postJsonPath(this, "homework/send", new Gson().toJson(model), new ResponseCallback<String>() {
                        @Override
                        public void onResult(Call call, boolean isSucceed, Response response, String bean) {
                            dismissLoading();
                            if (isSucceed && bean.contains("true")) {
                                Toast.makeText(HomeworkAddActivity.this, "作业发布成功", Toast.LENGTH_SHORT).show();
                                // The activity closes only on success; on failure it stays open
                                // with the inputs intact for another try.
                                finish();
                            } else {
                                Toast.makeText(HomeworkAddActivity.this, "作业发布失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    dismissLoading();
                    showToast("标题不能为空");
                }
                break;
        }
    }

    /**
     * Checks the select-all toggle exactly when every rank and group chip is selected. With no
     * chips at all, the result stays true and the toggle is checked.
     */
    private void updateSelectAllState() {

        boolean isSelectAll = true;
        for (TextView textView : rankViews) {
            isSelectAll &= textView.isSelected();
        }
        for (TextView textView : groupViews) {
            isSelectAll &= textView.isSelected();
        }
        if (isSelectAll) {
            tevSelectAllAdd.setChecked(true);
        } else {
            tevSelectAllAdd.setChecked(false);
        }
    }

    @Override
    public void onDateTimeSet(int year, int month, int day, int hour, int minute) {
        // Pads each field below 10 with a leading zero, so month 3, day 5, hour 9 and minute 7
        // give '03/05 09:07' after the year, the same pattern used in onCreate.
        tevTimeAdd.setText(year + "/" +
                (month < 10 ? "0" + month : month) + "/" +
                (day < 10 ? "0" + day : day) + " " +
                (hour < 10 ? "0" + hour : hour) + ":" +
                (minute < 10 ? "0" + minute : minute));
    }

    /**
     * Builds one selectable chip per rank into layoutRanksAdd, replacing the ranks list and the
     * chip array with what the server returned.
     */
    private class RankCallback extends ResponseCallback<ArrayList<RankSimpleViewModel>> {

        @Override
        public void onResult(Call call, boolean isSucceed, Response response, ArrayList<RankSimpleViewModel> bean) {
            ranks = bean;
            rankViews = new TextView[ranks.size()];
            for (int i = 0; i < ranks.size(); i++) {
                rankViews[i] = new TextView(HomeworkAddActivity.this);
                // The background is a selector, so setSelected changes how the chip looks; that
                // selected state is what publish reads.
                rankViews[i].setBackgroundResource(R.drawable.bg_btn_selector_shape03);
                rankViews[i].setTextColor(0xffffffff);
                rankViews[i].setText(ranks.get(i).getName());
                rankViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                rankViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        // Tapping a chip flips its own selection and then re-derives the
                        // select-all toggle, so deselecting any chip unchecks select-all.
                        textView.setSelected(!textView.isSelected());
                        updateSelectAllState();
                    }
                });

                layoutRanksAdd.addView(rankViews[i]);
            }
            // Both flags are checked here because the group callback may have finished first.
            ranksLoaded = true;
            if (ranksLoaded && groupsLoaded) {
                dismissLoading();
            }
        }
    }

    /**
     * Same as RankCallback, but for student groups and layoutGroupsAdd.
     */
    private class StudentGroupCallback extends ResponseCallback<ArrayList<StudentGroupViewModel>> {

        @Override
        public void onResult(Call call, boolean isSucceed, Response response, ArrayList<StudentGroupViewModel> bean) {
            groups = bean;
            groupViews = new TextView[groups.size()];
            for (int i = 0; i < groups.size(); i++) {
                groupViews[i] = new TextView(HomeworkAddActivity.this);
                groupViews[i].setBackgroundResource(R.drawable.bg_btn_selector_shape03);
                groupViews[i].setTextColor(0xffffffff);
                groupViews[i].setText(groups.get(i).getName());
                groupViews[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                groupViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView textView = (TextView) v;
                        textView.setSelected(!textView.isSelected());
                        updateSelectAllState();
                    }
                });

                layoutGroupsAdd.addView(groupViews[i]);
            }
            groupsLoaded = true;
            if (ranksLoaded && groupsLoaded) {
                dismissLoading();
            }
        }
    }
}
