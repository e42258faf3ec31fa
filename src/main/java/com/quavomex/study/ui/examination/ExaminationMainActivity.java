/*
 * Hosts the examination screen: a tab strip over a pager with up to three pages. These are a class
 * page, a user-related list and a recommendation list. The organisation id of the stored user
 * decides the page count. With an id of 0, the class page is dropped and each position is shifted
 * by one, so getItem and getPageTitle must apply the same shift to stay in step.
 */
package com.quavomex.study.ui.examination;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseActivity;
import com.quavomex.study.bean.UserBean;

public class ExaminationMainActivity extends BaseActivity {


    @BindView(R.id.tev_title)
    TextView tevTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab_layout_examination_main)
    TabLayout tabLayoutExaminationMain;
    @BindView(R.id.view_pager_examination_main)
    ViewPager viewPagerExaminationMain;

    private int orgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // Linked before the adapter is set; the tab layout follows adapter changes, so the tabs
        // appear once the adapter is attached.
        tabLayoutExaminationMain.setupWithViewPager(viewPagerExaminationMain);
        // A limit of 2 keeps all three pages alive, so switching tabs does not rebuild their
        // lists.
        viewPagerExaminationMain.setOffscreenPageLimit(2);

        UserBean user = UserBean.getObject(UserBean.class);
        orgId = user.getOrgId();
        viewPagerExaminationMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int index) {

                // 没有机构时不显示班级试卷页
                if (orgId == 0) index += 1;

                if (index == 0) {
                    return ExaminationClassFragment.newInstance();
                } else if (index == 1) {
                    // 与我相关
                    return ExaminationListFragment.newInstance(1);
                } else if (index == 2) {
                    // 随便看看
                    return ExaminationListFragment.newInstance(2);
                }
                return null;
            }

            @Override
            public int getCount() {
                // Must match the shift above: 2 pages without an organisation, 3 with one.
                return orgId == 0 ? 2 : 3;
            }

            @Override
            public CharSequence getPageTitle(int index) {
                if (orgId == 0) index += 1;

                if (index == 0) {
                    return "班级试卷";
                } else if (index == 1) {
                    return "与我相关";
                } else if (index == 2) {
                    return "随便看看";
                }
                return null;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_main_activity;
    }

    @Override
    protected String getTitleText() {
        return "试卷";
    }
}
