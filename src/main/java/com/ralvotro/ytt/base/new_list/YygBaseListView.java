/*
 * List view built on XXBaseListView that adds the app's standard loading setup: classic
 * SmartRefresh header and footer, auto load-more, a white data background, the DefaultLoad state
 * style and a custom item footer. Subclasses still supply the list content.
 */
package com.ralvotro.ytt.base.new_list;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXBaseListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.ralvotro.ytt.R;

import loadstyle.DefaultLoad;

public abstract class YygBaseListView extends XXBaseListView {

    public YygBaseListView(Context context) {
        super(context);
    }

    public YygBaseListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygBaseListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLoadView() {
        // The base setup runs first, and the header, footer and load style set here are applied on
        // top of it.
        super.initLoadView();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableAutoLoadMore(true);
        setDataBackgroundColor(Color.parseColor("#ffffff"));
        setLoad(new DefaultLoad());
        // The footer shown is the layout returned by getItemFooterLayoutId.
        setHasFooter(true);
    }

    @Override
    protected int getItemFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }
}
