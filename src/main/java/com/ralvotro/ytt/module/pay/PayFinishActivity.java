/*
 * Shows the payment result screen and, when the server allows it, a promotional image popup. start
 * packs the order type and number into the Intent. initPage inflates the layout, binds the views,
 * sets the title and reads the type, and loadChoujiangPopup then asks the server for the popup
 * status. The three buttons either close the screen or go to the salesman screen or the regular
 * main screen, depending on UserCache.isSalesman.
 */
package com.ralvotro.ytt.module.pay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.pay_bean.ChoujiangBean;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_home.home.pop.HomeAdvertisementPop;
import com.ralvotro.ytt.main_ywy.YwyActivity;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.HashMap;

import app.http.model.ApiResponse;
import app.http.request.HttpRequests;
import app.http.ContextResultCallback;
import com.lzy.okgo.model.Response;
import app.update2.UserCache;

public class PayFinishActivity extends BaseActivity {


    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;


    /**
     * Read from the Intent, with -1 as the default when the extra is missing.
     */
    private int orderType;

    /**
     * Posts an empty parameter map. Only when both the response code and content.pan_no equal 200
     * does it preload the image through Glide, with the disk cache keeping the decoded resource.
     * The popup is built in onResourceReady, so it appears only after the image has loaded.
     * Returning false from both listener methods leaves Glide's normal handling in place, and a
     * failed load or request shows nothing.
     */
    private void loadChoujiangPopup() {
        HttpRequests.postWithParams(new HashMap<String, Object>(), "https://www.shop-host.example/api/promotion/get_choujiang_status", new ContextResultCallback<ApiResponse<ChoujiangBean>>(this) {
            @Override
            public void onSuccess(final Response<ApiResponse<ChoujiangBean>> response) {
                if (response.body().code == 200) {
                    if (response.body().content.pan_no == 200) {
                        Glide.with(PayFinishActivity.this).load(ImageUtils.toGlideModel(response.body().content.img)).diskCacheStrategy(DiskCacheStrategy.RESOURCE).addListener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                           DataSource dataSource, boolean isFirstResource) {


                                // Wraps the image in a HomeItem with target type 5, which
                                // HomeAdvertisementPop then displays.
                                HomeItem adBean = new HomeItem();
                                adBean.setTargetType(5);
                                adBean.setImg(response.body().content.img);
                                adBean.setUrl("");

                                new HomeAdvertisementPop(PayFinishActivity.this, adBean).showPopup();
                                return false;
                            }
                        }).preload();
                    }

                }
            }

            @Override
            public void onFailure(Response<ApiResponse<ChoujiangBean>> response) {
            }
        });

    }

    /**
     * 初始化页面内容参数
     *
     * @param savedInstanceState
     */
    @Override
    protected void initPage(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it;
        // tvTitleCenter stays null until the bind.
        setContentView(R.layout.activity_pay_finish);
        ButterKnife.bind(this);
        tvTitleCenter.setText("");
        readIntentOrderType();
    }

    private void readIntentOrderType() {
        Intent intent = getIntent();
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);

        }
        loadChoujiangPopup();

    }

    /**
     * Clicks from the three bound views arrive here and are routed by view id.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_home:
                goHome();
                break;
            case R.id.tv_btn_about:

                goAbout();
                break;
        }
    }

    /**
     * Salesman users go to YwyActivity with type 0 and others to MainActivity tab 0; goAbout makes
     * the same split with 2 and 3.
     */
    private void goHome() {
        if (UserCache.isSalesman()) {
            YwyActivity.startWithType(PayFinishActivity.this, 0);
        } else {
            MainActivity.startAtTab(PayFinishActivity.this, 0);
        }


    }

    private void goAbout() {
        if (UserCache.isSalesman()) {
            YwyActivity.startWithType(PayFinishActivity.this, 2);
        } else {
            MainActivity.startAtTab(PayFinishActivity.this, 3);
        }


    }


    /**
     * 支付结束界面
     *
     * @param context
     * @param type
     * @param orderNumber
     */
    public static void start(Context context, int type, String orderNumber) {
        // The order number travels under the "orderId" key; only orderType is read back in this
        // class.
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("orderType", type);
        intent.putExtra("orderId", orderNumber);
        context.startActivity(intent);

    }
}
