/*
 * Connects the annotated fields of CourseAddVideoActivity to views found in a root view, routes
 * clicks to onViewClicked, and undoes all of it on unbind. The constructor looks up each required
 * view by id and casts it to the field's type. The five clickable views also get a debouncing
 * listener that forwards the clicked view, and each is kept in its own field so unbind can remove
 * that listener. unbind works only once: a second call throws IllegalStateException.
 */
package com.quavomex.study.ui.course;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavomex.study.R;

public class CourseAddVideoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; that null is how a repeated unbind is detected.
     */
    private CourseAddVideoActivity target;

    /**
     * These five views are kept only so unbind can remove their click listeners.
     */
    private View courseAddView;
    private View lockAddView;
    private View publishView;
    private View cameraView;
    private View folderView;

    @UiThread
    public CourseAddVideoActivity_ViewBinding(CourseAddVideoActivity target, View rootView) {
        this.target = target;
        // Each lookup passes a description that goes into the error if the id is missing or the
        // view has another type.
        target.tevTitle = Utils.findRequiredViewAsType(rootView, R.id.tev_title, "field 'tevTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(rootView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBarLayout = Utils.findRequiredViewAsType(rootView, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.edtTitleAdd = Utils.findRequiredViewAsType(rootView, R.id.edt_title_add, "field 'edtTitleAdd'", EditText.class);
        target.edtIntroductionAdd = Utils.findRequiredViewAsType(rootView, R.id.edt_introduction_add, "field 'edtIntroductionAdd'", EditText.class);
        // Clickable views are found untyped first, so the same View can take the listener and also
        // be cast for the field.
        View course = Utils.findRequiredView(rootView, R.id.tev_course_add, "field 'tevCourseAdd' and method 'onViewClicked'");
        target.tevCourseAdd = Utils.castView(course, R.id.tev_course_add, "field 'tevCourseAdd'", TextView.class);
        courseAddView = course;
        // The debouncing listener forwards the clicked view itself, and onViewClicked switches on
        // its id.
        course.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View rootView) {
                target.onViewClicked(rootView);
            }
        });
        View lock = Utils.findRequiredView(rootView, R.id.tev_lock_add, "field 'tevLockAdd' and method 'onViewClicked'");
        target.tevLockAdd = Utils.castView(lock, R.id.tev_lock_add, "field 'tevLockAdd'", TextView.class);
        lockAddView = lock;
        lock.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View rootView) {
                target.onViewClicked(rootView);
            }
        });
        target.checkBoxAgree = Utils.findRequiredViewAsType(rootView, R.id.check_box_agree, "field 'checkBoxAgree'", CheckBox.class);
        target.tevAgree = Utils.findRequiredViewAsType(rootView, R.id.tev_agree, "field 'tevAgree'", TextView.class);
        View publish = Utils.findRequiredView(rootView, R.id.layout_publish_course, "field 'layoutPublishCourse' and method 'onViewClicked'");
        target.layoutPublishCourse = Utils.castView(
                publish, R.id.layout_publish_course, "field 'layoutPublishCourse'", LinearLayout.class);
        publishView = publish;
        publish.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View rootView) {
                target.onViewClicked(rootView);
            }
        });
        View camera = Utils.findRequiredView(rootView, R.id.add_in_camera, "field 'addInCamera' and method 'onViewClicked'");
        target.addInCamera = Utils.castView(camera, R.id.add_in_camera, "field 'addInCamera'", TextView.class);
        cameraView = camera;
        camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View rootView) {
                target.onViewClicked(rootView);
            }
        });
        View folder = Utils.findRequiredView(rootView, R.id.add_in_folder, "field 'addInFolder' and method 'onViewClicked'");
        target.addInFolder = Utils.castView(folder, R.id.add_in_folder, "field 'addInFolder'", TextView.class);
        folderView = folder;
        folder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View rootView) {
                target.onViewClicked(rootView);
            }
        });
        target.tevPublishCourse = Utils.findRequiredViewAsType(rootView, R.id.tev_publish_course, "field 'tevPublishCourse'", TextView.class);
        target.layoutAddIn = Utils.findRequiredViewAsType(rootView, R.id.layout_add_in, "field 'layoutAddIn'", LinearLayout.class);
        target.imvVideoImage = Utils.findRequiredViewAsType(rootView, R.id.imv_video_image, "field 'imvVideoImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseAddVideoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so any later call hits the exception above.
        this.target = null;

        // Nulling each field drops the activity's references to the views.
        target.tevTitle = null;
        target.toolbar = null;
        target.appBarLayout = null;
        target.edtTitleAdd = null;
        target.edtIntroductionAdd = null;
        target.tevCourseAdd = null;
        target.tevLockAdd = null;
        target.checkBoxAgree = null;
        target.tevAgree = null;
        target.layoutPublishCourse = null;
        target.addInCamera = null;
        target.addInFolder = null;
        target.tevPublishCourse = null;
        target.layoutAddIn = null;
        target.imvVideoImage = null;

        // Removing the listeners stops the views from calling into the activity after unbind.
        courseAddView.setOnClickListener(null);
        courseAddView = null;
        lockAddView.setOnClickListener(null);
        lockAddView = null;
        publishView.setOnClickListener(null);
        publishView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
        folderView.setOnClickListener(null);
        folderView = null;
    }
}
