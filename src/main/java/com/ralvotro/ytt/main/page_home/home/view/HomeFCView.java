/*
 * An empty view group that only passes its constructors to BaseXViewGroup and gives layout id 0
 * instead of a layout resource.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

/**
 * Floating layer of the home page; HomeFragment2 only shows it once home data is bound, nothing
 * fills it.
 */
public class HomeFCView extends BaseXViewGroup {
    public HomeFCView(Context context) {
        super(context);
    }

    public HomeFCView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeFCView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 0 is never a valid Android resource id, so this view names no layout of its own.
     */
    @Override
    protected int getLayoutId() {
        return 0;
    }
}
