/*
 * Compound view that only supplies view_cons_top as its layout to BaseXViewGroup and adds no
 * behavior of its own.
 */
package com.ralvotro.ytt.main_ywy.page_console.console_del;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

public class ConsoleTopView extends BaseXViewGroup {
    public ConsoleTopView(Context context) {
        super(context);
    }

    public ConsoleTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsoleTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // Same layout that both list views inflate directly as their header.
        return R.layout.view_cons_top;
    }
}
