/*
 * Shows one feedback item passed in the intent: its time, content, contact phone, reply, reply
 * time and any pictures. Afterwards it reports the item as read if it was unread. onInitBundle
 * reads the "data" extra, and initData either fills the views or finishes when the extra is
 * missing.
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
import com.ralvotro.ytt.bean.min_bean.FeedbackBean;
import com.ralvotro.ytt.bean.min_bean.ImageItem;
import com.ralvotro.ytt.tools.ImageUtils;

import app.api.ApiRequests;
import callback.ResponseCallback;

/**
 * 反馈详情：显示传入的反馈及回复，并标记为已读
 */
public class FeedbackDetailActivity extends BaseXActivity {

    /**
     * Null when started without the "data" extra, which makes initData close the screen.
     */
    private FeedbackBean data;

    public static void start(Context context, FeedbackBean data) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("反馈详情");
        data = (FeedbackBean) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        super.initData();
        if (data == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.feed_time)).setText(data.getCreateTime());
        ((TextView) findViewById(R.id.feed_content)).setText(data.getContent());
        ((TextView) findViewById(R.id.feed_mobile)).setText(data.mobile);
        ((TextView) findViewById(R.id.feed_reply)).setText(data.getReply());
        ((TextView) findViewById(R.id.feed_reply_time)).setText(data.replyTime);
        LinearLayout imgLayout = findViewById(R.id.feed_imgs);
        // Pictures are optional; a null list leaves the picture row empty.
        if (data.picture != null) {
            for (ImageItem item : data.picture) {
                ImageView imageView = new ImageView(this);
                // Each picture view is a fixed 200x200 pixels, added in list order.
                imgLayout.addView(imageView, new LinearLayout.LayoutParams(200, 200));
                ImageUtils.loadImage(imageView, item.originalPicture);
            }
        }
        // Unread items (read == 0) are reported with type 2 and this item's id.
        if (data.getRead() == 0) {
            ApiRequests.markMessageRead(2, data.id).submit(new ResponseCallback<ResponseData<Object>>() {
                // A failed report is ignored and the screen is not refreshed.
                @Override
                public void onError(ERR err) {
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_feedback_detail;
    }
}
