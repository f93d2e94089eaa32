/*
 * Lets the user report their current position against a chosen client. Once the views exist, a
 * location request starts, and its callback fills the address, latitude and longitude text views.
 * Tapping the client field opens the picker with request code 101, and onActivityResult stores the
 * returned bean in selectedUser. Submitting reads the values back from the text views, so what is
 * shown on screen is exactly what is sent. A submit needs a selected client and a non-empty
 * address; it then posts a JSON body and shows a dialog on success. The shared location helper is
 * torn down in onDestroy.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.bean.ywy.DakaUserBean;
import com.ralvotro.ytt.bean.ywy.PostDaka;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;

import app.http.ContextResultCallback;
import app.http.JsonUtils;
import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import logging.Logger;

import location.LocationHelper;

public class DakaActivity extends BaseXActivity {

    /**
     * These text views also act as storage: submitDaka reads the address and coordinates back from
     * them rather than keeping the location object.
     */
    private TextView addressText;
    private TextView latitudeText;
    private TextView longitudeText;
    private TextView clientText;
    private EditText contentEdit;

    private TextView submitText;
    private ImageView addressOkView;
    /**
     * Set only from the picker's result, so it stays null until a client is picked, and that
     * blocks submission.
     */
    private DakaUserBean selectedUser;

    /**
     * Checks run client first, then address. Each failure shows a toast and returns before
     * showLoading, so no hideLoading is needed on those paths.
     */
    private void submitDaka() {
        String address = addressText.getText().toString();
        String longitude = longitudeText.getText().toString();
        String latitude = latitudeText.getText().toString();
        String content = contentEdit.getText().toString();
        if (selectedUser == null) {
            ErrorToast.showErrorText("请选择上报客户");
            return;
        }
        // The address stays empty until the location callback fills it, for example before the
        // first fix arrives or when that callback threw.
        if (TextUtils.isEmpty(address)) {
            ErrorToast.showErrorText("暂无位置信息");
            return;
        }

        // The loading indicator shown here is hidden in the callback's onFinish.
        showLoading();
        PostDaka post = new PostDaka();
        post.address = address;
        // Coordinates are sent as the displayed strings, such as "116.39", not as numbers.
        post.lon = longitude;
        post.lat = latitude;
        post.remark = content;
        post.user_id = selectedUser.id;

        String json = JsonUtils.toJson(post);

        HttpRequests.postJsonBody(json, "https://www.mall.example/api/salesman/sign/create",
                new ContextResultCallback<ApiResponse<Object>>(MyApp.getInstance()) {
                    @Override
                    public void onFinish() {
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(Response<ApiResponse<Object>> response) {
                        // Only the success path shows a dialog; the activity stays open
                        // afterwards.
                        new XXDialogPop(DakaActivity.this).setContentText("位置上报成功").showPopup();
                    }
                });
    }

    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, DakaActivity.class);
        mContext.startActivity(intent);
    }


    /**
     * Runs on view creation and again whenever the address confirm icon is tapped; each call hands
     * a new listener to the helper shared through getInstance.
     */
    private void startLocation() {
        LocationHelper.getInstance(this).startMyLocation(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                try {
                    // The first event argument is cast to AMapLocation. A missing argument or a
                    // failed cast is logged and leaves the previous text unchanged.
                    AMapLocation location = (AMapLocation) args[0];
                    // Concatenating with an empty string turns the double into its text form, e.g.
                    // 116.39 becomes "116.39".
                    longitudeText.setText("" + location.getLongitude());
                    latitudeText.setText("" + location.getLatitude());
                    addressText.setText(location.getAddress());
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 101 is the request code used when picking a client
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // A null intent or a missing extra throws inside this block and is only logged. If the
            // extra is absent, selectedUser is already set to null before bean.address fails.
            try {
                DakaUserBean bean = (DakaUserBean) intent.getSerializableExtra("DakaUserBean");
                selectedUser = bean;
                // The client field shows the chosen client's address, not its name.
                clientText.setText(bean.address);
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops location work through the same shared helper that startLocation used.
        LocationHelper.getInstance(this).destroyLocation();
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("位置上报");
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Starting here means the callback can write into text views that initListeners has
        // already looked up.
        startLocation();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // startLocation, submitDaka and initData all dereference these fields, so this lookup has
        // to come before them.
        addressOkView = (ImageView) findViewById(R.id.daka_address_ok);
        addressText = (TextView) findViewById(R.id.daka_address);
        latitudeText = (TextView) findViewById(R.id.daka_lan);
        longitudeText = (TextView) findViewById(R.id.daka_lon);
        clientText = (TextView) findViewById(R.id.daka_client);
        contentEdit = (EditText) findViewById(R.id.daka_content);
        submitText = (TextView) findViewById(R.id.daka_ok);
    }

    @Override
    protected void initData() {
        submitText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                submitDaka();
            }
        });
        clientText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // 101 has to match the request code checked in onActivityResult, or the picked
                // client is ignored.
                DakaUserActivity.launchForResult(DakaActivity.this,101);
            }
        });
        addressOkView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                startLocation();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daka;
    }
}
