/*
 * Shows a horizontal row of three ranking tabs and, below it, a horizontal list of goods cards
 * fetched for the selected tab. initData builds the tab list and both adapters, initView attaches
 * them to the two RecyclerViews, and bindListeners sends tab taps into loadBangData. loadBangData
 * refills the shared items list in place and notifies itemAdapter. Tab type 3 expects a response
 * holding two goods groups and can yield two cards; the other types expect a plain goods list and
 * yield at most one card.
 */
package com.ralvotro.ytt.module.hunt_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.hunt_bean.HuntBangBean;
import com.ralvotro.ytt.bean.hunt_bean.HuntBangTitleBean;
import com.ralvotro.ytt.bean.hunt_bean.HuntHttpBean;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.web.CommonWebActivity;

import app.api.ApiRequests;
import callback.ResponseCallback;
import ui.adapter.hunt.HuntBangAdapter;
import ui.adapter.hunt.HuntBangTitleAdapter;

import java.util.ArrayList;
import java.util.List;

public class HuntBangView extends BaseXViewGroup {
    public HuntBangView(Context context) {
        super(context);
    }

    public HuntBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HuntBangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_hunt_bang;
    }

    private RecyclerView topRecycler;

    private HuntBangTitleAdapter titleAdapter;
    /**
     * Shared with titleAdapter; which tab is selected is held only in each bean's isChack flag.
     */
    private List<HuntBangTitleBean> titles;

    private RecyclerView listRecycler;
    private HuntBangAdapter itemAdapter;
    /**
     * The same list instance is handed to itemAdapter, so loadBangData clears and refills it
     * rather than replacing it, then calls notifyDataSetChanged.
     */
    private List<HuntBangBean> items;

    // Fills the list up to five entries with empty goods
    private void padGoods(List<Goods> list) {
        // The list passed in is modified directly. For example, with 2 goods len is 3 and three
        // empty Goods are appended, giving 5; with 5 or more goods len is zero or negative and the
        // list is left as is.
        int len  = 5 - list.size();
        if (len > 0) {
            for (int i=0; i<len; i++) {
                list.add(new Goods());
            }
        }
    }

    @Override
    public void initData(Context context) {
        super.initData(context);

        titles = new ArrayList<>();
        // The second argument becomes currentType when the tab is tapped; type 3 selects the
        // grouped request branch in loadBangData.
        titles.add(new HuntBangTitleBean("热销趋势", 1));
        titles.add(new HuntBangTitleBean("爆款商品", 2));
        titles.add(new HuntBangTitleBean("活动专区", 3));
        // Pre-selects the first tab so the highlighted tab matches the initial currentType of 1.
        titles.get(0).isChack = true;
        titleAdapter = new HuntBangTitleAdapter(titles);

        items = new ArrayList<>();
        itemAdapter = new HuntBangAdapter(items);
    }

    @Override
    public void initView() {
        super.initView();

        topRecycler = findViewById(R.id.view_bang_top_re);
        topRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        topRecycler.setAdapter(titleAdapter);
        // With nested scrolling disabled, this RecyclerView does not take part in nested scrolling
        // with an enclosing scrolling parent; the same applies to listRecycler below.
        topRecycler.setNestedScrollingEnabled(false);

        listRecycler = findViewById(R.id.view_hbunt_re);
        listRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        listRecycler.setAdapter(itemAdapter);
        listRecycler.setNestedScrollingEnabled(false);
    }

    /**
     * Read by loadBangData to pick both the request and the response shape; updated only by a tab
     * tap.
     */
    private int currentType = 1;

    @Override
    public void bindListeners() {
        super.bindListeners();
        itemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
               HuntBangBean bean = (HuntBangBean) adapter.getData().get(position);
               if (view.getId() == R.id.rhb_list_ok) {
                   // Only a tap on the child view rhb_list_ok reacts. Type 3 is the group purchase
                   // card and type 4 the flash card, both built in the type-3 branch of
                   // loadBangData; cards of types 1 and 2 do nothing here.
                   if (bean.itemType == 3) {
                       CommonWebActivity.start(getContext(), "https://appweb.mall.example/#/grouping");
                   }
                   if (bean.itemType == 4) {
                       SeckillActivity.start(getContext());
                   }
               }
            }
        });
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every flag before setting one, so exactly one tab is highlighted after
                // the refresh.
                for (int i=0; i<titles.size(); i++) {
                    titles.get(i).isChack = false;
                }
                titles.get(position).isChack = true;
                titleAdapter.notifyDataSetChanged();

                // Must be set before loadBangData, which reads it to choose the request.
                currentType = titles.get(position).type;
                loadBangData();
            }
        });
    }

    public void loadBangData() {
        if (currentType == 3) {
            // The type-3 response carries two separate goods lists, so it is parsed as
            // HuntHttpBean instead of a plain list.
            ApiRequests.getActivityGoods(currentType).submit(new ResponseCallback<ResponseData<HuntHttpBean>>() {
                @Override
                public void onSuccess(ResponseData<HuntHttpBean> data) {
                    // Only code 200 replaces the cards; any other code shows the server message
                    // and keeps the current cards.
                    if (data.getCode() == 200) {
                        items.clear();

                        HuntHttpBean bean = data.getContent();

                        // Each non-empty group becomes one card padded to five goods, so this
                        // branch yields zero, one or two cards.
                        if (!CollectionUtils.isEmpty(bean.group_purchase)) {
                            padGoods(bean.group_purchase);
                            HuntBangBean bang = new HuntBangBean();
                            bang.itemType = 3;
                            bang.goods = bean.group_purchase;
                            items.add(bang);
                        }

                        if (!CollectionUtils.isEmpty(bean.flash)) {
                            padGoods(bean.flash);
                            HuntBangBean bang = new HuntBangBean();
                            bang.itemType = 4;
                            bang.goods = bean.flash;
                            items.add(bang);
                        }

                        // isWitch is set on every card only when both cards are present; a single
                        // card keeps the bean's default.
                        if (items.size() > 1) {
                            for (int i=0; i<items.size(); i++) {
                                items.get(i).isWitch = true;
                            }
                        }
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        ErrorToast.showErrorText(data.getMessage());
                    }
                }

                @Override
                public void onError(ERR err) {

                }
            });
        } else {
            ApiRequests.getActivityGoods(currentType).submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                @Override
                public void onSuccess(ResponseData<List<Goods>> data) {
                    if (data.getCode() == 200) {
                        items.clear();

                        // An empty or missing list leaves items empty after the clear, so the card
                        // row is emptied.
                        if (!CollectionUtils.isEmpty(data.getContent())) {
                            padGoods(data.getContent());
                            HuntBangBean bang = new HuntBangBean();
                            // The card's itemType is the tab type, 1 or 2 here, which the
                            // child-click handler ignores.
                            bang.itemType = currentType;
                            bang.goods = data.getContent();
                            items.add(bang);
                        }
                        itemAdapter.notifyDataSetChanged();
                    } else {
                        ErrorToast.showErrorText(data.getMessage());
                    }
                }

                @Override
                public void onError(ERR err) {

                }
            });
        }
    }


}
