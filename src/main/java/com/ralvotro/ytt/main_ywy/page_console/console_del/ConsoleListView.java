/*
 * Paged list view that loads its rows through HomeDataLoader.loadLangYaList with a search bean
 * given by the host activity. setSearchBean stores the bean and triggers reload. Each loaded
 * response adds the top header once and hands its list to setData2, and code 25 stops the refresh
 * indicator.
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

public class ConsoleListView extends BaseLitsViewGroup {
    /**
     * Kept by reference, so the host's later edits to its bean take effect on the next page load.
     */
    public PostSearchBean searchBean;

    public ConsoleListView(Context context) {
        super(context);
    }

    public ConsoleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsoleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isRefreshEnabled() {
        // No pull-to-refresh; new queries arrive through setSearchBean and more pages through auto
        // load-more.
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
        // Uses a default bean if a page load starts before the host has supplied one.
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
        HomeDataLoader.getInstance().loadLangYaList(searchBean, new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                // 24: data loaded, 25: request finished
                switch (code) {
                    case 24:
                        // Adds the header only while none exists, so reloads and later pages don't
                        // add duplicates.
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
        // Inflated without a parent, so the root's layout attributes are not resolved against a
        // container here.
        View top = View.inflate(getContext(), R.layout.view_cons_top, null);
        return top;
    }

}
