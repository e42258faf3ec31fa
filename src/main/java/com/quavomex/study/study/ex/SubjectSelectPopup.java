/*
 * Pop-up with two side-by-side lists for choosing what to study. Its choices reach the caller
 * through an ItemClickListener. initViews fills the lists according to the learn type: grades and
 * subjects for K12, or adult subjects with their sub-subjects for ORG. onItemSelected reacts to
 * taps on either list. It swaps the right-hand list when a parent item is tapped, and it reports
 * choices to the listener. A subject or sub-subject choice also closes the pop-up. toggle opens or
 * closes it over the anchor view, and a tap on the surrounding container closes it.
 */
package com.quavomex.study.study.ex;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.quavomex.study.R;
import com.quavomex.study.adaptera.ItemClickListener;
import com.quavomex.study.adaptera.TextRecyclerAdapter;
import com.quavomex.study.bean.UserConfig;
import com.quavomex.study.bean.viewmodel.AdultSubjectViewModel;
import com.quavomex.study.bean.viewmodel.userme.GradeViewModel;
import com.quavomex.study.bean.viewmodel.userme.SubjectViewModel;
import com.quavomex.study.util.Logger;

import java.util.List;

public class SubjectSelectPopup extends PopupWindow implements TextRecyclerAdapter.OnItemSelectedListener {

    private Activity activity;
    private View anchorView;
    private FrameLayout container;
    private RecyclerView gradeRecycler, subjectRecycler;

    private List<AdultSubjectViewModel> adultSubjects;
    private List<GradeViewModel> grades;
    private List<SubjectViewModel> subjects;

    private int userType;
    private ItemClickListener listener;

    /**
     * The listener is still null while initViews runs here, so no default-selection notice is
     * sent; a listener given later through setListener only hears about taps.
     */
    public SubjectSelectPopup(Activity activity, View view, int learnType) {
        this.activity = activity;
        this.anchorView = view;
        this.userType = learnType;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_subject_select_pop, null);
        initViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A background drawable is set so the focusable, outside-touchable window can be dismissed
        // by touches outside it; transparent keeps the layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calls PopupWindow's dismiss directly on a tap of the content container.
                SubjectSelectPopup.super.dismiss();
            }
        });
    }

    /**
     * Unlike the other constructor, the listener is stored before initViews, so it receives the
     * default-selection notice for the first grade or adult subject.
     */
    public SubjectSelectPopup(Activity activity, View view, int learnType, ItemClickListener listener) {
        this.activity = activity;
        this.anchorView = view;
        this.userType = learnType;
        this.listener = listener;
        View contentView = LayoutInflater.from(activity).inflate(R.layout.view_subject_select_pop, null);
        initViews(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        update();
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectSelectPopup.super.dismiss();
            }
        });
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public void toggle() {
        if (!isShowing()) {
            // The negative offset equal to the anchor's height moves the pop-up up, so its top
            // lines up with the anchor's top instead of its bottom.
            showAsDropDown(anchorView, 0, -anchorView.getHeight());
        } else {
            this.dismiss();
        }
    }

    private void initViews(View contentView) {
        grades = GradeViewModel.getGrades();
        subjects = SubjectViewModel.getSubjects();
        adultSubjects = AdultSubjectViewModel.getAdultSubjects();
        container = contentView.findViewById(R.id.layout_study_select);
        gradeRecycler = contentView.findViewById(R.id.recycler_view00);
        subjectRecycler = contentView.findViewById(R.id.recycler_view01);
        gradeRecycler.setLayoutManager(new LinearLayoutManager(activity));
        subjectRecycler.setLayoutManager(new LinearLayoutManager(activity));
        // For K12 the last grade and then the first six are removed, which needs at least eight
        // grades; for example, 13 grades leave the 6 that were at positions 6 to 11.
        if (userType == UserConfig.UType_K12) {
            grades.remove(grades.size() - 1);
            grades.remove(0);
            grades.remove(0);
            grades.remove(0);
            grades.remove(0);
            grades.remove(0);
            grades.remove(0);
            // Reports the first remaining grade's id as the starting choice; for any learn type
            // other than K12 or ORG, neither list gets an adapter.
            if (listener != null) listener.onItemClick(grades.get(0).getGradeId());
            gradeRecycler.setAdapter(new TextRecyclerAdapter<>(gradeRecycler, activity, grades, this).setStyle(R.drawable.bg_a_selector_shape00, 0));
            subjectRecycler.setAdapter(new TextRecyclerAdapter<>(subjectRecycler, activity, subjects, this).setStyle(R.drawable.bg_a_selector_shape01, 0));
        }
        if (userType == UserConfig.UType_ORG) {
            if (listener != null) listener.onItemClick(adultSubjects.get(0).getSubjectId());
            gradeRecycler.setAdapter(new TextRecyclerAdapter<>(gradeRecycler, activity, adultSubjects, this).setStyle(R.drawable.bg_a_selector_shape00, 0));
            // The right list starts with the sub-subjects of the first adult subject, matching the
            // id reported just above.
            subjectRecycler.setAdapter(new TextRecyclerAdapter<>(subjectRecycler, activity, adultSubjects.get(0).getSubSubject(), this).setStyle(R.drawable.bg_a_selector_shape01, 0));
        }
    }

    @Override
    public void onItemSelected(RecyclerView parent, Object selector) {
        if (selector instanceof GradeViewModel) {
            // Choosing a grade reloads the same subject list rather than a grade-specific one, and
            // the pop-up stays open so a subject can still be picked.
            subjectRecycler.setAdapter(new TextRecyclerAdapter<>(subjectRecycler, activity, subjects, this).setStyle(R.drawable.bg_a_selector_shape01, 0));
            Logger.logDebug(((GradeViewModel) selector).getName() + "");
            if (listener != null) listener.onItemClick(selector);
        }
        if (selector instanceof AdultSubjectViewModel) {
            // Adult subjects appear in both lists, so the list's id decides the meaning: a tap on
            // the left list opens that subject's sub-subjects, and a tap on the right list is a
            // final choice.
            if (parent.getId() == R.id.recycler_view00) {
                subjectRecycler.setAdapter(new TextRecyclerAdapter<>(subjectRecycler, activity, ((AdultSubjectViewModel) selector).getSubSubject(), this).setStyle(R.drawable.bg_a_selector_shape01, 0));
            }
            if (parent.getId() == R.id.recycler_view01) {
                Logger.logDebug(((AdultSubjectViewModel) selector).getName() + "");
                // The pop-up is dismissed before the listener is called, so the caller's reload
                // starts with the pop-up already closed.
                dismiss();
                if (listener != null) listener.onItemClick(selector);
            }
        }
        if (selector instanceof SubjectViewModel) {
            Logger.logDebug(((SubjectViewModel) selector).getName() + "");
            dismiss();
            if (listener != null) listener.onItemClick(selector);
        }
    }
}
