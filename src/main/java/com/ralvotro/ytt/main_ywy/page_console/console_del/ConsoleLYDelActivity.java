/*
 * Full-screen ranking list, loaded by ConsoleListView, with region and time quick filters and a
 * custom date range entered through two date pickers. All filter paths edit the activity's single
 * PostSearchBean and end in refreshList, which hands that object to the list view for a reload.
 * onInitBundle builds the bean and option lists that initListeners uses, and initListeners finds
 * the views that initData attaches click handlers to, so they must run in that order.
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

public class ConsoleLYDelActivity extends BaseXActivity {
    private TextView startDateText;
    private TextView endDateText;
    private ConStateView regionState;
    private ConStateView timeState;
    private ConsoleListView listView;
    private ImageView confirmButton;
    /**
     * One query object shared by the quick filters and the custom dates; the list view holds the
     * same reference.
     */
    private PostSearchBean searchBean;
    private List<String> regionOptions;
    private List<String> timeOptions;

    /**
     * Uses a plain Intent with no extras, so each launch begins from the defaults built in
     * onInitBundle.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ConsoleLYDelActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("琅琊榜单");
        searchBean = new PostSearchBean();
        // Requests up to 100 rows at a time.
        searchBean.limit = 100;
        regionOptions = new ArrayList<>();
        regionOptions.add("全国");
        regionOptions.add("省区");
        // Quick time labels, each handed as it stands to TimeUtils.rangeFor when it is chosen.
        timeOptions = new ArrayList<>();
        timeOptions.add("今日");
        timeOptions.add("昨日");
        timeOptions.add("本周");
        timeOptions.add("上周");
        timeOptions.add("本月");
        timeOptions.add("上月");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_console_lydel;
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initListeners having already assigned confirmButton and both date text views.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        startDateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The picker's result is read from argument 1 and only displayed; the query
                // changes when the confirm button is pressed.
                TimeUtils.pickDate(ConsoleLYDelActivity.this, new EventListener() {
                    @Override
                    public void onEvent(int code, Object... args) {
                        CharSequence time = (CharSequence) args[1];
                        startDateText.setText(time);
                    }
                });
            }
        });
        endDateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                TimeUtils.pickDate(ConsoleLYDelActivity.this, new EventListener() {
                    @Override
                    public void onEvent(int code, Object... args) {
                        CharSequence time = (CharSequence) args[1];
                        endDateText.setText(time);
                    }
                });
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // Needs regionOptions and timeOptions from onInitBundle, otherwise the setData calls below
        // get null.
        startDateText = (TextView) findViewById(R.id.lyconso_del_time1);
        endDateText = (TextView) findViewById(R.id.lyconso_del_time2);
        regionState = (ConStateView) findViewById(R.id.lyconso_del_qidu);
        timeState = (ConStateView) findViewById(R.id.lyconso_del_shijian);
        listView = (ConsoleListView) findViewById(R.id.lyconso_del_List);
        confirmButton = (ImageView) findViewById(R.id.lyconso_del_ok);
        regionState.setData(regionOptions);
        timeState.setData(timeOptions);
        setupFilterListeners();
    }

    public void setupFilterListeners() {
        regionState.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                String regionName = (String) args[1];
                switch (regionName) {
                    case "全国":
                        // Reselecting the current scope sends no request; labels other than these
                        // two fall through without effect.
                        if (searchBean.address_type != 1) {
                            searchBean.address_type = 1;
                            refreshList();
                        }
                        break;
                    case "省区":
                        if (searchBean.address_type != 2) {
                            searchBean.address_type = 2;
                            refreshList();
                        }
                        break;
                }
            }
        });
        // The options are set again after the listener is attached, so any event setData emits
        // reaches this listener.
        regionState.setData(regionOptions);
        timeState.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                String timeName = (String) args[1];
                // A quick range overwrites both time fields, replacing any applied custom dates,
                // and always triggers a refresh.
                TimeUtils.rangeFor(timeName, new EventListener() {
                    @Override
                    public void onEvent(int code, Object... args) {
                        String st = (String) args[0];
                        String et = (String) args[1];
                        searchBean.start_time = st;
                        searchBean.end_time = et;
                        refreshList();
                    }
                });
            }
        });
        timeState.setData(timeOptions);
    }

    /**
     * Takes the custom dates from the two text views and stops with a toast naming the first empty
     * one.
     */
    public void submitSearch() {
        String st = startDateText.getText().toString();
        String et = endDateText.getText().toString();
        if (TextUtils.isEmpty(st)) {
            ErrorToast.showErrorText("请选择开始日期");
            return;
        }
        if (TextUtils.isEmpty(et)) {
            ErrorToast.showErrorText("请选择结束日期");
            return;
        }
        // The custom range replaces the quick-filter range; address_type is left unchanged.
        searchBean.start_time = st;
        searchBean.end_time = et;
        refreshList();
    }

    public void refreshList() {
        // Hands over the same bean, so the list view's later page loads follow every change made
        // here.
        listView.setSearchBean(searchBean);
    }
}
