/*
 * Shows a notice passed in the intent and reports it as read when it was unread. The screen holds
 * a title, a time, HTML content whose links are passed to the in-app web screen, and an optional
 * image. If the "data" extra is missing, initData closes the screen before touching any view.
 */
package com.ralvotro.ytt.main.page_min.msg.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.NoticeData;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.web.CommonWebActivity;

import app.api.ApiRequests;
import callback.ResponseCallback;
import link.LinkClickMovement;

/**
 * 通知消息详情：显示列表传入的通知，并标记为已读
 */
public class NoticeDetailActivity extends BaseXActivity {

    /**
     * Null without the "data" extra, in which case the activity finishes in initData.
     */
    private NoticeData data;

    public static void start(Context context, NoticeData data) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("通知详情");
        data = (NoticeData) getIntent().getSerializableExtra("data");
    }

    @Override
    protected void initData() {
        super.initData();
        if (data == null) {
            finish();
            return;
        }
        TextView titleView = findViewById(R.id.notice_title);
        TextView timeView = findViewById(R.id.notice_time);
        TextView contentView = findViewById(R.id.notice_content);
        ImageView imageView = findViewById(R.id.notice_img);
        titleView.setText(data.getTitle());
        timeView.setText(data.getCreatTime());
        // Null content becomes an empty string before Html.fromHtml parses it, so the content view
        // is simply left blank.
        contentView.setText(Html.fromHtml(data.getContent() == null ? "" : data.getContent()));
        // Every tapped link URL is handed to CommonWebActivity, and the lambda returns true for
        // all of them.
        contentView.setMovementMethod(new LinkClickMovement(url -> {
            CommonWebActivity.start(this, url);
            return true;
        }));
        // An empty or null picture sets the image to GONE, so unlike INVISIBLE it takes no space
        // in the layout.
        if (TextUtils.isEmpty(data.getPicture())) {
            imageView.setVisibility(View.GONE);
        } else {
            ImageUtils.loadImage(imageView, data.getPicture());
        }
        if (data.getRead() == 0) {
            // Type 0 is the value this screen sends for notices, and only unread ones (read == 0)
            // are reported.
            ApiRequests.markMessageRead(0, data.getId()).submit(new ResponseCallback<ResponseData<Object>>() {
                @Override
                public void onError(ERR err) {
                }
            });
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_notice_detail;
    }
}
