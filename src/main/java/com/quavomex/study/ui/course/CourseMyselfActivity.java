/*
 * Shows the signed-in user's own micro-courses in tabs and, for teachers, a row that tracks a
 * video upload from broadcasts. onCreate reads the user type and id from UserBean. Type 2 gets the
 * teacher tip, a registered update receiver, two tabs and an options menu; any other type gets a
 * single tab. Selecting a tab replaces the frame's content with a CourseListFragment whose first
 * argument (0, 1 or 2) is chosen by the tab label. The receiver sets the uploading flag and clears
 * it on states 101 and 102, and that flag gates the add-video menu item.
 */
package com.quavomex.study.ui.course;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.viewmodel.CourseVideoSmallViewModel;
import com.quavomex.study.ui.course.fragment.CourseListFragment;

public class CourseMyselfActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.imv_image)
    ImageView imvImage;
    @BindView(R.id.tev_name)
    TextView tevName;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tev_progress)
    TextView tevProgress;
    @BindView(R.id.layout_update)
    LinearLayout layoutUpdate;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.layout_myself_course)
    FrameLayout layoutMyselfCourse;
    @BindView(R.id.layout_teacher_tip)
    LinearLayout layoutTeacherTip;

    /**
     * Read once in onCreate. The value 2 picks the teacher branch there, in onDestroy and in
     * onCreateOptionsMenu, so receiver registration and unregistration always follow the same
     * test.
     */
    private int userType;
    private int userId;
    /**
     * Becomes true once the receiver shows an in-range state with a model, and false again on 101
     * or 102. While it is true, the add-video item shows a toast instead of opening
     * CourseAddVideoActivity.
     */
    private boolean uploading;

    /**
     * Registered only in the type-2 branch of onCreate and unregistered under the same test in
     * onDestroy; it runs on the main thread, so it can touch the bound views directly.
     */
    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent data) {
            String action = data.getAction();
            if ("service.CourseVideoUpdateService.Broadcast.action.Update".equals(action)) {
                // A missing STATE extra gives -2, which falls into the state < -1 branch and
                // simply hides the row.
                int state = data.getIntExtra("service.CourseVideoUpdateService.Broadcast.STATE", -2);
                CourseVideoSmallViewModel model = data.getParcelableExtra("service.CourseVideoUpdateService.Broadcast.extra.MODEL");
                String videoPath = data.getStringExtra("service.CourseVideoUpdateService.Broadcast.videoPath");

                // States from -1 through 102 show the row and fill it in; anything outside that
                // range just hides it.
                if (state < -1) {
                    layoutUpdate.setVisibility(View.GONE);

                } else if (state > 102) {
                    layoutUpdate.setVisibility(View.GONE);
                } else if (model != null) {
                    uploading = true;
                    Glide.with(CourseMyselfActivity.this).load(videoPath).into(imvImage);
                    tevName.setText(model.getName());
                    // The state is used directly as the bar value; for example, 45 sets the bar to
                    // 45 and the text to "45%".
                    progressBar.setProgress(state);
                    layoutUpdate.setVisibility(View.VISIBLE);

                    // At 100 a fixed status text replaces "100%".
                    if (state == 100) {
                        tevProgress.setText("处理中");
                    } else {
                        tevProgress.setText(state + "%");
                    }

                    // 101 and 102 first fill the row like any other state, then clear the uploading
                    // flag and hide the row again.
                    if (state == 101) {
                        Toast.makeText(CourseMyselfActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                        uploading = false;
                        layoutUpdate.setVisibility(View.GONE);
                    }
                    if (state == 102) {
                        Toast.makeText(CourseMyselfActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                        uploading = false;
                        layoutUpdate.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The listener is attached before any tab is added, so addTab(..., true) below fires
        // onTabSelected and loads the first list.
        tabLayout.addOnTabSelectedListener(this);

        userType = UserBean.getObject(UserBean.class).getUserType();
        userId = UserBean.getObject(UserBean.class).getUserId();

        if (userType == 2) {//老师
            layoutTeacherTip.setVisibility(View.VISIBLE);
            // Registration happens only here, which is why onDestroy must unregister only for type
            // 2; unregistering a receiver that was never registered throws
            // IllegalArgumentException.
            registerReceiver(updateReceiver, new IntentFilter("service.CourseVideoUpdateService.Broadcast.action.Update"));
            tabLayout.addTab(tabLayout.newTab().setText("已发布微课"), true);
            tabLayout.addTab(tabLayout.newTab().setText("未发布微课"));
        } else {//学生
            layoutTeacherTip.setVisibility(View.GONE);
            tabLayout.addTab(tabLayout.newTab().setText("已购买微课"), true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (userType == 2) {//老师
            // Same condition as the registration in onCreate.
            unregisterReceiver(updateReceiver);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (userType == 2) {//老师
            getMenuInflater().inflate(R.menu.course_myself_menu, menu);
        }
        // Returns true for every user type, so the menu is still shown when nothing was inflated.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int id = item.getItemId();

        if (id == R.id.action_add_video) {
            // Stops a second video upload from starting while the broadcast row shows one in
            // progress.
            if (uploading) {
                Toast.makeText(this, "正在上传视频，请稍后", Toast.LENGTH_SHORT).show();
            } else {
                CourseAddVideoActivity.start(this);
            }
            return true;
        }

        if (id == R.id.action_add_course) {
            //上传课程
            CourseAddActivity.start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        // Tabs are matched by their label text, so these strings must stay identical to those
        // passed to newTab().setText in onCreate, or selecting the tab loads nothing. Each
        // selection builds a new fragment rather than reusing one.
        if (tab.getText().toString().equals("已发布微课")) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_myself_course, CourseListFragment.newInstance(0, userId))
                    .commit();
        }

        if (tab.getText().toString().equals("未发布微课")) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_myself_course, CourseListFragment.newInstance(1, userId))
                    .commit();
        }

        if (tab.getText().toString().equals("已购买微课")) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.layout_myself_course, CourseListFragment.newInstance(2, userId))
                    .commit();
        }
    }

    /**
     * Leaving a tab needs no cleanup, because the next selection replaces the fragment.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Reselecting the current tab does not reload its list.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.course_myself_activity;
    }

    @Override
    protected String getTitleText() {
        return "我的微课";
    }

}
