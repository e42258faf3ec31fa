/*
 * Hosts the homework list screen. On first creation it places a flag-1 list fragment in the frame
 * layout. For a user of type 2 it adds an always-visible add button to the toolbar menu, which
 * toggles a selection popup built on the toolbar.
 */
package com.quavomex.study.ui.homework;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;

public class HomeworkMainActivity extends BaseActivity {

    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    HomeworkSelectPopup toolbarHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The popup takes the toolbar field, so that field must already be set when this line
        // runs.
        toolbarHelper = new HomeworkSelectPopup(this, toolbar);
        // Puts in a fresh flag-1 list on first creation only; recreation keeps the restored one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout,HomeworkListFragment.newInstance (1)).commit();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.homework_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "作业";
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The user is read when the menu is built, so the add item depends on who is logged in at
        // that moment; without a user no item is added.
        UserBean user = UserBean.getObject(UserBean.class);
        try {
            if (user != null && user.getUserType() == 2) {
                menu.add(0, R.id.add_menu_action, 0, "添加")
                        .setIcon(R.drawable.ic_add_white_24dp)
                        .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true shows the menu even when it is empty or the check threw.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add item opens or closes the popup; any other item goes to the base handling.
        if (item.getItemId() == R.id.add_menu_action) {
            toolbarHelper.toggle();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
