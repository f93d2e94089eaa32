/*
 * Concrete list view built on XXSuperListView with the shared refresh header and footer, auto
 * load-more, DefaultLoad style and footer. Unlike the other list bases, it sets no data background
 * color. Items are handled by an EachInter, a ListDelegate subtype that callers subclass and pass
 * to setEachInter.
 */
package com.ralvotro.ytt.base.new_list;

import android.content.Context;
import android.util.AttributeSet;

import com.lornelio.xbase.xui.list.XXSuperListView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import loadstyle.DefaultLoad;

public class YygSuperListView extends XXSuperListView {

    public YygSuperListView(Context context) {
        super(context);
    }

    public YygSuperListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YygSuperListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableAutoLoadMore(true);
        setLoad(new DefaultLoad());
        setHasFooter(true);
    }

    /**
     * Takes only EachInter, not any ListDelegate, and passes it unchanged to the parent.
     */
    public void setEachInter(EachInter eachInter) {
        super.setEachInter(eachInter);
    }

    public abstract static class EachInter extends XXSuperListView.ListDelegate {
    }
}
