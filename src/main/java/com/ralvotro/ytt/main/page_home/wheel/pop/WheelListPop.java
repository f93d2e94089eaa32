/*
 * Popup listing the user's prizes: initViews wires a RecyclerView to an adapter over an empty
 * list, initData requests page 1 of the awards and fills the adapter, and the close button
 * dismisses the popup. Only the first page is fetched; there is no paging.
 */
package com.ralvotro.ytt.main.page_home.wheel.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.wheel.WheMy;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.ArrayList;

import app.api.ApiRequests;
import app.http.model.ApiPage;
import callback.ResponseCallback;
import wheel.WheelMyAdapter;

/**
 * 我的奖品: the first page of the user's prizes.
 */
public class WheelListPop extends BaseXPopup {
    private RecyclerView recyclerView;
    private WheelMyAdapter adapter;

    public WheelListPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_wheel_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        recyclerView = (RecyclerView) findViewById(R.id.pop_whe_re);
        // The adapter starts empty so the list is attached and valid before the request returns.
        adapter = new WheelMyAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void initData() {
        super.initData();
        ApiRequests.getMyAwards(1).submit(new ResponseCallback<ResponseData<ApiPage<WheMy>>>() {
            @Override
            public void onSuccess(ResponseData<ApiPage<WheMy>> data) {
                // Three outcomes: code 200 with a list fills the adapter, code 200 with no content
                // or no list leaves it empty without a message, and any other code shows the
                // server's message.
                if (data.getCode() == 200 && data.getContent() != null && data.getContent().list != null)
                    adapter.setNewData(data.getContent().list);
                else if (data.getCode() != 200)
                    ErrorToast.showErrorText(data.getMessage());
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        findViewById(R.id.pop_whe_close).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }
}
