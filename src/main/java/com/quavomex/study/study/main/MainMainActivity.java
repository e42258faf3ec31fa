/*
 * Builds the main screen around a bottom navigation bar: every selection creates a fresh fragment
 * for that tab, puts it in the frame, sets the title text and asks for the options menu to be
 * rebuilt. The menu shows an add action only on the discovery tab, and choosing it opens article
 * writing or, with no stored user, the login screen. A static instance field exposes the live
 * activity, through which selectStudyTab can be called.
 */
package com.quavomex.study.study.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.helper.BottomNavigationViewHelper;
import com.quavomex.study.study.main.fm.DiscoveryMainFragment;
import com.quavomex.study.study.main.fm.MainExFragment;
import com.quavomex.study.study.main.fm.MainHomeFragment;
import com.quavomex.study.ui.article.ArticleAddActivity;
import com.quavomex.study.ui.main.fragment.MyselfFragment;
import com.quavomex.study.ui.main.fragment.StudyFragment;
import com.quavomex.study.ui.start.LoginActivity;

/**
 * The main screen: bottom navigation over a frame holding home, study, exams, discovery and "mine".
 */
public class MainMainActivity extends BaseActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this activity, so a
     * newer instance created before an older one is destroyed stays registered.
     */
    public static MainMainActivity instance;

    private BottomNavigationView navigation;
    private TextView tevTitle;

    @Override
    protected int getLayoutId() {
        return R.layout.main_main_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        navigation = findViewById(R.id.navigation);
        tevTitle = findViewById(R.id.tev_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        BottomNavigationViewHelper.disableShiftingMode(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                showTab(item);
                return true;
            }
        });
        // The home tab is shown first by calling showTab directly; the default branch of showTab
        // picks the home fragment for any id it does not list.
        showTab(navigation.getMenu().findItem(R.id.navigation_home));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the discovery tab has an action: writing an article.
        menu.clear();
        // The menu is cleared above on every call, so the add item never appears twice and
        // vanishes when another tab is selected.
        if (navigation.getSelectedItemId() == R.id.navigation_discovery) {
            menu.add(Menu.NONE, R.id.add_menu_action, Menu.NONE, "添加")
                    .setIcon(R.drawable.icon_article_add)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_menu_action) {
            // A guest signs in first: articles are published under a user.
            if (UserBean.getObject(UserBean.class) == null) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                ArticleAddActivity.startAdd(this);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showTab(MenuItem item) {
        // Invalidating makes the system call onPrepareOptionsMenu again, which reads the selected
        // tab to add or drop the add action.
        supportInvalidateOptionsMenu();
        Fragment fragment;
        switch (item.getItemId()) {
            case R.id.navigation_study:
                fragment = StudyFragment.newInstance();
                break;
            case R.id.navigation_examination:
                fragment = MainExFragment.newInstance();
                break;
            case R.id.navigation_discovery:
                fragment = DiscoveryMainFragment.newInstance();
                break;
            case R.id.navigation_myself:
                // The flag passed is true when no user is stored, that is, when nobody is signed
                // in.
                fragment = MyselfFragment.newInstanceWithLogin(UserBean.getObject(UserBean.class) == null);
                break;
            default:
                fragment = MainHomeFragment.newInstance();
                break;
        }
        tevTitle.setText(item.getTitle());
        // replace drops the previous tab's fragment, so switching back builds a new one and its
        // earlier state is not kept.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, fragment).commit();
    }

    public void selectStudyTab() {
        // setSelectedItemId fires the selection listener, so this runs showTab for the study tab
        // just as a tap would.
        navigation.setSelectedItemId(R.id.navigation_study);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
