/*
 * Shows a titled section with a row of tabs and a row of goods; tapping a tab swaps the goods row
 * to that tab's list. setData stores the selection for the more button, marks its first tab as
 * chosen and shows that tab's goods. The titles and goods fields are shared with the click
 * handlers, which index whatever list those fields point to at tap time. initData builds the
 * adapters that initView attaches, and initView binds the views that setData and initListener use.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.home_bean.SelectionBean;
import com.ralvotro.ytt.bean.home_bean.SelectionItem;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.home.adapter3.GoodsItemAdapter2;
import app.home.adapter3.SelectionAdapter;

public class HomeWeekView extends BaseXViewGroup {

    private RecyclerView titleRecycler;
    private RecyclerView goodsRecycler;
    private LinearLayout moreButton;

    private SelectionAdapter titleAdapter;

    private GoodsItemAdapter2 goodsAdapter;

    private List<SelectionItem> titles;

    /**
     * Points at the list the goods adapter is showing, so goods taps can index it directly.
     */
    private List<HomeItem> goods;

    private TextView titleText;


    /**
     * Kept from setData so the more button can route by its targetType and url.
     */
    private SelectionBean selection;

    public HomeWeekView(Context context) {
        super(context);
    }

    public HomeWeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeWeekView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Exposes the goods recycler to callers; getReTop below does the same for the tab row.
     */
    public RecyclerView getRe() {
        return goodsRecycler;
    }

    public RecyclerView getReTop() {
        return titleRecycler;
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        titles = new ArrayList<>();

        titleAdapter = new SelectionAdapter(titles);

        goods = new ArrayList<>();

        goodsAdapter = new GoodsItemAdapter2(goods);

        // Visibility is set to GONE here and again at the end of initView; only setData makes the
        // view visible.
        setVisibility(GONE);
    }

    @Override
    public void initView() {
        super.initView();
        titleText = findViewById(R.id.tv_title);
        moreButton = findViewById(R.id.tv_btn_more);
        titleRecycler = findViewById(R.id.rc_Title);
        goodsRecycler = findViewById(R.id.rc_goods);

        goodsRecycler.setAdapter(goodsAdapter);

        goodsRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        //禁止滑动嵌套
        goodsRecycler.setNestedScrollingEnabled(false);

        titleRecycler.setAdapter(titleAdapter);

        titleRecycler.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));

        //禁止滑动嵌套
        titleRecycler.setNestedScrollingEnabled(false);

        setVisibility(GONE);
    }

    @Override
    public void initListener() {
        super.initListener();

        moreButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // Reads the selection stored by the latest setData call.
                UrlRouter.openByType(getContext(), selection.targetType, selection.url);

            }
        });

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clears every tab flag first so that exactly one tab is marked after the tap;
                // notifyDataSetChanged then redraws all tabs.
                for (int j = 0; j < titles.size(); j++) {
                    titles.get(j).isClick = false;
                }
                titles.get(i).isClick = true;
                titleAdapter.notifyDataSetChanged();
                // Reassigning goods keeps the goods click handler in step with the newly shown
                // tab's list.
                goods = titles.get(i).list;
                goodsAdapter.setNewData(goods);
            }
        });

        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // 跳转详情页
                GoodsDetailActivity.start(getContext(), goods.get(i).id);
            }
        });
    }

    /**
     * selection must be non-null with a non-empty data list, because the first entry is read
     * without a check. Only the first tab's flag is set here; other flags keep whatever values
     * came with the data.
     */
    public void setData(SelectionBean selection) {
        this.selection = selection;

        titles = selection.data;

        titleText.setText(selection.name);

        // The first tab starts as the chosen one, and its list fills the goods row.
        titles.get(0).isClick = true;

        goods = titles.get(0).list;

        titleAdapter.setNewData(titles);

        goodsAdapter.setNewData(goods);

        setVisibility(VISIBLE);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_week_goods;
    }
}
