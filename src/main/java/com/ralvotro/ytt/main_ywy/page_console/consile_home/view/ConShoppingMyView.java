/*
 * Summarises the signed-in user's own sales for a chosen period and links each figure to a detail
 * screen. initViews binds the five figure rows and the period selector, then calls setupFilters.
 * Choosing "今日", "本周" or "本月" converts the label to a time range, shows loading and calls
 * loadSummary. loadSummary asks HomeDataLoader.loadMyRecord for that range and passes the returned
 * GaikuangBean to setData, which writes five text fields. The click handlers do not depend on the
 * loaded data and build their own search bean each time.
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewLoadingGroup;
import com.ralvotro.ytt.bean.ywy.GaikuangBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.huiyuanxl_ywy.HuiyuanXliangActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy.OrderYwyActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.XliangActivity;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.request.HomeDataLoader;

import app.update2.UserCache;

import logging.Logger;

public class ConShoppingMyView extends BaseXViewLoadingGroup {
    private RelativeLayout salesLayout;
    private RelativeLayout customerLayout;
    private RelativeLayout orderLayout;
    private RelativeLayout itemsLayout;
    private RelativeLayout piecesLayout;

    private TextView salesText;
    private TextView customerText;
    private TextView orderText;
    private ConStateView stateView;
    private TextView unitPriceText;
    private TextView piecesText;

    // 构造函数
    public ConShoppingMyView(Context context) {
        super(context);
    }

    public ConShoppingMyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConShoppingMyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 2. 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_shopping_my_con;
    }


    // 4. 初始化视图
    @Override
    public void initViews() {
        super.initViews();
        salesLayout = findViewById(R.id.view_shp_xse);
        customerLayout = findViewById(R.id.view_shp_khs);
        orderLayout = findViewById(R.id.view_shp_dds);
        itemsLayout = findViewById(R.id.view_shp_kdj);
        piecesLayout = findViewById(R.id.view_shp_xpzs);

        salesText = findViewById(R.id.view_shp_xiaoshou);
        customerText = findViewById(R.id.view_shp_kehu);
        orderText = findViewById(R.id.view_shp_ddshu);
        stateView = findViewById(R.id.view_shp_state);
        unitPriceText = findViewById(R.id.view_shp_kedanjia);
        piecesText = findViewById(R.id.view_shp_pzs);

        setupFilters();
    }

    // 5. 初始化事件监听
    @Override
    protected void initListener() {
        super.initListener();
        // The sales, order and itemsLayout rows all open OrderYwyActivity filtered to the current
        // user. A new PostSearchBean is built on each click, so no filter state carries over
        // between visits.
        salesLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                PostSearchBean search = new PostSearchBean();
                // The name is read from UserCache at click time, so the filter follows whichever
                // user is cached when the row is tapped.
                search.ywy_name = UserCache.getYwyUserInfo().user_name;
                OrderYwyActivity.start(getContext(), search);
            }
        });
        customerLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The customer row opens HuiyuanXliangActivity without passing a filter.
                HuiyuanXliangActivity.start(getContext());
            }
        });
        orderLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                PostSearchBean search = new PostSearchBean();
                search.ywy_name = UserCache.getYwyUserInfo().user_name;
                OrderYwyActivity.start(getContext(), search);
            }
        });
        itemsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                PostSearchBean search = new PostSearchBean();
                search.ywy_name = UserCache.getYwyUserInfo().user_name;
                OrderYwyActivity.start(getContext(), search);
            }
        });
        piecesLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The pieces row opens XliangActivity without passing a filter.
                XliangActivity.start(getContext());
            }
        });
    }



    public void setupFilters() {
        // Set before stateView.setData because that call reports "今日" to this listener
        // immediately, and that report triggers the first load.
        stateView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                String txt = (String) values[1];
                TimeUtils.getTimeRange(txt, new EventListener() {
                    @Override
                    public void onEvent(int event_id, Object... values) {

                        String startTime = (String) values[0];
                        String endTime = (String) values[1];

                        // Loading is shown here, once the range is known, rather than inside
                        // loadSummary.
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
        // The order sets the default: the first entry, "今日", is selected and loaded as soon as the
        // data is set.
        stateView.setData(list);
    }

    /**
     * Running setupFilters again resets the selector to its first entry and loads that range
     * again.
     */
    public void reloadFilters() {
        setupFilters();
    }

    private void loadSummary(String start, String end) {
        HomeDataLoader.getInstance().loadMyRecord(start, end, new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                // Hides the indicator on every callback, whatever the event id, before looking at
                // the payload.
                hideLoading();
                try {
                    // A payload that is missing or not a GaikuangBean throws here and is logged;
                    // the figures then keep their previous values.
                    GaikuangBean gk = (GaikuangBean) values[0];
                    setData(gk);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        });
    }

    /**
     * Writes the five figures in a fixed order. An exception stops at the failing field, leaves
     * the later fields unchanged and is not passed to the caller.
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
