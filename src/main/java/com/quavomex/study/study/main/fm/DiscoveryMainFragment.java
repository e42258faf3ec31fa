/*
 * Shows a two-tab discovery screen in which a TabLayout mirrors a ViewPager whose pages come from
 * an anonymous FragmentPagerAdapter. The base class inflates the layout named by getLayoutId
 * during onCreateView, ButterKnife then fills the two view fields, and onDestroyView releases them
 * through the saved Unbinder. Which fragment the second page holds depends on whether a stored
 * UserBean exists when that page is built.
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
import com.quavomex.study.ui.article.ArticleListFragment;
import com.quavomex.study.ui.article.frm.ArticleMyselfFrm;

public class DiscoveryMainFragment extends BaseFragment {

    @BindView(R.id.tab_layout_top)
    TabLayout tabLayoutTop;
    @BindView(R.id.view_pager_content)
    ViewPager viewPagerContent;
    /**
     * Handle returned by ButterKnife.bind in onCreateView; it must be set before onDestroyView
     * calls unbind on it.
     */
    Unbinder unbinder;

    public static DiscoveryMainFragment newInstance() {

        Bundle args = new Bundle();
        DiscoveryMainFragment fragment = new DiscoveryMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public DiscoveryMainFragment() {
        // Required empty public constructor
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_discovery_fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Linking before the adapter is set works because the tab layout follows adapter changes
        // on the pager and takes its tab texts from getPageTitle.
        tabLayoutTop.setupWithViewPager(viewPagerContent);
        // The child fragment manager keeps the pages scoped to this fragment, so they go away with
        // it.
        viewPagerContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {

                // Position 0 always shows article list type 2; position 1 shows type 3 when no
                // user is stored, otherwise the user's own articles.
                if (position == 0) {
                    return ArticleListFragment.newInstance(2);
                } else if (position == 1) {
                    // This check runs only when the pager first builds the page; with the default
                    // position-based item id, a page already held by the child fragment manager is
                    // reused rather than rebuilt.
                    if (UserBean.getObject(UserBean.class) == null) {
                        return ArticleListFragment.newInstance(3);
                    } else {
                        return ArticleMyselfFrm.newInstance();
                    }
                }
                return null;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                if (position == 0) {
                    return "随便看看";
                } else if (position == 1) {
                    return "我的文章";
                }
                return null;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binder throws if unbind runs a second time.
        unbinder.unbind();
    }
}
