/*
 * A paged list of goods sales rows that fetches through HomeDataLoader.loadGoodsSaleList, using
 * the PostSearchBean given by setSearchBean. Event 24 carries the row list in args[0], adds the
 * top header once and hands the rows over. Event 25 stops the refresh indicator.
 */
package com.ralvotro.ytt.main_ywy.page_console.console_del;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.request.HomeDataLoader;
import app.salesman.ConsBangGoodsAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.tools.EventListener;

import java.util.ArrayList;
import java.util.List;

public class ConsoleXlListView extends BaseLitsViewGroup {
    /**
     * This field is public and is replaced wholesale by setSearchBean. A null value is swapped for
     * a default bean at load time.
     */
    public PostSearchBean searchBean;

    public ConsoleXlListView(Context context) {
        super(context);
    }

    @Override
    protected boolean isAutoLoadMoreEnabled() {
        return true;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ConsBangGoodsAdapter(new ArrayList<>());
    }

    private View getTopView() {
        // The view is inflated with no parent, so each call makes a new view. loadPage adds it
        // only when the adapter has no header yet.
        return View.inflate(getContext(), R.layout.view_cons_top, null);
    }

    public void setSearchBean(PostSearchBean searchBean) {
        this.searchBean = searchBean;
        reload();
    }

    @Override
    protected void loadPage(int page) {
        if (searchBean == null) {
            searchBean = new PostSearchBean();
        }
        HomeDataLoader.getInstance().loadGoodsSaleList(searchBean, new EventListener(){
            @Override
            public void onEvent(int what, Object... args) {
                if(what == 24){
                    // 尚未添加头部时，添加top
                    if(getAdapter().getHeaderLayoutCount() == 0){
                        getAdapter().addHeaderView(getTopView());
                    }
                    List data = (List) args[0];
                    setData2(data, 0,0);
                }
                else if(what == 25){
                    // Event 25 only stops refreshing and changes no rows, so a list that is
                    // already shown stays visible.
                    stopRefreshing();
                }
            }
        });
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    public ConsoleXlListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConsoleXlListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
