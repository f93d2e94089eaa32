/*
 * Supplies a ViewPager with pages from a caller-given fragment list, titled from a parallel title
 * list, so both lists need an entry for every position below the fragment count. instantiateItem
 * checks that the fragment the manager returns is the list's own fragment at that position;
 * otherwise it destroys that fragment and asks the base class again. getItemId keys each page by
 * its fragment's hashCode, and getItemPosition marks every page as gone, so a data change rebuilds
 * all pages.
 */
package com.ralvotro.ytt.base.xxbase.xx_tabs;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TabFragmentAdapter extends FragmentPagerAdapter {
    private FragmentManager fragmentManager;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles;

    public TabFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments, List<String> list) {
        super(fm);
        this.fragments = fragments;
        this.titles = list;
        this.fragmentManager = fm;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        if (fragment == fragments.get(position)) {//防止多次new fragment 覆盖现有的fragment
            return fragment;
        }
        destroyItem(container, position, fragment);
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        super.getItemId(position);
        // Outside the list the id falls back to the base class's id, which for
        // FragmentPagerAdapter is the position itself.
        if (fragments != null && position < fragments.size()) {
            return fragments.get(position).hashCode();
        }
        return super.getItemId(position);
    }

    // 强制在 notifyDataSetChanged 时重建所有页面
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }


}
