package com.ralvotro.ytt.tools;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.q_2;

import java.util.ArrayList;

public class TabPagerAdapter extends q_2 {
    
    private ArrayList<Fragment> fragments = new ArrayList();
    private String[] titles;
    
    public TabPagerAdapter(FragmentManager fm, ArrayList<Fragment> datas, String[] titles) {
        super(fm);
        fragments = datas;
        this.titles = titles;
    }
    
    @Override
    public Fragment v(int position) {
        return fragments.get(position);
    }
    
    @Override
    public int e() {
        return fragments.size();
    }
    
    @Override
    public CharSequence g(int position) {
        return titles[position];
    }
    
    @Override
    public void b(ViewGroup container, int position, Object object) {
    }
    
    
    @Override
    public int f(Object object) {
        // POSITION_NONE: pages are rebuilt on every data change
        return -2;
    }
}
