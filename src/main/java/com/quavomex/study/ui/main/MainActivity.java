/*
 * Runs the app's main screen: a bottom bar swaps four fragments into one frame, a side drawer
 * opens other screens or signs the user out, and the toolbar offers an add-article action only on
 * the discovery tab. The user record read from preferences sets the home title and, for user type
 * 2, turns on a location helper whose fixes are posted to the server. A broadcast receiver is
 * registered in onCreate and unregistered in onDestroy, so the two must stay paired. A back press
 * closes an open drawer first; otherwise it takes a second press within two seconds to exit.
 */
package com.quavomex.study.ui.main;

import okhttp3.Response;
import okhttp3.Call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.gson.Gson;
import com.quavomex.study.BaseApplication;
import com.quavomex.study.R;
import com.quavomex.study.location.LocationHelper;
import com.quavomex.study.net.HttpClient;
import com.quavomex.study.net.ResponseCallback;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.AddressLocation;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.bean.UserToken;
import com.quavomex.study.bean.viewmodel.StudyLocationViewModel;
import com.quavomex.study.helper.BottomNavigationViewHelper;
import com.quavomex.study.ui.article.ArticleAddActivity;
import com.quavomex.study.ui.course.CourseMainActivity;
import com.quavomex.study.ui.examination.ExaminationMainActivity;
import com.quavomex.study.ui.homework.HomeworkMainActivity;
import com.quavomex.study.ui.main.fragment.DiscoveryFragment;
import com.quavomex.study.ui.main.fragment.HomeFragment;
import com.quavomex.study.ui.main.fragment.MyselfFragment;
import com.quavomex.study.ui.main.fragment.StudyFragment;
import com.quavomex.study.ui.organization.OrgClassMyselfAct;
import com.quavomex.study.ui.start.LoginActivity;
import com.quavomex.study.ui.training.TrainingMainActivity;
import com.quavomex.study.ui.user.UserSettingActivity;
import com.quavomex.study.util.Logger;

/**
 * The activity is its own listener for the side drawer's items, and MainActivity_ViewBinding fills
 * the bound view fields below.
 */
public class MainActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener {

    @BindView(R.id.appBarLayout) AppBarLayout tppBarLayout;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tev_title) TextView tevTitle;
    @BindView(R.id.frame_layout) FrameLayout frameLayout;
    @BindView(R.id.navigation) BottomNavigationView navigation;
    @BindView(R.id.nav_view) NavigationView navView;
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;

    /**
     * Time of the last back press that showed the exit toast; because it starts at 0, the first
     * press always falls outside the two-second window.
     */
    private long lastBackPressTime = 0;
    private UserBean user;
    private LocationHelper locationHelper;
    /**
     * Kept in a field so onDestroy can unregister the same instance that onCreate registered.
     */
    private ArticleUpdateReceiver updateReceiver;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    protected String getTitleText() {
        // The loaded record is kept in user, and its organisation name is both this title and the
        // title set again when the home tab is picked.
        user = UserBean.getObject(UserBean.class);
        user.getOrgName();
        return user.getOrgName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BottomNavigationViewHelper.disableShiftingMode(navigation);
        // The up arrow is turned off so the toolbar's navigation icon belongs to the drawer toggle
        // created next.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.main_drawer_open, R.string.main_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // Matches the toggle's icon to the drawer's current open or closed state.
        toggle.syncState();



        updateReceiver=new ArticleUpdateReceiver();

        // Only broadcasts with exactly this action string reach the receiver.
        IntentFilter intentFilter=new IntentFilter("service.ArticleUpdateService.action.Update");
        registerReceiver(updateReceiver,intentFilter);

        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Rebuilds the options menu so onPrepareOptionsMenu can add or drop the
                        // add action for the new tab.
                        supportInvalidateOptionsMenu();
                        // Each known tab replaces the frame with a new fragment and sets the
                        // title, then returns true to mark the item selected; any other id returns
                        // false and the selection stays as it was.
                        switch (item.getItemId()) {
                            case R.id.navigation_home:
                                setTitle(user.getOrgName());
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frame_layout, HomeFragment.newInstance()).commit();
                                return true;
                            case R.id.navigation_study:
                                setTitle("学习");
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frame_layout, StudyFragment.newInstance()).commit();
                                return true;
                            case R.id.navigation_discovery:
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frame_layout, DiscoveryFragment.newInstance()).commit();
                                setTitle("发现");
                                return true;
                            case R.id.navigation_myself:
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frame_layout, MyselfFragment.newInstance()).commit();
                                setTitle("我的");
                                return true;
                        }
                        return false;
                    }
                }
        );

        // Home is shown on first creation; recreation keeps the restored tab.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,
                    HomeFragment.newInstance()).commit();
        }

        //侧边栏选择事件
        navView.setNavigationItemSelectedListener(this);

        // This relies on user already being set. Within this class, only getTitleText assigns it
        // before onStart.
        if (user.getUserType() == 2) {
            // Only user type 2 gets location tracking; the helper is stored so onDestroy can stop
            // it.
            locationHelper = new LocationHelper(this, new LocationHelper.LocationCallback() {
                @Override
                public void onLocationResult(AddressLocation addressLocation) {
                    // A fix where either coordinate is exactly 0 counts as no fix and is not sent.
                    if (addressLocation.getLatitude() != 0 && addressLocation.getLongitude() != 0) {
                        StudyLocationViewModel locationViewModel = new StudyLocationViewModel(
                                true,
                                addressLocation.getLongitude(),
                                addressLocation.getLatitude(),
                                addressLocation.getDescribe());

                        // Posts the position as JSON; the only use of the reply is a debug log
                        // when the body is exactly a status-true object.
                        HttpClient.postJsonPath(this, "user/setloaction", new Gson().toJson(locationViewModel), new ResponseCallback<String>() {
                            @Override
                            public void onResult(Call call, boolean success, Response response, String res) {
                                if (res.equals("{\"status\":true}")) {
                                    Logger.logDebug("Location 定位完成");
                                }
                            }
                        });
                    }
                }
            });
            // If location upload is already on, tracking starts at once; otherwise a dialog asks
            // first, and Cancel leaves the helper unstarted.
            if (user.isOpenLocation()) {
                locationHelper.start();
            } else {
                new AlertDialog.Builder(this).setTitle(R.string.app_name)
                        .setMessage("是否打开位置上传，以便更多的学生找到您")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                locationHelper.start();
                            }
                        }).setNegativeButton("取消", null).create().show();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the user on every start so later title and type checks see changes saved while
        // another screen was in front.
        user = UserBean.getObject(UserBean.class);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(updateReceiver);
        // The helper exists only for user type 2, hence the null check.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        super.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // While discovery is selected the add action is added and always shown in the toolbar; any
        // other tab empties the menu.
        if (navigation.getSelectedItemId() == R.id.navigation_discovery) {
            menu.add(Menu.NONE, R.id.add_menu_action, Menu.NONE, "添加")
                    .setIcon(R.drawable.icon_article_add)
                    .setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        } else {
            menu.clear();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action opens the article editor, and every item still goes on to the superclass.
        if (item.getItemId() == R.id.add_menu_action) {
            ArticleAddActivity.startAdd(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the press first. Otherwise, with a press at t=0 showing the toast,
        // a second press at t=1500 ms is within 2000 ms and exits, while one at t=2500 ms shows
        // the toast again and restarts the window.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (System.currentTimeMillis() - lastBackPressTime > 2 * 1000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
            System.exit(0);
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Most items start another screen, and the drawer is closed afterward whichever item was
        // chosen.
        switch (item.getItemId()) {
            case R.id.nav_homework:
                startActivity(new Intent(this, HomeworkMainActivity.class));
                break;
            case R.id.nav_examination:
                startActivity(new Intent(this, ExaminationMainActivity.class));
                break;
            case R.id.nav_article:
                // Articles live on the discovery tab, so this switches tabs instead of starting an
                // activity.
                navigation.setSelectedItemId(R.id.navigation_discovery);
                break;
            case R.id.nav_video:
                startActivity(new Intent(this, CourseMainActivity.class));
                break;
            case R.id.nav_training:
                startActivity(new Intent(this, TrainingMainActivity.class));
                break;
            case R.id.nav_class:
                OrgClassMyselfAct.start(this, true);
                break;
            case R.id.nav_setting:
                startActivity(new Intent(this, UserSettingActivity.class));
                break;
            case R.id.nav_quit:
                new AlertDialog.Builder(this).setTitle("请选择")
                        .setItems(new String[]{"更换账户", "退出"},

                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                        // The stored user and token are both cleared before either
                                        // choice is handled; index 0 is the first listed option
                                        // and leads to the login screen, and index 1 only finishes
                                        // this activity.
                                        BaseApplication.clearPreferences(UserBean.class);
                                        BaseApplication.clearPreferences(UserToken.class);
                                        if (i == 0) {
                                            startActivity(new Intent(MainActivity.this, LoginActivity.class));
                                            finish();
                                        }
                                        if (i == 1) {
                                            finish();
                                        }
                                    }
                                }).setNegativeButton("取消", null).create().show();
                break;
        }
        drawerLayout.closeDrawer(GravityCompat.START);
        // Returning false leaves no drawer item shown as selected.
        return false;
    }

    /**
     * Reacts to article-update broadcasts, using the activity's bottom navigation.
     */
    private class ArticleUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean isUpload = intent.getBooleanExtra("UPLOAD", false);
            boolean isArticle = (navigation.getSelectedItemId() == R.id.navigation_discovery);
            // Acts only when the broadcast carries UPLOAD=true and discovery is already the
            // current tab, and then selects that tab again.
            if (isUpload && isArticle) {
                navigation.setSelectedItemId(R.id.navigation_discovery);
            }
        }
    }
}
