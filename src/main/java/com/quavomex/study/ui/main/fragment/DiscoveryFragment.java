/*
 * Shows two article lists as swipeable pages under a top tab bar. onCreateView binds the tab
 * layout and pager, builds two ArticleListFragment pages and serves them through a
 * FragmentPagerAdapter that also supplies the tab titles. onDestroyView releases the bindings made
 * in onCreateView, so the two methods must run as a pair.
 */
package com.quavomex.study.ui.main.fragment;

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
import com.quavomex.study.ui.article.ArticleListFragment;

import java.util.ArrayList;
import java.util.List;

public class DiscoveryFragment extends BaseFragment {

    @BindView(R.id.tab_layout_top)
    TabLayout tabLayoutTop;
    @BindView(R.id.view_pager_content)
    ViewPager viewPagerContent;
    Unbinder unbinder;


    /**
     * Holds the pages in display order. It is rebuilt on every onCreateView, so each new view gets
     * fresh page instances.
     */
    private List<Fragment> fragments;

    @Override
    protected int getLayoutId() {
        return R.layout.discovery_fragment;
    }

    public static DiscoveryFragment newInstance() {
        Bundle args = new Bundle();
        DiscoveryFragment fragment = new DiscoveryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        // Linking the tab bar to the pager keeps the selected tab and the visible page in step.
        tabLayoutTop.setupWithViewPager(viewPagerContent);

        fragments = new ArrayList<>();
        // The list index is the page position: position 0 holds the list built with 2, and
        // position 1 the one built with 1.
        fragments.add(ArticleListFragment.newInstance(2));
        fragments.add(ArticleListFragment.newInstance(1));
        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        viewPagerContent.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are matched to the two page positions. Any other position returns null,
                // which leaves that tab without text.
                if (position == 0) {
                    return "随便看看";
                } else if (position == 1) {
                    return "与我相关";
                }
                return null;
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone. unbinder is only set in
        // onCreateView, so this depends on that call having run first.
        unbinder.unbind();
    }

}
