/*
 * Team version of ConShoppingMyView, without the click-through rows. A period selector offering
 * "今日", "本周" and "本月" drives loadSummary, which asks HomeDataLoader.loadTeamRecord for the
 * matching range and shows five team figures through setData. setupFilters runs from initViews,
 * and giving the selector its data immediately selects the first entry, so a first load starts as
 * soon as the view is built.
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewLoadingGroup;
import com.ralvotro.ytt.bean.ywy.GaikuangBean;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.request.HomeDataLoader;

import logging.Logger;

/**
 * 团队购物概况
 *  R.layout.view_shopping_tuan_con
 *  ConShoppingTuanView
 */
public class ConShoppingTuanView extends BaseXViewLoadingGroup {

    private TextView salesText;
    private TextView customerText;
    private TextView orderText;
    private ConStateView stateView;
    private TextView unitPriceText;
    private TextView piecesText;

    // 构造函数
    public ConShoppingTuanView(Context context) {
        super(context);
    }

    public ConShoppingTuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConShoppingTuanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 2. 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_shopping_tuan_con;
    }

    // 4. 初始化视图
    @Override
    public void initViews() {
        super.initViews();

        salesText = findViewById(R.id.view_shpt_xiaoshou);
        customerText = findViewById(R.id.view_shpt_kehu);
        orderText = findViewById(R.id.view_shpt_ddshu);
        stateView = findViewById(R.id.view_shpt_state);
        unitPriceText = findViewById(R.id.view_shpt_kedanjia);
        piecesText = findViewById(R.id.view_shpt_pzs);

        setupFilters();
    }

    public void setupFilters() {
        // Must be attached before setData below, because that call sends option 0 to this listener
        // right away.
        stateView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                String txt = (String) values[1];
                TimeUtils.getTimeRange(txt, new EventListener() {
                    @Override
                    public void onEvent(int event_id, Object... values) {

                        String startTime = (String) values[0];
                        String endTime = (String) values[1];

                        // The indicator goes up only once TimeUtils has produced the range, and
                        // the first callback in loadSummary takes it down.
                        showLoading();
                        loadSummary(startTime, endTime);
                    }
                });
            }
        });
        List<String> list = new ArrayList<>();
        list.add("今日");
        list.add("本周");
        list.add("本月");
        stateView.setData(list);
    }


    /**
     * Resets the selector to its first option, which loads that period's figures again.
     */
    public void reloadFilters() {
        setupFilters();
    }

    private void loadSummary(String start, String end) {
        HomeDataLoader.getInstance().loadTeamRecord(start, end, new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                // Every callback clears the indicator, including one without usable data.
                hideLoading();
                try {
                    // A wrong or missing payload is caught and logged, and the previous figures
                    // stay on screen.
                    GaikuangBean gk = (GaikuangBean) values[0];
                    setData(gk);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Each field is set in turn; an exception ends the method quietly, so the fields after the
     * failing one keep their old text.
     */
    private void setData(GaikuangBean gk) {
        try {
            salesText.setText(gk.order_amount);
            customerText.setText(gk.user_number);
            orderText.setText(gk.order_number);
            unitPriceText.setText(gk.customer_unit_price);
            piecesText.setText(gk.goods_number);
        } catch (Exception e) {
        }
    }
}
