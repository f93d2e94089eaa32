/*
 * Supplies a list of fragments to a ViewPager, one page per fragment, with tab titles matched to
 * pages by index.
 */
package com.ralvotro.ytt.tools;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter {
    
    private ArrayList<Fragment> fragments = new ArrayList();
    private String[] titles;
    
    /**
     * The caller's list is kept by reference. titles needs at least as many entries as datas, or
     * getPageTitle throws for the extra pages.
     */
    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> datas, String[] titles) {
        super(fm);
        fragments = datas;
        this.titles = titles;
    }
    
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
        return titles[position];
    }
    
    /**
     * Without the call to super, fragments paged off screen are not detached and stay in the
     * FragmentManager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
    
    
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE: pages are rebuilt on every data change
        return -2;
    }
}
