/*
 * A popup that shows a QR image loaded from the URL passed as its first constructor parameter,
 * with a close button and a long press that saves the image. Saving needs both storage
 * permissions. If they are not all granted, an explanation popup comes first and its confirm
 * action starts the request; otherwise the request starts at once. The image is saved only when
 * every requested permission is granted, and otherwise an error toast appears.
 */
package com.ralvotro.ytt.main.page_min.min.view;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ShareUtils;

import java.util.List;

import app.ui.PermissionUtils;

import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;

public class KfuEwmPop extends BaseXPopup {

    private ImageView qrImg, clearBtn;


    private String qrCode;

    public KfuEwmPop(Context context, Object... params) {
        super(context, 2, params);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // params[0] must be a String, or the cast throws, and qrCode has to be set before
        // onInitFinished loads it into the image view.
        qrCode = (String) params[0];
    }


    @Override
    protected void initData() {
        super.initData();
        clearBtn.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });

        qrImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                String[] permissions = new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE};

                // explain the storage permission first if it is not yet granted
                if (!CommonUtils.isAllPermissionsGranted(getContext(), permissions)) {
                    // Only this popup's confirm listener goes on to requestSaveImage; nothing else
                    // here starts the save.
                    new XXPopup(getContext(), "保存图片到相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            requestSaveImage();


                        }
                    }).showPopup();

                }else
                    requestSaveImage();
                // Returning false leaves the long click unconsumed.
                return false;
            }
        });


    }

    private void requestSaveImage() {

        // Casts the context to FragmentActivity, so this popup must be created with one or this
        // cast throws at long-press time.
        PermissionUtils.forActivity((FragmentActivity) getContext())
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new RationaleCallback() {
                    @Override
                    public void onRationaleRequired(ExplainScope scope, List<String> deniedList) {

                        // Runs when the permission request reports that a rationale is needed, and
                        // passes deniedList so the dialog covers only the permissions still
                        // missing.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {

                            // Passes the same URL that was displayed, not the image already loaded
                            // into qrImg.
                            ShareUtils.saveImageFromUrl(getContext(), qrCode);
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");

                        }

                    }
                });

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        qrImg = (ImageView) findViewById(R.id.kfe_img);
        clearBtn = (ImageView) findViewById(R.id.kfe_clear);

        // Depends on qrCode having been set from the constructor params before this point.
        ImageUtils.loadImage(qrImg, qrCode);

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_kfewm;
    }
}
