/*
 * Shows a dismissible claim prompt. A close button hides it, and an image button sends a claim
 * request and hides the prompt once the server reports success. setData only sets the button
 * image, and setVis lets the caller show or hide the prompt directly.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeHongBaoBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ErrorToast;

import java.util.HashMap;
import java.util.Map;

import app.http.ContextResultCallback;
import com.lzy.okgo.model.Response;
import app.http.request.HttpRequests;
import app.http.model.ApiResponse;

public class HomeHbView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_hb;
    }

    public HomeHbView(@NonNull Context context) {
        super(context);
    }

    private ImageView clearButton;
    private ImageView okButton;

    /**
     * Sends a GET with client_type 0 through HttpRequests.getWithParams, using a callback created
     * with this view's context.
     */
    private void getHongBaoReceive() {
        Map<String, Object> params = new HashMap<>();
        params.put("client_type", 0);
        String url = "https://www.shop.example/api/promotion/coupon/receiveHongbao";
        HttpRequests.getWithParams(params, url, new ContextResultCallback<ApiResponse<String>>(getContext()) {

            @Override
            public void onFailure(Response<ApiResponse<String>> response) {
                // On failure the prompt stays visible and the message from the response body is
                // shown.
                ErrorToast.showErrorText(response.body().message);
            }

            @Override
            public void onSuccess(Response<ApiResponse<String>> response) {
                // The prompt is hidden only on success, so the user can tap again after a failed
                // claim, and a success toast follows.
                HomeHbView.this.setVisibility(View.GONE);
                ErrorToast.showErrorText("红包领取成功");
            }

            @Override
            public void handleFinish() {
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        clearButton = findViewById(R.id.home_hb_clear);
        okButton = findViewById(R.id.home_hb_ok);
        // Closing only hides the view; no request is sent.
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                setVisibility(View.GONE);
            }
        });

        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                getHongBaoReceive();
            }
        });
    }

    /**
     * Only the claim button's image comes from the bean, via ImageUtils.loadOrClear with its img
     * field. The bean must be non-null.
     */
    public void setData(HomeHongBaoBean homeHongBaoBean) {
        ImageUtils.loadOrClear(okButton, homeHongBaoBean.img);
    }

    /**
     * true makes the prompt visible; false sets GONE, so it takes no layout space.
     */
    public void setVis(boolean is) {
        setVisibility(is ? VISIBLE : GONE);
    }

    public HomeHbView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeHbView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
