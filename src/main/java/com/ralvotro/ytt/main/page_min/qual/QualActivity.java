/*
 * Lists the user's qualification licences as rows with a colour for each status, and offers a
 * button to add one. A caller passes a licence list in the intent extra "nameVals", and
 * onInitBundle stores it in licences. afterViewCreated then calls loadLicences to fetch the list
 * from the server. On success the server's list and button label replace what is shown and the
 * button appears. On error the cached user's licences are rendered and the button stays hidden.
 * initListeners binds the layout and the button, and both initData and the render path need them.
 */
package com.ralvotro.ytt.main.page_min.qual;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.min_bean.qual.QualLicenceBean;
import com.ralvotro.ytt.bean.user_bean.LicenceBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.io.Serializable;
import java.util.List;

import app.http.model.ApiResponse;
import app.update2.UserCache;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import com.lzy.okgo.model.Response;

public class QualActivity extends BaseXActivity {
    /**
     * Stays hidden until a successful load supplies its label.
     */
    private TextView nextButton;
    private LinearLayout licenceLayout;
    /**
     * Holds the list shown last: the intent extra at first, then the server list or the cached
     * list.
     */
    private List<LicenceBean> licences;

    private void renderLicences(List<LicenceBean> licenceList) {
        // Clearing first means this can run again without stacking duplicate rows.
        licenceLayout.removeAllViews();
        for (LicenceBean licenceItem : licenceList) {
            View child = LayoutInflater.from(this).inflate(R.layout.item_qual_view, licenceLayout, false);
            TextView nameView = child.findViewById(R.id.qual_item_name);
            TextView valView = child.findViewById(R.id.qual_item_msg);
            nameView.setText(licenceItem.name);
            String text = licenceItem.value;
            // The time is added after one space only when it is present. With an empty licenceTime
            // the row shows the value alone.
            if (!TextUtils.isEmpty(licenceItem.licenceTime)) {
                text = text + " " + licenceItem.licenceTime;
            }
            valView.setText(text);

            // The colour depends on value alone, so the added time never affects the match.
            if ("已过期".equals(licenceItem.value)) {
//                        如果证书已过期，则变红色
                valView.setTextColor(Color.parseColor("#e14541"));
            } else if ("即将过期".equals(licenceItem.value)) {
//                        如果证书即将过期，则变黄色
                valView.setTextColor(Color.parseColor("#ffbd21"));
            } else {
//                       其他情况用灰色
                valView.setTextColor(Color.parseColor("#666666"));
            }

            licenceLayout.addView(child);
        }
    }


    public static void start(Context context, List<LicenceBean> nameVals) {
        Intent intent = new Intent(context, QualActivity.class);
        // The list must be Serializable at runtime for this cast to work. It travels as the
        // "nameVals" extra, which onInitBundle reads.
        intent.putExtra("nameVals", (Serializable) nameVals);
        context.startActivity(intent);
    }

    public void loadLicences() {
        showLoading();
        HttpRequests.getJson("https://www.shop.example/api/user/qualification/licence", new ContextResultCallback<ApiResponse<QualLicenceBean>>(this) {
            @Override
            public void handleSuccess(Response<ApiResponse<QualLicenceBean>> response) {
                // The licence list and the button text both come from the content of the response
                // body.
                licences = response.body().content.licence;
                renderLicences(licences);
                nextButton.setText(response.body().content.button);
                nextButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void handleFinish() {
                // Loading is hidden when the request finishes.
                hideLoading();
            }

            @Override
            public void handleError(Response<ApiResponse<QualLicenceBean>> response) {
                // On failure the screen falls back to the cached user's licences. nextButton stays
                // hidden because only the success path shows it.
                licences = UserCache.getUser().licence;
                renderLicences(licences);
            }
        });
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitle("我的资质");
        licences = (List<LicenceBean>) getIntent().getSerializableExtra("nameVals");
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadLicences();
    }

    @Override
    protected void initData() {
        super.initData();
        // A tap reaches onDebouncedClick, which opens the add-licence screen. nextButton must
        // already be bound by initListeners before this runs.
        nextButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                QualAddActivity.launch(QualActivity.this);
            }
        });


    }

    @Override
    protected void initListeners() {
        super.initListeners();
        licenceLayout = findViewById(R.id.qual_layout);
        nextButton = findViewById(R.id.qual_next);
        // Starts gone, so no empty button shows before a load or after a failed one.
        nextButton.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_qual;
    }
}
