/*
 * Pager adapter over a fixed list of prebuilt RecyclerView pages. instantiateItem adds the page at
 * a position to the container and returns that same view as the page key. destroyItem only removes
 * the view from the container, leaving it in the list for reuse.
 */
package com.ralvotro.ytt.main.page_home.home.more;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public class RecyclerPagerAdapter extends PagerAdapter {
    private ArrayList<RecyclerView> pages;
    public RecyclerPagerAdapter(ArrayList<RecyclerView> pages) {
        this.pages = pages;
    }

    // 销毁position位置的界面
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));

    }

    // 获取当前窗体界面数
    @Override
    public int getCount() {
        // Equals the list size, and an empty list gives 0.
        return pages.isEmpty()?0:pages.size();
    }

    // 初始化position位置的界面
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    // 判断是否由对象生成界面
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page view itself, so a reference comparison
        // is enough to identify it.
        return (view == object);
    }

}
