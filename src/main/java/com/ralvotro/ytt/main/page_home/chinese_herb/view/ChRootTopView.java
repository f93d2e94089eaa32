/*
 * Holds the title section above the goods rows; it is hidden from initData onward and switched
 * through setShown, which the list view calls after each load depending on whether new goods
 * arrived.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;

public class ChRootTopView extends BaseXViewGroup {
    public ChRootTopView(Context context) {
        super(context);
    }

    public ChRootTopView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ChRootTopView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.re_ch_top_item;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);
        setVisibility(GONE);
    }

    public void setShown(boolean shown) {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
