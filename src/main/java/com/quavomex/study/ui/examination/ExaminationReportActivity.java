/*
 * Displays a score report for a finished exam paper from two count arrays passed by start. Indexes
 * 0, 1 and 2 of total and right hold the question count and correct count for three categories,
 * shown in the S, M and J views. onCreate writes each count, sums both arrays, derives truncated
 * percentages overall and per category, and picks a slogan from the overall one. The compare
 * button reopens the paper through ExaminationPageActivity in mode 2, using the view model carried
 * in the same intent.
 */
package com.quavomex.study.ui.examination;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.viewmodel.ExaminationListInfoViewModel;

public class ExaminationReportActivity extends BaseActivity {

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tev_accuracy_total)
    TextView tevAccuracyTotal;
    @BindView(R.id.tev_total)
    TextView tevTotal;
    @BindView(R.id.tev_right)
    TextView tevRight;
    @BindView(R.id.tev_total_s)
    TextView tevTotalS;
    @BindView(R.id.tev_right_s)
    TextView tevRightS;
    @BindView(R.id.tev_accuracy_total_s)
    TextView tevAccuracyTotalS;
    @BindView(R.id.tev_total_m)
    TextView tevTotalM;
    @BindView(R.id.tev_right_m)
    TextView tevRightM;
    @BindView(R.id.tev_accuracy_total_m)
    TextView tevAccuracyTotalM;
    @BindView(R.id.tev_total_j)
    TextView tevTotalJ;
    @BindView(R.id.tev_right_j)
    TextView tevRightJ;
    @BindView(R.id.tev_accuracy_total_j)
    TextView tevAccuracyTotalJ;
    @BindView(R.id.imv_accuracy_image)
    ImageView imvAccuracyImage;
    @BindView(R.id.tev_slogan)
    TextView tevSlogan;
    @BindView(R.id.tev_back)
    TextView tevBack;
    @BindView(R.id.tev_compare)
    TextView tevCompare;

    /**
     * The extra keys here must match the ones read in onCreate and onViewClicked, and both arrays
     * need at least three elements, since onCreate reads indexes 0 to 2 directly.
     */
    public static void start(Context context, int[] total, int[] right, ExaminationListInfoViewModel infoViewModel) {
        Intent starter = new Intent(context, ExaminationReportActivity.class);
        starter.putExtra("total", total);
        starter.putExtra("right", right);
        starter.putExtra("infoViewModel", infoViewModel);
        context.startActivity(starter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int[] total = getIntent().getIntArrayExtra("total");
        int[] right = getIntent().getIntArrayExtra("right");
        tevTotalS.setText(total[0] + "");
        tevTotalM.setText(total[1] + "");
        tevTotalJ.setText(total[2] + "");
        tevRightS.setText(right[0] + "");
        tevRightM.setText(right[1] + "");
        tevRightJ.setText(right[2] + "");
        int totalInt = 0;
        for (int aTotal : total) {
            totalInt += aTotal;
        }
        int rightInt = 0;
        for (int aRight : right) {
            rightInt += aRight;
        }

        tevTotal.setText(totalInt + "");
        tevRight.setText(rightInt + "");
        // Float division truncated toward zero: right 8 of total 12 gives 0.666… × 100 = 66.66,
        // shown as 66%. With both sums 0, 0f / 0f is NaN and casting NaN to int yields 0, so p
        // becomes 0 and the slogan falls to the empty-paper case below.
        int p = (int) (((float) rightInt / (float) totalInt) * 100);
        tevAccuracyTotal.setText(p + "%");
        // Each category follows the same rule, e.g. right 4 of total 5 gives 80%, and a category
        // with zero questions and zero correct shows 0%.
        int pS = (int) (((float) right[0] / (float) total[0]) * 100);
        tevAccuracyTotalS.setText(pS + "%");
        int pM = (int) (((float) right[1] / (float) total[1]) * 100);
        tevAccuracyTotalM.setText(pM + "%");
        int pJ = (int) (((float) right[2] / (float) total[2]) * 100);
        tevAccuracyTotalJ.setText(pJ + "%");
        // Bands: 80 to 100 gets the top slogan, 60 to 79 the middle one, and below 60 one of two;
        // a p above 100, possible only if right exceeds total, matches no band and sets no slogan.
        if (p >= 80 && p <= 100) {
            tevSlogan.setText("您很棒了！继续努力...");
        }
        if (p < 80 && p >= 60) {
            tevSlogan.setText("有潜力，多多练习就好了...");
        }
        if (p < 60) {
            // Below 60, an empty paper is told apart from a poor result, since both give p under
            // 60.
            if (totalInt == 0) {
                tevSlogan.setText("暂时无选择和判断题...");
            }else{
                tevSlogan.setText("这次没做好，多练习就好了...");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the share item in code, always shown as an action icon; returning true lets the
        // menu display.
        menu.add(0, R.id.do_share_action, 0, "分享")
                .setIcon(R.drawable.ic_share_black_24dp)
                .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Share here only shows a toast; any other item goes to the superclass.
        if (id == R.id.do_share_action) {
            Toast.makeText(this, "分享一下", Toast.LENGTH_SHORT).show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected String getTitleText() {
        return "试卷成绩单";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_report_activity;
    }

    @OnClick({R.id.tev_back, R.id.tev_compare})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tev_back:
                finish();

                break;
            // Reads the view model from this activity's own intent, put there by start, and opens
            // the paper in mode 2, the same mode the compare button of ExaminationShowActivity
            // uses; finish removes this report from the back stack.
            case R.id.tev_compare:
                ExaminationListInfoViewModel examinationListInfoViewModel = getIntent().getParcelableExtra("infoViewModel");
                ExaminationPageActivity.start(this, examinationListInfoViewModel, 2);
                finish();
                break;
        }
    }
}
