/*
 * Shows a ranking list plus the current user's own position, filtered by region and time, with a
 * link to ConsoleLYDelActivity. initData prepares the PostSearchBean, the item list and the
 * adapter. initViews binds them and calls setupFilters, which fills two ConStateView selectors.
 * Each selection updates the shared search bean and calls loadBangList, whose response updates
 * both the rank label and the list. initData has to run before initViews, because the adapter
 * built there is attached to the list.
 */
package com.ralvotro.ytt.main_ywy.page_console.consile_home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.salesman.BangAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewLoadingGroup;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.YwyBangRoot;
import com.ralvotro.ytt.main_ywy.page_console.console_del.ConsoleLYDelActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import app.http.request.HomeDataLoader;

/**
 * 排行榜单（显示本人排名）
 * R.layout.view_langya_bang_list
 * ConLangyaBangView
 */
public class ConLangyaBangView extends BaseXViewLoadingGroup {
    /**
     * Shows "排名 " followed by the position field from the latest response.
     */
    private TextView rankText;
    private LinearLayout topLayout;
    private LinearLayout deleteLayout;
    private ConStateView regionState;
    private ConStateView timeState;
    private RecyclerView listView;

    private List<BangItemBean> items;
    private BangAdapter adapter;
    /**
     * One query object shared by both selectors. Region sets address_type and time sets start_time
     * and end_time, so every request combines the latest of both.
     */
    private PostSearchBean searchParams;

    // 构造函数
    public ConLangyaBangView(Context context) {
        super(context);
    }

    public ConLangyaBangView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConLangyaBangView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 2. 设置布局ID
    @Override
    protected int getLayoutId() {
        return R.layout.view_langya_bang_list;
    }

    // 3. 初始化数据
    @Override
    public void initData(Context context) {
        super.initData(context);
        searchParams = new PostSearchBean();
        searchParams.limit = 10;
        items = new ArrayList<>();
        adapter = new BangAdapter(items);
    }

    // 4. 初始化视图
    @Override
    public void initViews() {
        super.initViews();
        rankText = findViewById(R.id.lybang_state_ph);
        deleteLayout = findViewById(R.id.lybang_lyout);
        regionState = findViewById(R.id.lybang_state_diqu);
        timeState = findViewById(R.id.lybang_state_time);
        topLayout = findViewById(R.id.lybang_top_lyout);
        listView = findViewById(R.id.lybang_list_re);



        // 设置背景
        topLayout.setBackground(ColorUtils.verticalGradient("#25FEAE1C", "#FFFFFF"));

        // 设置适配器
        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        listView.setNestedScrollingEnabled(false);
        // Called after the adapter is attached, because filling the selectors reports their first
        // option at once and can start a request.
        setupFilters();
    }

    // 5. 初始化事件监听
    @Override
    protected void initListener() {
        super.initListener();
        deleteLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                ConsoleLYDelActivity.launch(getContext());
            }
        });
    }


    public void setupFilters() {
        // 区域选择器
        regionState.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                // values[1] is the option text from ConStateView; values[0], the position, is not
                // used.
                String txt = (String) values[1];
                switch (txt) {
                    case "全国":
                        // Guarded so that choosing the region already in effect, e.g. "省区" when
                        // address_type is 2, does not reload.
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
                // Converts the chosen label into a start/end pair and reloads inside the callback,
                // so the range is written to searchParams before the request is built.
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
        // "本月" is listed first, so it is selected automatically and supplies the first time range
        // applied.
        timeState.setData(timeList);
    }


    /**
     * Rebuilds the selectors from scratch, resetting both to their first option and triggering
     * fresh loads.
     */
    public void reloadFilters() {
        setupFilters();
    }

    /**
     * 加载数据
     */
    public void loadBangList() {
        // The indicator is shown for every request and hidden only when event 25 is received.
        showLoading();
        HomeDataLoader.getInstance().loadLangYaList(searchParams, new EventListener() {
            @Override
            public void onEvent(int event_id, Object... values) {
                switch (event_id) {
                    case 24: // 返回榜单数据
                        YwyBangRoot root = (YwyBangRoot) values[0];
                        // root.position is appended as is, so the label reads e.g. "排名 3" when
                        // position is 3.
                        rankText.setText("排名 " + root.position);
                        // The response list replaces the field, and setNewData hands that same
                        // list to the adapter.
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
