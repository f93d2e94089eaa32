/*
 * Shows a ranked list of purchase entries with region and time filters, plus a link to
 * ConsoleGmDelActivity. initData builds the item list, the adapter and the PostSearchBean.
 * initViews attaches the adapter and calls setupFilters, which gives two ConStateView selectors
 * their options. Each selection writes into the single PostSearchBean and calls loadBangList,
 * which sends that bean to HomeDataLoader and swaps the adapter's data when the list event comes
 * back. initData has to run before initViews, because initViews uses the adapter and search bean
 * created there.
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.salesman.BangAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewLoadingGroup;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.YwyBangRoot;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleGmDelActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.request.HomeDataLoader;

/**
 * 购买榜单
 * R.layout.view_goumai_bang_list
 * ConGoumaiBangView
 */
public class ConGoumaiBangView extends BaseXViewLoadingGroup {
    private LinearLayout topLayout;
    private LinearLayout deleteLayout;
    private RecyclerView bangList;
    private ConStateView regionState;
    private ConStateView timeState;

    /**
     * Replaced by the response list on each successful load; setNewData points the adapter at that
     * same list.
     */
    private List<BangItemBean> items;
    private BangAdapter adapter;
    /**
     * Single query object changed by both selectors, so each request carries the latest region and
     * time range together.
     */
    private PostSearchBean searchParams;

    // 构造函数
    public ConGoumaiBangView(Context context) {
        super(context);
    }

    public ConGoumaiBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConGoumaiBangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    // 2. 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_goumai_bang_list;
    }
    // 3. 初始化数据
    @Override
    public void initData(Context context) {
        super.initData(context);
        items = new ArrayList<>();
        adapter = new BangAdapter(items);
        searchParams = new PostSearchBean();
        // Page size sent with every request; nothing in this view changes it.
        searchParams.limit = 10;
    }
    // 4. 初始化视图
    @Override
    public void initViews() {
        super.initViews();
        deleteLayout = findViewById(R.id.gmbang_lyout);
        regionState = findViewById(R.id.gmbang_state_diqu);
        timeState = findViewById(R.id.gmbang_state_time);
        topLayout = findViewById(R.id.gmbang_top_lyout);
        bangList = findViewById(R.id.gmbang_list_re);


        // 设置背景
        topLayout.setBackground(ColorUtils.verticalGradient("#25FEAE1C", "#FFFFFF"));

        // 设置适配器
        bangList.setAdapter(adapter);
        bangList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Stops the RecyclerView from dispatching nested scroll events to a nesting parent.
        bangList.setNestedScrollingEnabled(false);
        // Filters are set up last because giving a selector its data reports the first option at
        // once, and that report already uses the adapter and search bean prepared above.
        setupFilters();
    }
    // 5. 初始化事件监听
    @Override
    protected void initListener() {
        super.initListener();
        deleteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                ConsoleGmDelActivity.launch(getContext());
            }
        });
    }

    public void setupFilters() {
        // 区域选择器
        regionState.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                // ConStateView sends the position in values[0] and the option text in values[1].
                // The region is chosen by text, so any other string falls through and changes
                // nothing.
                String txt = (String) values[1];
                switch (txt) {
                    case "全国":
                        // Reloads only when the region actually changes, so picking the option
                        // already in effect, e.g. "全国" while address_type is 1, sends no request.
                        if (searchParams.address_type != 1) {
                            searchParams.address_type = 1;
                            loadBangList();
                        }
                        break;
                    case "省区":
                        if (searchParams.address_type != 2) {
                            searchParams.address_type = 2;
                            loadBangList();
                        }
                        break;
                }
            }
        });
        List<String> quList = new ArrayList<>();
        quList.add("全国");
        quList.add("省区");
        regionState.setData(quList);

        // 时间选择器
        timeState.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                String txt = (String) values[1];
                // TimeUtils turns the label, such as "本月", into start and end strings, and the
                // request goes out from its callback.
                TimeUtils.getTimeRange(txt, new EventListener() {
                    @Override
                    public void onEvent(int event_id, Object... values) {
                        String startTime = (String) values[0];
                        String endTime = (String) values[1];
                        searchParams.start_time = startTime;
                        searchParams.end_time = endTime;
                        loadBangList();
                    }
                });
            }
        });
        List<String> timeList = new ArrayList<>();
        timeList.add("本月");
        timeList.add("今日");
        // "本月" is first, so it becomes the initial selection and can start a load by itself;
        // together with the region report above, one setupFilters run may send two requests.
        timeState.setData(timeList);
    }


    /**
     * Registers both listeners again and resets each selector to its first option, which triggers
     * the same loads as the first setup.
     */
    public void reloadFilters() {
        setupFilters();
    }

    /**
     * 加载数据
     */
    public void loadBangList() {
        // The loading state is shown here and cleared only by event 25; event 24 fills the list
        // but leaves the indicator on.
        showLoading();
        HomeDataLoader.getInstance().loadCustomerBuyList(searchParams, new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                switch (event_id) {
                    case 24: // 返回榜单数据
                        YwyBangRoot root = (YwyBangRoot) values[0];
                        // The field is reassigned rather than filled, so from here on items and
                        // the adapter both refer to the response list.
                        items = root.list;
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
