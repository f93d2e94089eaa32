/*
 * Fragment form of the shared list setup. It applies the same refresh header and footer, auto
 * load-more, DefaultLoad style and custom footer layout as the list views, with the data
 * background taken from color resource C6.
 */
package com.ralvotro.ytt.base.new_list;

import com.lornelio.xbase.xui.list.XBaseListFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.ralvotro.ytt.R;

import loadstyle.DefaultLoad;

public abstract class YygListBase extends XBaseListFragment {
    @Override
    protected int getFooterLayoutId() {
        return R.layout.layout_custom_item_foot;
    }

    @Override
    public void initLoadView() {
        super.initLoadView();
        refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));

        refreshLayout.setEnableAutoLoadMore(true);
        // getResources() on a fragment needs it to be attached to a context, so this runs only
        // while the fragment is attached.
        setDataBackgroundColor(getResources().getColor(R.color.C6));
        setLoad(new DefaultLoad());
        setHasFooter(true);
    }
}
