/*
 * Shows the user's assigned customer-service contact, read from the cached user's manager_user: a
 * name, a phone number and a QR code image. onInitFinished binds the views and fills them in, and
 * initData wires three buttons: dial the contact, save the QR code and close. Saving goes through
 * saveQrCode, which may first show an explanation popup. It then calls requestStoragePermission,
 * which asks for storage access through PermissionX and, once everything is granted, snapshots the
 * QR container view into a bitmap and stores it in the gallery. Wherever a phone number is used,
 * mobile is preferred and telephone is the fallback.
 */
package com.ralvotro.ytt.main.page_home.home.pop;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ShareUtils;

import java.util.List;

import app.update2.UserCache;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

public class HomeKefuPop extends BaseXPopup {


    private ImageView qrCodeImage;
    private TextView nameText;
    private TextView phoneText;
    private FrameLayout qrContainer;
    private TextView confirmButton;
    private ImageView clearButton;
    private ImageView phoneCallButton;


    protected HomeKefuPop() {
        super(null, 0);

    }

    private void requestStoragePermission() {
        // getContext() must be a FragmentActivity, because PermissionX.init takes one; any other
        // context throws ClassCastException here.
        PermissionX.init(((FragmentActivity) getContext()))
                .permissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )

                // 请求前权限说明
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope chain, List<String> deniedList) {
                        // Shows PermissionX's reason dialog for the permissions in deniedList,
                        // letting the user agree and retry or cancel.
                        chain.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })

                // 权限请求结果
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Saving runs only when both storage permissions are granted; a partial
                        // grant counts as a failure and shows an error toast.
                        if (allGranted) {
                            try {
                                // Any exception from capturing or saving is caught and printed,
                                // and dismissPopup is then skipped.
                                Bitmap bitmap = CommonUtils.captureViewBitmap(qrContainer);
                                ShareUtils.saveBitmapToGallery(getContext(), bitmap);

                                dismissPopup();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }

    @Override
    protected void initData() {
        super.initData();

        phoneCallButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // A missing manager_user means there is no contact at all, so this returns before
                // reading any of its fields.
                if (UserCache.getUser().manager_user == null) {
                    ErrorToast.showErrorText("暂无专属客服");
                    return;
                }
                // Uses the same order as the displayed number in onInitFinished, mobile first and
                // then telephone, so the dialer receives the number the user sees. ACTION_DIAL
                // opens the dialer with the number filled in and does not place the call itself.
                if (!TextUtils.isEmpty(UserCache.getUser().manager_user.mobile)) {
                    Uri uri = Uri.parse("tel:" + UserCache.getUser().manager_user.mobile);
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(uri);

                    getContext().startActivity(intent);
                } else {
                    if (!TextUtils.isEmpty(UserCache.getUser().manager_user.telephone)) {
                        Uri uri = Uri.parse("tel:" + UserCache.getUser().manager_user.telephone);
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(uri);

                        getContext().startActivity(intent);
                    } else {
                        ErrorToast.showErrorText("暂无专属客服");
                    }
                }
            }
        });
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                dismissPopup();
                saveQrCode();
            }
        });
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();


        // initData's listeners depend on confirmButton, clearButton and phoneCallButton being
        // assigned here first.
        confirmButton = findViewById(R.id.view_kf_ok);
        clearButton = findViewById(R.id.view_kf_clear);
        qrContainer = findViewById(R.id.view_kf_bitmap);
        qrCodeImage = findViewById(R.id.view_kf_code);
        nameText = findViewById(R.id.view_kf_name);
        phoneText = findViewById(R.id.view_kf_phone);
        phoneCallButton = findViewById(R.id.view_kf_phone_ok);


        // Each field is shown only when it is non-empty; otherwise the layout default stays, as it
        // does for all of them when there is no manager_user.
        if (UserCache.getUser().manager_user == null) {
            return;
        }
        if (!TextUtils.isEmpty(UserCache.getUser().manager_user.username)) {

            nameText.setText(UserCache.getUser().manager_user.username);
        }
        if (!TextUtils.isEmpty(UserCache.getUser().manager_user.mobile)) {
            phoneText.setText(UserCache.getUser().manager_user.mobile);
        } else {
            if (!TextUtils.isEmpty(UserCache.getUser().manager_user.telephone)) {
                phoneText.setText(UserCache.getUser().manager_user.telephone);
            }
        }
        if (!TextUtils.isEmpty(UserCache.getUser().manager_user.qr_code)) {
            // The image is loaded only for a non-empty qr_code; otherwise qrCodeImage keeps
            // whatever the layout sets.
            ImageUtils.loadImageSkipEmpty(qrCodeImage, UserCache.getUser().manager_user.qr_code);

        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_home_kefu;
    }

    /**
     * Only READ_EXTERNAL_STORAGE is checked up front. When it is missing, an XXPopup explains that
     * saving to the album needs storage permission, and tapping it starts the request. When it is
     * already granted, the request runs directly and still asks for both read and write.
     */
    public void saveQrCode() {
        String[] storagePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        if (!CommonUtils.isAllPermissionsGranted(getContext(), storagePermissions)) {
            new XXPopup(getContext(), "保存到相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoragePermission();
                }
            }).showPopup();
        } else {
            requestStoragePermission();

        }


    }

}
