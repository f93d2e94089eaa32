/*
 * Shows the salesmen's sales ranking for a chosen period. A ConStateView offers three period
 * labels. When one is picked, TimeUtils turns the label into a start and end string, and loadRank
 * fetches the ranking for that range. The response's totals go to a header TextView and its list
 * replaces the adapter's rows, so each switch shows only the latest period. The adapter is created
 * in onInitBundle, before initListeners attaches it to the RecyclerView.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.rank_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.RankBean;
import com.ralvotro.ytt.bean.ywy.RankRoot;
import com.ralvotro.ytt.main_ywy.page_console.consile_home.view.ConStateView;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

/**
 * Sales ranking of the salesmen for 今日, 本周 or 本月: the totals and one row per salesman.
 */
public class RankActivity extends BaseXActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, RankActivity.class));
    }

    private ConStateView stateView;
    private TextView totalText;
    private RankAdapter adapter;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("销售榜");
        // Created empty here so the RecyclerView has an adapter before any data arrives.
        adapter = new RankAdapter(new ArrayList<RankBean>());
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        stateView = (ConStateView) findViewById(R.id.rank_state);
        totalText = (TextView) findViewById(R.id.rank_total);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rank_re);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // The listener is attached before setData below, so the first period that setData reports
        // already reaches it.
        stateView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... values) {
                // values[1] is read as the period label, one of the three strings added below. The
                // range callback delivers the start at index 0 and the end at index 1.
                TimeUtils.getTimeRange((String) values[1], new EventListener() {
                    @Override
                    public void onEvent(int eventId, Object... range) {
                        loadRank((String) range[0], (String) range[1]);
                    }
                });
            }
        });
        // setData reports the first period at once, which starts the first load.
        List<String> list = new ArrayList<>();
        list.add("今日");
        list.add("本周");
        list.add("本月");
        stateView.setData(list);
    }

    /**
     * Start and end go out as query parameters. onFinish hides the loading indicator after success
     * or failure alike, while only onSuccess touches the views, so a failed load keeps the
     * previous totals and rows.
     */
    private void loadRank(String start, String end) {
        showLoading();
        Map<String, Object> mps = new HashMap<>();
        mps.put("start", start);
        mps.put("end", end);
        String url = "https://www.shop.example/api/salesman/center/sales_rank";
        HttpRequests.getWithParams(mps, url, new ContextResultCallback<ApiResponse<RankRoot>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<ApiResponse<RankRoot>> response) {
                RankRoot root = response.body().content;
                // Both totals are joined into the text as received, so their number format comes
                // from the server.
                totalText.setText("总销售额：" + root.total_sales + "    总提成：" + root.total_commission);
                // setNewData replaces the rows rather than appending. RankAdapter numbers rows by
                // position, so places restart at 1 for every period.
                adapter.setNewData(root.list);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_rank;
    }
}
