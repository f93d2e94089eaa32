/*
 * Full-screen ranking list, loaded by ConsoleGmListView, with region and time quick filters plus a
 * custom start and end date picked by the user. Every filter path writes into the one
 * PostSearchBean held by the activity and then calls refreshList, which hands that same object to
 * the list view to reload. onInitBundle must run before initListeners, which uses the option lists
 * built there. initListeners must run before initData, which attaches click handlers to the views
 * found there.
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

public class ConsoleGmDelActivity extends BaseXActivity {
    private TextView startDateText;
    private TextView endDateText;
    private ConStateView regionState;
    private ConStateView timeState;
    private ConsoleGmListView listView;
    private ImageView confirmButton;
    /**
     * Single query object changed by both quick filters and custom dates; the list view keeps a
     * reference to it.
     */
    private PostSearchBean searchBean;
    private List<String> regionOptions;
    private List<String> timeOptions;

    /**
     * Starts the screen with a plain Intent that carries no extras, so every launch begins from
     * the defaults set in onInitBundle.
     */
    public static void launch(Context context) {
        context.startActivity(new Intent(context, ConsoleGmDelActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("客户购买榜单");
        searchBean = new PostSearchBean();
        // Asks for up to 100 rows per request.
        searchBean.limit = 100;
        regionOptions = new ArrayList<>();
        regionOptions.add("全国");
        regionOptions.add("省区");
        // Six quick time ranges; each label is passed as it stands to TimeUtils.rangeFor when
        // chosen.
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
        return R.layout.activity_console_gmdel;
    }

    @Override
    protected void initData() {
        super.initData();
        // confirmButton and the two date texts are assigned in initListeners, so that callback has
        // to have run before this one.
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitSearch();
            }
        });
        startDateText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The picked date arrives as argument 1 and is only shown in the text view;
                // nothing is queried until the confirm button is pressed.
                TimeUtils.pickDate(ConsoleGmDelActivity.this, new EventListener() {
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
                TimeUtils.pickDate(ConsoleGmDelActivity.this, new EventListener() {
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
        // regionOptions and timeOptions must already be built by onInitBundle, or the setData
        // calls below receive null.
        startDateText = (TextView) findViewById(R.id.lyconso_del_time1);
        endDateText = (TextView) findViewById(R.id.lyconso_del_time2);
        regionState = (ConStateView) findViewById(R.id.lyconso_del_qidu);
        timeState = (ConStateView) findViewById(R.id.lyconso_del_shijian);
        listView = (ConsoleGmListView) findViewById(R.id.lyconso_del_List);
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
                        // Choosing the scope already in effect sends no request, and a label not
                        // listed here is ignored.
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
        // The options are set again after the listener is attached, so any event that setData
        // emits reaches the new listener.
        regionState.setData(regionOptions);
        timeState.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                String timeName = (String) args[1];
                // A quick time range overwrites start_time and end_time, including any custom
                // dates applied earlier, and always refreshes.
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
     * Reads the custom dates from the two text views and refuses to query when either is empty,
     * naming the missing one in a toast.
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
        // Custom dates replace whatever range the time quick filter set, while address_type stays
        // as it was.
        searchBean.start_time = st;
        searchBean.end_time = et;
        refreshList();
    }

    public void refreshList() {
        // Passes the same bean object, so the list view's later page loads see every later change
        // made here.
        listView.setSearchBean(searchBean);
    }
}
