/*
 * Custom view group whose only job is to supply the view_home_tjbut_top layout to its base class;
 * its three constructors just forward their arguments.
 */
package com.ralvotro.ytt.main.page_home.home.view.but;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

public class HomeButTopView extends BaseXViewGroup {
    public HomeButTopView(Context context) {
        super(context);
    }

    public HomeButTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_tjbut_top;
    }
}
