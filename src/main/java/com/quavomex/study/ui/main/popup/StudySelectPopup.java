/*
 * Drop-down popup with three linked columns of choices: stage, grade and subject. Each column is a
 * RecyclerView whose StudySelectAdapter wraps one of three lists owned here, and this popup
 * receives the item clicks for all three. A stage click refills the grade and subject lists and
 * sets one of two mode flags. A later grade click reads those flags to refill the subject list.
 * Lists are changed in place, and the matching adapter is notified afterwards.
 */
package com.quavomex.study.ui.main.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.StudySelectAdapter;
import com.quavomex.study.bean.StudySelect;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;

import java.util.ArrayList;
import java.util.List;

public class StudySelectPopup extends PopupWindow implements StudySelectAdapter.OnItemClickListener {

    /**
     * Grade-column entries in art mode. The index of each entry becomes its id and picks the
     * subject set in loadArtSubcategories.
     */
    private static final String[] mainCategories = {"书法美术", "音乐舞蹈", "武术体育", "其他"};
    private static final String[] artSubcategories = {"书法", "美术", "国画", "油画", "其他"};
    private static final String[] musicSubcategories = {"音乐", "舞蹈", "乐器", "芭蕾舞", "现代舞", "其他"};
    private static final String[] martialSubcategories = {"武术散打", "武术跆拳道", "其他"};
    /**
     * Stage entries get their index as id. onItemClick branches on these same positions 0 to 4.
     */
    private static final String[] stageLabels = {"小学教育", "中学教育", "技能考证", "家教辅导", "艺术特长"};
    private List<StudySelect> stageItems;
    private List<StudySelect> gradeItems;
    private List<StudySelect> subjectItems;
    private List<GradeViewModel> grades;
    private List<SubjectViewModel> subjects;
    private List<AdultSubjectViewModel> adultSubjects;
    /**
     * Set only by a stage click at position 2. It makes a grade click load that grade's
     * sub-subjects.
     */
    private boolean hasSubSubjects;
    /**
     * Set only by a stage click at position 4. It makes a grade click load art subcategories by
     * position.
     */
    private boolean hasArtCategories;

    private FrameLayout layoutContainer;
    /**
     * Index 0 is stage, index 1 is grade and index 2 is subject, for the recyclers, their ids and
     * their adapters alike.
     */
    private RecyclerView[] recyclerViews = new RecyclerView[3];
    private int[] recyclerIds = new int[]{R.id.recycler_view00, R.id.recycler_view01, R.id.recycler_view02};
    private StudySelectAdapter[] adapters = new StudySelectAdapter[3];
    private Activity activity;
    private View anchorView;

    public StudySelectPopup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_study_select_pop, null);
        initViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background is set so that setOutsideTouchable can dismiss the popup on outside
        // touches. It is fully transparent, so it does not change how the popup looks.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        update();
        layoutContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StudySelectPopup.super.dismiss();
            }
        });
    }

    private void initViews(View view) {
        // 加载选项数据
        grades = GradeViewModel.getGrades();
        subjects = SubjectViewModel.getSubjects();
        adultSubjects = AdultSubjectViewModel.getAdultSubjects();
        stageItems = new ArrayList<>();
        gradeItems = new ArrayList<>();
        subjectItems = new ArrayList<>();
        loadDefaultItems();

        // Each adapter keeps a reference to its list. Later clear and add calls change what it
        // shows without replacing the adapter.
        adapters[0] = new StudySelectAdapter(stageItems, this);
        adapters[1] = new StudySelectAdapter(gradeItems, this);
        adapters[2] = new StudySelectAdapter(subjectItems, this);

        // layout
        layoutContainer = (FrameLayout) view.findViewById(R.id.layout_study_select);

        // recycler
        for (int i = 0; i < recyclerIds.length; i++) {
            recyclerViews[i] = (RecyclerView) view.findViewById(recyclerIds[i]);
            recyclerViews[i].setLayoutManager(new LinearLayoutManager(activity));
            recyclerViews[i].setAdapter(adapters[i]);
        }
    }

    public void toggle() {
        if (!isShowing()) {
            // A y offset of minus the anchor height moves the popup up to the anchor's top edge.
            // For an anchor 120 px tall the offset is -120, so the popup covers the anchor.
            showAsDropDown(anchorView, 0, -anchorView.getHeight());
        } else {
            dismiss();
        }
    }

    /**
     * Appends without clearing, so callers clear the lists first. Otherwise entries would be
     * duplicated.
     */
    public void loadDefaultItems() {
        // stage
        for (int i = 0; i < stageLabels.length; i++)
            stageItems.add(new StudySelect(stageLabels[i], "" + i));

        // grades
        for (GradeViewModel item : grades)
            gradeItems.add(new StudySelect(item.getName(), item.getGradeId()));

        // subjects
        for (SubjectViewModel item : subjects)
            subjectItems.add(new StudySelect(item.getName(), item.getSubjectId()));
    }

    /**
     * Puts the top-level adult subjects into the grade column, keeping each subject id as the item
     * id.
     */
    public void loadAdultGrades() {
        for (AdultSubjectViewModel item : adultSubjects)
            gradeItems.add(new StudySelect(item.getName(), item.getSubjectId()));
    }

    public void loadAdultSubjects() {
        // Shows the first adult subject's sub-subjects by default. An empty adultSubjects list
        // would make get(0) throw.
        List<AdultSubjectViewModel> list = adultSubjects.get(0).getSubSubject();
        for (AdultSubjectViewModel item : list)
            subjectItems.add(new StudySelect(item.getName(), item.getSubjectId()));
    }

    /**
     * Appends the sub-subjects of the first adult subject whose id equals subjectId. An unmatched
     * id appends nothing.
     */
    public void loadSubSubjects(String subjectId) {
        for (AdultSubjectViewModel item : adultSubjects) {
            if (!item.getSubjectId().equals(subjectId)) continue;
            for (AdultSubjectViewModel subitem : item.getSubSubject()) {
                subjectItems.add(new StudySelect(subitem.getName(), subitem.getSubjectId()));
            }
            break;
        }
    }

    private void loadArtSubcategories(int category) {
        // Index 0 gives art, 1 gives music, 2 gives martial, and any other value gives a single
        // fallback entry. The fourth category, index 3, takes that fallback.
        String[] labels = category == 0 ? artSubcategories : category == 1 ? musicSubcategories
                : category == 2 ? martialSubcategories : new String[]{"其他"};
        for (int i = 0; i < labels.length; i++)
            subjectItems.add(new StudySelect(labels[i], "" + i));
    }

    @Override
    public void onItemClick(StudySelectAdapter adapter, View view, String id, int position) {
        // Adapters are told apart by instance. Stage positions follow stageLabels. Position 4
        // shows the art categories.
        if (adapter.equals(adapters[0])) {
            hasSubSubjects = false;
            hasArtCategories = false;
            // Positions 0 and 1 restore the default lists, including a refill of the stage list.
            if (position == 0 || position == 1) {
                stageItems.clear();
                gradeItems.clear();
                subjectItems.clear();
                loadDefaultItems();
                adapters[0].notifyDataSetChanged();
                adapters[1].notifyDataSetChanged();
                adapters[2].notifyDataSetChanged();
            }
            // 成人
            if (position == 2) {
                gradeItems.clear();
                subjectItems.clear();
                loadAdultGrades();
                loadAdultSubjects();
                adapters[1].notifyDataSetChanged();
                adapters[2].notifyDataSetChanged();
                hasSubSubjects = true;
            }
            // 其他
            if (position == 3) {
                gradeItems.clear();
                subjectItems.clear();
                // The stage at position 3 gets a single placeholder entry with id "0" in both the
                // grade and subject columns.
                gradeItems.add(new StudySelect("其他", "0"));
                subjectItems.add(new StudySelect("其他", "0"));
                adapters[1].notifyDataSetChanged();
                adapters[2].notifyDataSetChanged();
            }
            // 艺术特长
            if (position == 4) {
                gradeItems.clear();
                subjectItems.clear();
                for (int i = 0; i < mainCategories.length; i++)
                    gradeItems.add(new StudySelect(mainCategories[i], "" + i));
                // Opens art mode on category 0, matching the first grade entry.
                loadArtSubcategories(0);
                adapters[1].notifyDataSetChanged();
                adapters[2].notifyDataSetChanged();
                hasArtCategories = true;
            }
        }

        if (adapter.equals(adapters[1])) {
            // A grade click always shows the subject column. Its contents change only in
            // sub-subject or art mode.
            recyclerViews[2].setVisibility(View.VISIBLE);
            // In sub-subject mode, id is the clicked adult subject's id and selects whose
            // sub-subjects to show.
            if (hasSubSubjects) {
                subjectItems.clear();
                loadSubSubjects(id);
                adapters[2].notifyDataSetChanged();
            }
            if (hasArtCategories) {
                subjectItems.clear();
                // In art mode the clicked grade position is the category index passed to
                // loadArtSubcategories.
                loadArtSubcategories(position);
                adapters[2].notifyDataSetChanged();
            }
        }

        // A click in the subject column changes no lists and no flags.
        if (adapter.equals(adapters[2])) {

        }

    }
}
