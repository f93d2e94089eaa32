/*
 * Shows a goods sales ranking whose filters all write into one PostSearchBean that is handed to
 * ConsoleXlListView for reloading. onInitBundle creates the bean and the filter titles,
 * initListeners binds the views and wires the region and time selectors, and initData wires the
 * confirm view and the two date fields. Region and preset-range choices reload the list at once.
 * Dates picked by hand only fill the text fields and take effect when the confirm view runs
 * submitSearch.
 */
package com.ralvotro.ytt.main_ywy.page_console.console_del;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_console.consile_home.view.ConStateView;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品销售榜单
 */
public class ConsoleXLDelActivity extends BaseXActivity {

    /**
     * 跳转商品销售榜单的便捷方法
     */
    public static void start(Context context) {
        // No extras are passed, because the bean and the filter lists are all built in
        // onInitBundle.
        Intent intent = new Intent(context, ConsoleXLDelActivity.class);
        context.startActivity(intent);
    }

    private TextView startTimeView;
    private TextView endTimeView;
    private ConStateView regionView;
    private ConStateView timeView;
    private ConsoleXlListView listView;
    private ImageView okView;

    /**
     * One instance lasts for the screen's lifetime: filters change it in place and reloadList
     * passes this same object to the list view, so the list always reads the latest values.
     */
    private PostSearchBean searchBean;
    /**
     * These titles must match the switch cases in initFilters exactly, because a title with no
     * case is silently ignored.
     */
    private List<String> regionItems;
    private List<String> timeItems;

    /**
     * 初始化区域和时间筛选器
     */
    public void initFilters() {
        regionView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int what, Object... args) {
                // args[1] carries the tapped title, and only the two known titles change
                // address_type. Reloading is skipped when the value is unchanged, so tapping "省区"
                // twice reloads only once.
                String title = (String) args[1];
                switch (title) {
                    case "全国":
                        if (searchBean.address_type != 1) {
                            searchBean.address_type = 1;
                            reloadList();
                        }
                        break;
                    case "省区":
                        if (searchBean.address_type != 2) {
                            searchBean.address_type = 2;
                            reloadList();
                        }
                        break;
                }
            }
        });
        regionView.setData(regionItems);

        timeView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int what, Object... args) {
                // The preset title goes to TimeUtils.selectDateRange, whose callback supplies the
                // start and end in args[0] and args[1]. These overwrite any dates set earlier by
                // submitSearch before the list reloads.
                String title = (String) args[1];
                TimeUtils.selectDateRange(title, new EventListener() {
                    @Override
                    public void onEvent(int what, Object... args) {
                        String startTime = (String) args[0];
                        String endTime = (String) args[1];
                        searchBean.start_time = startTime;
                        searchBean.end_time = endTime;
                        reloadList();
                    }
                });
            }
        });
        timeView.setData(timeItems);
    }

    /**
     * 提交搜索条件
     */
    public void submitSearch() {
        // Both fields are checked before the bean is touched, so a failed check leaves the
        // previous dates and the shown list as they were.
        String startTime = startTimeView.getText().toString();
        String endTime = endTimeView.getText().toString();

        if (TextUtils.isEmpty(startTime)) {
            ErrorToast.showErrorText("请选择开始日期");
            return;
        }

        if (TextUtils.isEmpty(endTime)) {
            ErrorToast.showErrorText("请选择结束日期");
            return;
        }

        searchBean.start_time = startTime;
        searchBean.end_time = endTime;

        reloadList();
    }

    /**
     * 重新加载列表数据
     */
    public void reloadList() {
        // setSearchBean stores the bean and calls the list's reload, so each call loads again with
        // the bean's current values.
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("商品销售榜单");
        searchBean = new PostSearchBean();
        // The limit is set only here and no filter changes it, so every request carries 100.
        searchBean.limit = 100;

        // These lists are built here because initListeners passes them to the selectors and relies
        // on this method having already run.
        regionItems = new ArrayList<>();
        regionItems.add("全国");
        regionItems.add("省区");

        timeItems = new ArrayList<>();
        timeItems.add("今日");
        timeItems.add("昨日");
        timeItems.add("本周");
        timeItems.add("上周");
        timeItems.add("本月");
        timeItems.add("上月");
    }

    @Override
    protected void initData() {
        super.initData();

        okView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });

        startTimeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 获取当前Activity实例
                ConsoleXLDelActivity activity = ConsoleXLDelActivity.this;
                // 调用封装的日期选择方法
                TimeUtils.pickDate(activity, new EventListener() {
                    @Override
                    public void onEvent(int what, Object... args) {
                        // args[1] of pickDate's callback becomes the display text. Only the text
                        // changes here, and the bean picks it up in submitSearch.
                        startTimeView.setText((CharSequence) args[1]);
                    }
                });
            }
        });

        endTimeView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 获取当前Activity实例
                ConsoleXLDelActivity activity = ConsoleXLDelActivity.this;
                // 调用封装的日期选择方法
                TimeUtils.pickDate(activity, new EventListener() {
                    @Override
                    public void onEvent(int what, Object... args) {
                        // As with the start field, nothing reloads until the confirm view is
                        // tapped.
                        endTimeView.setText((CharSequence) args[1]);
                    }
                });
            }
        });
    }

    /**
     * 获取内容布局ID
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_console_xldel;
    }

    /**
     * 初始化监听器和控件
     */
    @Override
    protected void initListeners() {
        super.initListeners();
        // initData dereferences these fields, so it depends on this binding having happened first.
        startTimeView = findViewById(R.id.lyconso_del_time1);
        endTimeView = findViewById(R.id.lyconso_del_time2);
        regionView = findViewById(R.id.lyconso_del_qidu);
        timeView = findViewById(R.id.lyconso_del_shijian);
        listView = findViewById(R.id.lyconso_del_List);
        okView = findViewById(R.id.lyconso_del_ok);

        regionView.setData(regionItems);
        timeView.setData(timeItems);
        // initFilters attaches the change listeners and passes the same lists to setData again.
        initFilters();
    }
}
