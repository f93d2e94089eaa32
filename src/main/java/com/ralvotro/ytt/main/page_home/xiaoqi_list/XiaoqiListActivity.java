/*
 * Titled screen that hosts MoreListFragment built from a new, default GoodsWords. start opens it
 * with no extras; onInitBundle sets and shows the title bar, and initListeners places the fragment
 * into xiaoqi_fragment.
 */
package com.ralvotro.ytt.main.page_home.xiaoqi_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_home.home.more.MoreListFragment;

/**
 * 效期查看: the goods list with each item's expiry date (route /validArea, long press on the
 * version in settings).
 */
public class XiaoqiListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, XiaoqiListActivity.class));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_xiaoqi_list;
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("效期查看");
        setTitleVisible(true);
        setTopVisible(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // replace rather than add, so if this runs again the container holds one fragment instead
        // of stacking a second.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.xiaoqi_fragment, MoreListFragment.newInstance(new GoodsWords()))
                .commit();
    }
}
