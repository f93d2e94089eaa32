/*
 * Shows one demand record passed in the launching intent, with its reply and pictures, and reports
 * it as read. start puts the record under the "data" extra, and onInitBundle reads it back.
 * initData then fills the views, so it depends on onInitBundle having run. If the record is
 * missing, the screen closes instead of showing blanks. The read report's callback ignores errors,
 * and the screen does not change after the report.
 */
package com.ralvotro.ytt.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.DemandData;
import com.ralvotro.ytt.bean.common.ImageItem;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import app.api.ApiRequests;
import callback.ResponseCallback;

/**
 * 求购详情：显示传入的求购及回复，并标记为已读
 */
public class DemandDetailActivity extends BaseXActivity {

    /**
     * Null when the activity was started without the "data" extra; initData then finishes the
     * screen.
     */
    private DemandData data;

    public static void start(Context context, DemandData data) {
        Intent intent = new Intent(context, DemandDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("求购详情");
        data = (DemandData) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        super.initData();
        if (data == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.demand_name)).setText(data.getName());
        ((TextView) findViewById(R.id.demand_company)).setText(data.getManufacturer());
        ((TextView) findViewById(R.id.demand_model)).setText(data.getSpecification());
        ((TextView) findViewById(R.id.demand_price)).setText(MoneyFormatter.formatYuan(data.getPrice()));
        ((TextView) findViewById(R.id.demand_num)).setText(data.getQuantity() + "");
        ((TextView) findViewById(R.id.demand_date)).setText(data.getExpirationTime());
        ((TextView) findViewById(R.id.demand_msg)).setText(data.getLeaveMessage());
        ((TextView) findViewById(R.id.demand_time)).setText(data.getCreateTime());
        ((TextView) findViewById(R.id.demand_reply)).setText(data.getReply());
        // Each picture gets a new 200x200 ImageView, appended in list order; the size is in raw
        // pixels, not dp.
        LinearLayout imgLayout = findViewById(R.id.demand_imgs);
        if (data.getPicture() != null) {
            for (ImageItem item : data.getPicture()) {
                ImageView imageView = new ImageView(this);
                imgLayout.addView(imageView, new LinearLayout.LayoutParams(200, 200));
                // Loads the original picture URL of each item.
                ImageUtils.loadImage(imageView, item.getOriginalPicture());
            }
        }
        // Only unread records (read == 0) send the report. This screen passes type 1, where the
        // feedback screen passes 2 and the notice screen passes 0.
        if (data.getRead() == 0) {
            ApiRequests.markMessageRead(1, data.getId()).submit(new ResponseCallback<ResponseData<Object>>() {
                // Errors are ignored on purpose, so a failed report leaves no trace on screen.
                @Override
                public void onError(ERR err) {
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_demand_detail;
    }
}
