/*
 * Fills the seven view fields of a course list row holder from an inflated row: the course image,
 * name, date, introduction, download label, price and release switch. Unbind clears them again. A
 * lookup fails if the layout lacks the id or the view has another type. Unbind nulls the stored
 * holder first, so a second call throws.
 */
package com.quavomex.study.ui.course.adaptera;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseListRecyclerAdapter$CourseListViewHolder_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind, so a later unbind sees null and throws
     * IllegalStateException instead of clearing the fields twice.
     */
    private CourseListRecyclerAdapter.CourseListViewHolder target;

    @UiThread
    public CourseListRecyclerAdapter$CourseListViewHolder_ViewBinding(CourseListRecyclerAdapter.CourseListViewHolder target, View source) {
        this.target = target;

        target.imvImageCourse = Utils.findRequiredViewAsType(source, R.id.imv_image_course, "field 'imvImageCourse'", ImageView.class);
        target.tevNameCourse = Utils.findRequiredViewAsType(source, R.id.tev_name_course, "field 'tevNameCourse'", TextView.class);
        target.tevTimeCourse = Utils.findRequiredViewAsType(source, R.id.tev_time_course, "field 'tevTimeCourse'", TextView.class);
        target.tevIntroductionCourse = Utils.findRequiredViewAsType(source, R.id.tev_introduction_course, "field 'tevIntroductionCourse'", TextView.class);
        target.tevDownloadCourse = Utils.findRequiredViewAsType(source, R.id.tev_download_course, "field 'tevDownloadCourse'", TextView.class);
        target.tevPriceCourse = Utils.findRequiredViewAsType(source, R.id.tev_price_course, "field 'tevPriceCourse'", TextView.class);
        // The switch is cast to SwitchCompat, so the row layout must use that widget, or a
        // subclass of it, for this id.
        target.switchCourseRelease = Utils.findRequiredViewAsType(source, R.id.switch_course_release, "field 'switchCourseRelease'", SwitchCompat.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseListRecyclerAdapter.CourseListViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvImageCourse = null;
        target.tevNameCourse = null;
        target.tevTimeCourse = null;
        target.tevIntroductionCourse = null;
        target.tevDownloadCourse = null;
        target.tevPriceCourse = null;
        target.switchCourseRelease = null;
    }
}
