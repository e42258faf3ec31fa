/*
 * Collects profile details for a learner, with choices that depend on the stored learner type. For
 * UType_ORG it shows tevAdultSubject and a SubjectSelectPopup whose picks land in
 * selectedAdultSubject. Otherwise it fills radioGrade and radioSubject with buttons built from the
 * grade and subject lists. onCheckedChanged then maps the checked button's position back to the
 * matching list entry and stores it in selectedGrade or selectedSubject.
 */
package com.quavomex.study.study.start;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.util.Logger;
import com.quavomex.study.study.ex.SubjectSelectPopup;
import com.quavomex.study.ui.view.WrapRadioGroup;

import java.util.List;

public class StartRegisterActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private Context context;
    /**
     * Grade list, loaded only when learnType is not UType_ORG; child i of radioGrade is built from
     * entry i.
     */
    private List<GradeViewModel> grades;
    private GradeViewModel selectedGrade;
    private List<SubjectViewModel> subjects;
    private SubjectViewModel selectedSubject;
    /**
     * Learner type read from UserConfig at creation; it decides which selectors onCreate sets up.
     */
    private int learnType;
    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tev_adult_subject)
    TextView tevAdultSubject;
    @BindView(R.id.edt_register_name)
    EditText edtRegisterName;
    @BindView(R.id.edt_register_phone)
    EditText edtRegisterPhone;
    @BindView(R.id.edt_code)
    EditText edtCode;
    @BindView(R.id.tev_get_code)
    TextView tevGetCode;
    @BindView(R.id.tev_grade)
    TextView tevGrade;
    @BindView(R.id.radio_grade)
    WrapRadioGroup radioGrade;
    @BindView(R.id.tev_subject)
    TextView tevSubject;
    @BindView(R.id.radio_subject)
    WrapRadioGroup radioSubject;
    @BindView(R.id.tev_assign)
    TextView tevAssign;
    /**
     * Created only in UType_ORG mode; onViewClicked toggles it when tevAdultSubject is tapped.
     */
    private SubjectSelectPopup adultSubjectPicker;
    private AdultSubjectViewModel selectedAdultSubject;

    @Override
    protected int getLayoutId() {
        return R.layout.start_segister_activity;
    }

    @Override
    protected String getTitleText() {
        return "完善个人信息";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        learnType = UserConfig._LearnType();
        if (learnType == UserConfig.UType_ORG) {
            tevAdultSubject.setVisibility(View.VISIBLE);
            adultSubjectPicker = new SubjectSelectPopup(this, tevAdultSubject, UserConfig.UType_ORG);
            adultSubjectPicker.setListener(new ItemClickListener() {
                @Override
                public void onItemClick(Object obj) {
                    // Only AdultSubjectViewModel picks are kept; any other object passed by the
                    // popup is ignored.
                    if (obj instanceof AdultSubjectViewModel) {
                        selectedAdultSubject = (AdultSubjectViewModel) obj;
                        Logger.logDebug(selectedAdultSubject.getSubjectId());
                    }
                }
            });
        } else {
            this.tevGrade.setVisibility(View.VISIBLE);
            this.radioGrade.setVisibility(View.VISIBLE);

            this.grades = GradeViewModel.getGrades();
            this.subjects = SubjectViewModel.getSubjects();

            // One listener serves both groups, and onCheckedChanged tells them apart by group id.
            this.radioGrade.setOnCheckedChangeListener(this);
            this.radioSubject.setOnCheckedChangeListener(this);

            // Adds a button for each grade except the last, because the bound stops at size minus
            // one; for example, 13 grades give 12 buttons for indices 0 to 11.
            for (int i = 0; i < grades.size() - 1; i++) {
                RadioButton radioButton = new RadioButton(this);
                // A transparent button drawable hides the radio circle, so the background selector
                // alone shows which button is checked.
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setText(grades.get(i).getName());
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.black33));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setBackgroundResource(R.drawable.bg_btn_selector_shape04);
                radioGrade.addView(radioButton);
            }
            // Every subject gets a button, added in list order, so child i stands for
            // subjects.get(i).
            for (int i = 0; i < subjects.size(); i++) {
                RadioButton radioButton = new RadioButton(this);
                radioButton.setButtonDrawable(android.R.color.transparent);
                radioButton.setText(subjects.get(i).getName());
                radioButton.setTextColor(ContextCompat.getColor(this, R.color.black33));
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                radioButton.setBackgroundResource(R.drawable.bg_btn_selector_shape04);
                radioSubject.addView(radioButton);
            }
        }
    }

    /**
     * Scans the group for the child whose id equals checkedId and takes the list entry at that
     * same position; for example, checking the third grade button stores grades.get(2). This
     * relies on each group holding only the buttons added in onCreate, in list order. If no child
     * matches, the previous selection stays.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (group.getId() == R.id.radio_grade) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (checkedId == group.getChildAt(i).getId()) {
                    selectedGrade = grades.get(i);
                    break;
                }
            }
        }
        if (group.getId() == R.id.radio_subject) {
            for (int i = 0; i < group.getChildCount(); i++) {
                if (checkedId == group.getChildAt(i).getId()) {
                    selectedSubject = subjects.get(i);
                    break;
                }
            }
        }
    }

    /**
     * Tapping tevAdultSubject opens or closes the picker, which exists only in UType_ORG mode;
     * other clicks are not handled here.
     */
    @OnClick({R.id.tev_adult_subject, R.id.tev_assign})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tev_adult_subject) {
            adultSubjectPicker.toggle();
        }
    }
}
