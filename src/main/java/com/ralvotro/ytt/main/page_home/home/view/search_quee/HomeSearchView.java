/*
 * Builds the home search bar from three parts: a rotating keyword strip from
 * SearchViewFlipperView, a search button and a QR scan button. initView looks up the layout's
 * children and initListener wires the scan button. The search button gets its listener only when
 * setData runs, so until then this class gives it no action. Keyword lists pass straight through
 * to the flipper, and the start and stop calls forward to it, so the host screen drives rotation.
 */
package com.ralvotro.ytt.main.page_home.home.view.search_quee;

import android.Manifest;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.module.qr.CaptureActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import logging.Logger;
import toast.ToastUtil;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchView extends BaseXViewGroup {
    /**
     * Set in initView and null before it, which is why the flipping methods check it.
     */
    private SearchViewFlipperView searchFlipper;
    private ImageView searchButton;
    private ImageView qrButton;

    public HomeSearchView(Context context) {
        super(context);
    }

    public HomeSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_search_home;
    }

    @Override
    public void initView() {
        super.initView();
        searchFlipper = (SearchViewFlipperView) findViewById(R.id.search_fipp_view);
        searchButton = findViewById(R.id.btn_search_ok);
        qrButton = findViewById(R.id.btn_qr);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Debounced so a quick double tap does not start the permission flow twice.
        qrButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                String[] permissions = {Manifest.permission.CAMERA};
                // If the camera permission is missing, an explanatory popup appears first and the
                // system request waits until the user taps it. If the permission is already
                // granted, the request runs at once and its callback reports it as granted.
                if (!CommonUtils.isAllPermissionsGranted(getContext(), permissions)) {
                    new XXPopup(getContext(), "操作相机拍摄\n需要使用相机权限进行操作", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCameraPermission();
                        }
                    }).showPopupWindow();
                } else {
                    requestCameraPermission();
                }
            }
        });
    }

    /**
     * The view's context must be a FragmentActivity, because PermissionX is initialised from it
     * and any other context fails at the cast. If granted, the QR capture screen opens; if denied,
     * a toast asks the user to enable the camera.
     */
    private void requestCameraPermission() {
        com.permissionx.guolindev.PermissionX.init((FragmentActivity) (getContext()))
                .permissions(Manifest.permission.CAMERA)
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            CaptureActivity.launch(getContext());
                        } else {
                            ToastUtil.show(getContext(), "请开启相机权限");
                        }
                    }
                });
    }

    public void setData(List<SearchKeyword> list) {
        try {
            // An empty or null list is replaced with a single hint keyword. This keeps one line on
            // screen, because the flipper's own setData hides the flipper when it gets empty
            // input.
            if (CollectionUtils.isEmpty(list)) {
                list = new ArrayList<>();
                list.add(new SearchKeyword("请输入药品或厂家名称"));
            }
            searchFlipper.setData(list);
            // Registered again on every call, replacing the previous listener. It acts on the
            // keyword currently on screen with jump set, so a keyword that has a target opens that
            // target and any other keyword opens the search page.
            searchButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    searchFlipper.performClick(true);
                }
            });
        } catch (Exception e) {
            // Any failure while binding is logged and not rethrown.
            Logger.log(e);
        }
    }

    public void startFlipping() {
        // Does nothing until initView has set the flipper.
        if (searchFlipper == null)
            return;
        searchFlipper.startFlipping();
    }

    public void stopFlipping() {
        if (searchFlipper == null)
            return;
        searchFlipper.stopFlipping();
    }
}
