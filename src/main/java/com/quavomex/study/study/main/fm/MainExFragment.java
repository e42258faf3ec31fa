/*
 * Builds the exam tab screen, whose tab set is recomputed on every onStart from the stored
 * UserBean: a class tab only for a user with a nonzero org id, followed by the paper-centre and
 * own-paper tabs. onCreateView lets the base class inflate the layout and binds the views. onStart
 * fills tabTitles and installs a fresh adapter whose getItem, getItemId and getPageTitle all read
 * that list, and onDestroyView unbinds. The list is the shared state, so it must be filled before
 * the adapter is set.
 */
package com.quavomex.study.study.main.fm;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavomex.study.R;
import com.quavomex.study.base.BaseFragment;
import com.quavomex.study.bean.UserBean;
import com.quavomex.study.study.ex.ExAllFragment;
import com.quavomex.study.study.ex.ExClassFragment;
import com.quavomex.study.study.ex.ExMyselfFragment;
import com.quavomex.study.study.main.UnLoginFragment;

import java.util.ArrayList;
import java.util.List;

public class MainExFragment extends BaseFragment {

    @BindView(R.id.tab_layout_ex_main)
    TabLayout tabLayoutExMain;
    @BindView(R.id.view_pager_ex_main)
    ViewPager viewPagerExMain;
    Unbinder unbinder;

    public static MainExFragment newInstance() {

        Bundle args = new Bundle();

        MainExFragment fragment = new MainExFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public MainExFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_ex_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 保存fragment的标题
     */
    private List<String> tabTitles = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();

        UserBean bean = UserBean.getObject(UserBean.class);
        // onStart can run many times for one view, so the list is emptied before refilling;
        // otherwise the titles would repeat.
        tabTitles.clear();
        // Example: orgId 5 gives three tabs with the class tab at position 0, while no stored user
        // or orgId 0 gives two tabs.
        if (bean != null && bean.getOrgId() != 0) {
            tabTitles.add("班级试卷");
        }

        tabTitles.add("试卷中心");
        tabTitles.add("我的试卷");

        tabLayoutExMain.setupWithViewPager(viewPagerExMain);
        viewPagerExMain.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Pages are matched by title, not position, because the class tab may or may not
                // shift the other tabs by one.
                if (tabTitles.get(position).equals("试卷中心")) {
                    return ExAllFragment.newInstance(tabTitles.get(position));
                } else if (tabTitles.get(position).equals("我的试卷")) {
                    // Login is read again here, so the own-paper tab shows the login prompt page
                    // whenever no user is stored at build time.
                    UserBean bean = UserBean.getObject(UserBean.class);
                    if (bean != null) {
                        return ExMyselfFragment.newInstance(tabTitles.get(position));
                    } else return UnLoginFragment.newInstance();

                } else if (tabTitles.get(position).equals("班级试卷")) {
                    return ExClassFragment.newInstance();
                }

                return null;
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public long getItemId(int position) {
                String title = tabTitles.get(position);
                // Ids follow the title, and the login state for the user's own tab, so cached
                // pages are reused only for the same page.
                boolean unLogin = title.equals("我的试卷") && UserBean.getObject(UserBean.class) == null;
                // The cast to long comes before the shift so no hash bit is lost. A title hash of
                // 7 gives id 14 when logged in and 15 when logged out, and FragmentPagerAdapter
                // tags its cached fragments by this id.
                return ((long) title.hashCode() << 1) | (unLogin ? 1 : 0);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles.get(position);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the title list stays with the fragment and is
        // rebuilt on the next onStart.
        unbinder.unbind();
    }
}
