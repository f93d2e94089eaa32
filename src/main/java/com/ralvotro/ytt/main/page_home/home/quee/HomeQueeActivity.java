/*
 * Shows the HTML content of one announcement, identified by the adId passed through launch.
 * onInitBundle sets up the title bar and reads adId, and initListeners binds the text view.
 * afterViewCreated then fetches the content with ApiRequests.getAdContent and renders it, with
 * images resolved by HtmlImageGetter.
 */
package com.ralvotro.ytt.main.page_home.home.quee;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.tools.HtmlImageGetter;

import app.api.ApiRequests;
import callback.ResponseCallback;

public class HomeQueeActivity extends BaseXActivity {

    private int adId;
    private TextView contentView;

    public static void launch(Context context, int adId) {
        Intent intent = new Intent(context, HomeQueeActivity.class);
        // The extra key must match the one onInitBundle reads.
        intent.putExtra("adId", adId);
        context.startActivity(intent);
    }

    public void loadAnnouncement() {
        showLoading();
        // The loading indicator stays up for the whole request and is hidden on both error and
        // response; an error shows nothing else.
        ApiRequests.getAdContent(adId).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onResponse(ResponseData<String> response) {
                hideLoading();
                // Only a 200 code renders content; any other code leaves the text view as the
                // layout sets it. With a null tag handler, tags that Html does not know are
                // dropped.
                if (response.getCode() == 200) {
                    Spanned htmlContent = Html.fromHtml(response.getContent(), new HtmlImageGetter(contentView), null);
                    contentView.setText(htmlContent);

                }
            }
        });
    }


    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);

        setTitle("公告");
        setTitleVisible(true);
        setTopVisible(true);

        // A missing extra yields 0, which is still sent to getAdContent.
        adId = getIntent().getIntExtra("adId", 0);


    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        loadAnnouncement();
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // contentView must be assigned before loadAnnouncement's response arrives, since
        // onResponse writes into it.
        contentView = findViewById(R.id.quee_html);
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_home_quee;
    }
}
