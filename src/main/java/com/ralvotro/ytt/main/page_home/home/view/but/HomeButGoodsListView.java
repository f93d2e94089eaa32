/*
 * An embeddable view form of the tabbed goods grid. It builds the same kinds of title and goods
 * adapters as HomeButFragment, but with three tabs, and fetches nothing itself. A tab tap updates
 * the selected flag and type, then reports event 100 with the chosen HomeButTitleInfo to the
 * listener from BaseXViewGroup, so the owner does any loading. page and type are exposed through
 * getters, and page also through setPage, for the owner to track paging.
 */
package com.ralvotro.ytt.main.page_home.home.view.but;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.HomeButListBase;
import com.ralvotro.ytt.bean.home_bean.HomeButTitleInfo;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;
import java.util.List;

public class HomeButGoodsListView  extends BaseXViewGroup {
    /**
     * This list is handed to the adapter in init, and the child-click handler indexes it by
     * adapter position.
     */
    private List<HomeButListBase> goodsList;
    private RecyclerView goodsRecyclerView;
    private HomeButGoodsAdapter goodsAdapter;
    private List<HomeButTitleInfo> titleList;
    private RecyclerView titleRecyclerView;
    private HomeButTitleAdapter titleAdapter;
    /**
     * The page counter is only stored for callers through getPage and setPage; nothing in this
     * view changes it.
     */
    private int page= 0;
    public int getPage() {
        return page;
    }
    public int getType() {
        return type;
    }
    /**
     * Type of the checked tab; starts at 1 to match the first tab.
     */
    private int type= 1;



    @Override
    public void init(Context context) {
        super.init(context);
        // Adapters are built here because initView and initListener attach and wire them, so init
        // must run first.
        goodsList = new ArrayList<>();
        goodsAdapter = new HomeButGoodsAdapter(goodsList);
        titleList = new ArrayList<>();
        titleList.add(new HomeButTitleInfo("热销商品",1));
        titleList.add(new HomeButTitleInfo("猜您喜欢",2));
        titleList.add(new HomeButTitleInfo("常购清单",3));
        // Only the first of the three tabs starts checked.
        titleList.get(0).isChack = true;
        titleAdapter = new HomeButTitleAdapter(titleList);
        type = 1;
    }

    @Override
    public void initView() {
        super.initView();
        goodsRecyclerView = findViewById(R.id.tjbut_re);
        goodsRecyclerView.setAdapter(goodsAdapter);
        goodsRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Nested scrolling is off for both lists, so they do not take part in nested scrolling
        // with an outer container.
        goodsRecyclerView.setNestedScrollingEnabled(false);

        titleRecyclerView = findViewById(R.id.tjbut_title_re);
        titleRecyclerView.setAdapter(titleAdapter);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        titleRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                for (int j = 0; j < titleList.size(); j++) {
                    titleList.get(j).isChack = false;
                }
                HomeButTitleInfo homeButTitleInfo = titleList.get(i);
                homeButTitleInfo.isChack = true;
                type = homeButTitleInfo.type;
                // Event code 100 passes the chosen tab to the owner, so getListener() must return
                // a listener before the first tap.
                getListener().onEvent(100, homeButTitleInfo);
                titleAdapter.notifyDataSetChanged();
            }
        });

        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Goods goods;
                switch (view.getId()) {
                    case R.id.home_but_add:
                        goods = goodsList.get(position).goodsList;
                        // A quantity of 0 or less shows an error toast instead of the add popup;
                        // likewise, an id of 0 below blocks opening the detail screen.
                        if (goods.getQuantity() > 0) {
                            GoodsAddPop goodsAddPop = new GoodsAddPop(getContext(), GoodsAddPop.buildBean(goods));
                            goodsAddPop.showPopup();
                        } else {
                            ErrorToast.showErrorText("暂无库存");
                        }
                        break;

                    case R.id.home_but_lyout:
                        goods = goodsList.get(position).goodsList;
                        if (goods.getId() == 0) {
                            ErrorToast.showErrorText("未查询到商品信息");
                        } else {
                            GoodsDetailActivity.start(getContext(), goods.getId());
                        }
                        break;
                }
            }
        });
    }


    public void setPage(int page) {
        this.page = page;
    }

    /**
     * All three constructors only forward to the base class.
     */
    public HomeButGoodsListView(Context context) {
        super(context);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeButGoodsListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        // The layout must provide tjbut_re and tjbut_title_re, which are looked up in initView.
        return R.layout.view_home_tjbut;
    }


}
