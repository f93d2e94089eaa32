/*
 * Shows the trace entries of one shipment full screen. start passes them in as an intent extra and
 * they are put into an ExpressDelListView.
 */
package com.ralvotro.ytt.module.order.express;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.mod_bean.ExpListBean;

import java.io.Serializable;
import java.util.List;

public class ExpressDelActivity extends BaseXActivity {
    private List<ExpListBean> traces;

    private ExpressDelListView listView;

    public static void start(Context context, List<ExpListBean> traces) {
        Intent intent = new Intent(context, ExpressDelActivity.class);
        // The list travels as a Serializable extra, so the caller's list must implement
        // Serializable or this cast throws ClassCastException.
        intent.putExtra("Traces", (Serializable) traces);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTopVisible(true);
        setTitle("");
        // Reads the list under the same "Traces" key before initListeners hands it to the view.
        traces = (List<ExpListBean>) getIntent().getSerializableExtra("Traces");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        listView = findViewById(R.id.exp_list_view);
        listView.setList(traces);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_express_del;
    }
}
