/*
 * Feeds ViewPager2 from a list of ready-made fragments: the page count is the list size, and each
 * position returns the stored fragment instead of creating a new one.
 */
package com.ralvotro.ytt.tools;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, not copied.
     */
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentActivity fragmentActivity, List<Fragment> fragments) {
        super(fragmentActivity);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
