/*
 * Opens a screen with a sliding tab strip over a ViewPager holding two fragments, a
 * ZbVideoFragment and an HbVideoFragment. onInitBundle builds the parallel title and fragment
 * lists. initListeners then hands both lists to a TabPagerAdapter, so the lists must exist before
 * the views are wired.
 */
package com.ralvotro.ytt.main.page_home.live.live_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.live.video.HbVideoFragment;
import app.live.video.ZbVideoFragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.TabPagerAdapter;

import java.util.ArrayList;

public class VideoListActivity extends BaseXActivity {
    private ArrayList<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;
    private ArrayList<String> titles;

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * Turns the title list into the array the adapter takes. An empty or unset list gives a
     * zero-length array. Otherwise toArray sizes the result itself, so two titles give a
     * String[2].
     */
    private String[] getTitleArray(){
        if(CollectionUtils.isEmpty(titles)){
            return new String[0];
        }else {
            return titles.toArray(new String[0]);
        }
    }

    public static void start(Context context){
        Intent intent = new Intent(context,VideoListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitle("");

        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Titles and fragments are matched by index, so each title added here pairs with the
        // fragment added at the same position below.
        titles.add("");
        titles.add("");
        fragments.add(ZbVideoFragment.newInstance());
        fragments.add(HbVideoFragment.newInstance());
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        viewPager = findViewById(R.id.pager);
        tabLayout = findViewById(R.id.video_sliding_tab);

        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(),fragments,getTitleArray());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager, so the adapter has to be set on the pager
        // first.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_list;
    }
}
