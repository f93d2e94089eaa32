/*
 * List view group that shows AccountItem rows through an AccountAdapter and takes its whole data
 * set at once from setData instead of loading it page by page.
 */
package com.ralvotro.ytt.main.page_min.switch_user;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.min_bean.AccountItem;

import java.util.ArrayList;
import java.util.List;

import app.account.adapter.AccountAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class SwithListView extends BaseLitsViewGroup {

    /**
     * Null until setData is first called.
     */
    public List<AccountItem> accounts ;

    @Override
    protected BaseQuickAdapter createAdapter() {
        // The adapter starts with an empty list and gets its rows only through loadPage.
        return new AccountAdapter(new ArrayList<>());
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }
    public void setData(List<AccountItem> accounts){//使用初始化变量的方法加载数据
        this.accounts = accounts;
        onRefresh();
    }

    @Override
    protected void loadPage(int i) {
        // Every page request, whatever its index, passes the whole stored list to setData2 with
        // two zero values.
        setData2(accounts, 0, 0);
    }


    public SwithListView(Context context) {
        super(context);
    }

    public SwithListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwithListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


}
