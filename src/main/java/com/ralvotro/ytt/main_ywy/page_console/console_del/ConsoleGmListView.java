/*
 * Paged list view that loads its rows through HomeDataLoader.loadCustomerBuyList using a search
 * bean supplied by its host screen. setSearchBean stores the bean and reloads. Each loaded
 * response adds a top header once and hands its list to setData2, and the finish event stops the
 * refresh indicator.
 */
package com.ralvotro.ytt.main_ywy.page_console.console_del;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.YwyBangRoot;
import com.ralvotro.ytt.tools.EventListener;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.salesman.ConsBangItemAdapter;
import app.http.request.HomeDataLoader;

public class ConsoleGmListView extends BaseLitsViewGroup {
    /**
     * Held by reference, so a host that changes its own bean changes what the next page load
     * sends.
     */
    public PostSearchBean searchBean;

    public ConsoleGmListView(Context context) {
        super(context);
    }

    public ConsoleGmListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsoleGmListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh is off; reloads come through setSearchBean and further pages come
        // through auto load-more.
        return false;
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ConsBangItemAdapter(new ArrayList());
    }

    public void setSearchBean(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        reload();
    }

    @Override
    protected void loadPage(int page) {
        // Falls back to a default bean when a page is requested before any host has called
        // setSearchBean.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
        HomeDataLoader.getInstance().loadCustomerBuyList(searchBean, new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                // 24: data loaded, 25: request finished
                switch (code) {
                    case 24:
                        // The header is added only while none exists, so repeated reloads and
                        // pages don't stack copies of it.
                        if (getAdapter().getHeaderLayoutCount() == 0) {
                            getAdapter().addHeaderView(getTopView());
                        }
                        YwyBangRoot root = (YwyBangRoot) args[0];
                        setData2(root.list, 0, 0);
                        break;
                    case 25:
                        stopRefreshing();
                        break;
                }
            }
        });
    }

    private View getTopView() {
        // Inflated with no parent, so the root's layout attributes aren't resolved against a
        // container here.
        View top = View.inflate(getContext(), R.layout.view_cons_top, null);
        return top;
    }
}
