/*
 * Wraps a MinyUserView and tells it to refresh when the view is built and again each time
 * refreshUser is called.
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view.MinyUserView;

/**
 * 用户信息展示
 *  R.layout.view_tuser_con
 *  ConTUserView
 */
public class ConTUserView extends BaseXViewGroup {

    /**
     * Public, so owners can reach the inner user view directly.
     */
    public MinyUserView userView;

    // 构造函数
    public ConTUserView(Context context) {
        super(context);
    }

    public ConTUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConTUserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // 2. 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_tuser_con;
    }



    // 4. 初始化视图
    @Override
    public void initViews() {
        super.initViews();

        userView = findViewById(R.id.miny_user_view);

        // Refreshes once at build time, so the user info appears without waiting for a refreshUser
        // call.
        userView.refresh();
    }

    public void refreshUser() {
        userView.refresh();
    }

}
