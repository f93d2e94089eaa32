/*
 * Shows a short ranked list of goods on the console home screen, with one filter row for region
 * scope and one for time range, and opens ConsoleXLDelActivity when its header area is tapped.
 * Each filter event edits one shared PostSearchBean and then calls loadRanking. loadRanking shows
 * the loading state, asks HomeDataLoader for the goods list and passes the result to the adapter.
 * bindViews relies on onInit having run first, because it gives the adapter created there to the
 * RecyclerView and setupFilters reads searchBean.
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.salesman.ConsBangGoodsAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewLoadingGroup;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleXLDelActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.request.HomeDataLoader;

public class ConXiaoshouBangView extends BaseXViewLoadingGroup {
    private LinearLayout clickLayout;
    private LinearLayout topLayout;
    private ConStateView regionStateView;
    private ConStateView timeStateView;
    private RecyclerView listView;
    /**
     * Backing list given to the adapter at init; each loadRanking response later replaces this
     * reference with the response list.
     */
    private List<BangItemBean> items;
    private ConsBangGoodsAdapter adapter;
    /**
     * Query state shared by both filters and loadRanking; every filter change edits it in place
     * before reloading.
     */
    private PostSearchBean searchBean;

    public ConXiaoshouBangView(Context context) {
        super(context);
    }

    public ConXiaoshouBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConXiaoshouBangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_xiaoshou_bang_list;
    }

    @Override
    public void onInit(Context context) {
        super.onInit(context);
        items = new ArrayList<>();
        adapter = new ConsBangGoodsAdapter(items);
        searchBean = new PostSearchBean();
        // Caps this compact home-screen list at 10 rows, while the detail activities ask for 100.
        searchBean.limit = 10;
    }
    @Override
    public void bindViews() {
        super.bindViews();
        clickLayout = (LinearLayout) findViewById(R.id.xsbang_lyout);
        regionStateView = (ConStateView) findViewById(R.id.xsbang_state_diqu);
        timeStateView = (ConStateView) findViewById(R.id.xsbang_state_time);
        topLayout = (LinearLayout) findViewById(R.id.xsbang_top_lyout);
        topLayout.setBackground(ColorUtils.verticalGradient("#25FEAE1C","#FFFFFF"));
        listView = (RecyclerView) findViewById(R.id.xsbang_list_re);
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list scrolls with its enclosing container instead of on
        // its own.
        listView.setNestedScrollingEnabled(false);
        // The filters are wired last because they need the two state views found above.
        setupFilters();
    }
    @Override
    protected void bindListeners() {
        super.bindListeners();
        clickLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                ConsoleXLDelActivity.start(getContext());
            }
        });

    }

    public void setupFilters() {
        regionStateView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                // Argument 1 of the event carries the chosen label; any label other than the two
                // cases below changes nothing.
                String regionName = (String) args[1];
                switch (regionName) {
                    case "全国":
                        // Reloads only when the scope actually changes, so choosing 全国 while
                        // address_type is already 1 sends no request.
                        if (searchBean.address_type != 1) {
                            searchBean.address_type = 1;
                            loadRanking();
                        }
                        break;
                    case "省区":
                        if (searchBean.address_type != 2) {
                            searchBean.address_type = 2;
                            loadRanking();
                        }
                        break;
                }
            }
        });
        List<String> regions = new ArrayList<>();
        regions.add("全国");
        regions.add("省区");
        regionStateView.setData(regions);
        timeStateView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                String timeName = (String) args[1];
                // TimeUtils turns the chosen label into start and end strings; unlike the region
                // filter, every callback reloads, even for an unchanged range.
                TimeUtils.rangeFor(timeName, new EventListener() {
                    @Override
                    public void onEvent(int code, Object... args) {
                        String st = (String) args[0];
                        String et = (String) args[1];
                        searchBean.start_time = st;
                        searchBean.end_time = et;
                        loadRanking();
                    }
                });
            }
        });
        List<String> times = new ArrayList<>();
        times.add("本月");
        times.add("今日");
        // The listener is attached before the options are set, so any event that setData emits is
        // already handled.
        timeStateView.setData(times);
    }

    /**
     * Runs setupFilters again, which re-attaches both listeners and re-sets the option lists on
     * the same views.
     */
    public void reloadFilters() {
        setupFilters();
    }

    public void loadRanking() {
        // The loading state is shown before the request and cleared only on code 25, so it covers
        // the whole request.
        showLoading();
        HomeDataLoader.getInstance().loadGoodsSaleList(searchBean, new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                // 24: data loaded, 25: request finished
                switch (code) {
                    case 24:
                        // The field now points at the response list, which is also the list the
                        // adapter displays.
                        items = (List<BangItemBean>) args[0];
                        adapter.setNewData(items);
                        break;
                    case 25:
                        hideLoading();
                        break;
                }
            }
        });

    }
}
