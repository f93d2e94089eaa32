/*
 * Inflates the fixed re_hbut_top layout as a header view. It has no data binding, listeners or
 * state of its own, and init only defers to BaseXViewGroup.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

public class HomeListTopView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        // This layout differs from view_home_but, which the goods list views inflate.
        return R.layout.re_hbut_top;
    }

    public HomeListTopView(@NonNull Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    public HomeListTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeListTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
