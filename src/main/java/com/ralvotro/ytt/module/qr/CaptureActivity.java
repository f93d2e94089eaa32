/*
 * Runs a barcode scanning screen made of a camera preview surface, a viewfinder overlay, beep and
 * vibrate feedback, and a button to type a code by hand. The camera opens only after the preview
 * surface exists and camera permission is granted, so surfaceCreated and onResume both go through
 * checkCameraPermission on the way to openCamera. Decoded EAN-8 or EAN-13 codes, or a code
 * returned by InCodeActivity, are looked up on the server. A goods id opens GoodsDetailActivity,
 * while errors and misses show a message and restart the preview. The allowScan and
 * allowOpenCamera flags decide how much of the camera pipeline openCamera brings back.
 */
package com.ralvotro.ytt.module.qr;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;

import com.lornelio.xbase.qk.bean.ERR;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.ZxingConfig;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.qr.view.ViewfinderView;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;

import app.api.ApiRequests;
import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;
import app.ui.PermissionUtils;

import camera.CameraController;
import dialog.DialogHelper;
import callback.ResponseCallback;
import scan.BeepVibrateHelper;
import scan.CaptureHandler;
import toast.ToastUtil;

import java.io.IOException;
import java.util.List;

/**
 * 扫描界面
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    private static final String TAG = CaptureActivity.class.getSimpleName();
    /**
     * True between surfaceCreated and surfaceDestroyed; openCamera does nothing while it is false.
     */
    private boolean hasSurface = false;
    /**
     * Built by openCamera and released and nulled in onPause, so it is null while paused and
     * before the camera first opens.
     */
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    private CameraController cameraManager;
    private BeepVibrateHelper beepManager;
    private SurfaceView previewView;
    private SurfaceHolder surfaceHolder;
    /**
     * Read in initPage; if it is still null there, a default config with the scan-line image is
     * created.
     */
    public ZxingConfig zxingConfig;


    /**
     * Starts the scanner with no extras.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }


    /**
     * Requests CAMERA through PermissionUtils, showing a reason dialog when the library asks for
     * one; the camera opens only if every requested permission is granted, otherwise an error
     * toast is shown.
     */
    private void requestCameraPermission() {
        PermissionUtils.forActivity(this)
                .permissions("android.permission.CAMERA")
                .onExplainRequestReason(new RationaleCallback() {
                    @Override
                    public void onRationaleRequired(@NonNull com.permissionx.guolindev.request.ExplainScope scope, @NonNull List<String> permissions) {
                        scope.showRequestReasonDialog(permissions,
                                "需要您同意以下权限才能正常使用该功能",
                                "",
                                "");
                    }
                })
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult(boolean isAllAuthorized, @Nullable List<String> grantedList, @Nullable List<String> deniedList) {
                        if (isAllAuthorized) {
                            openCamera();
                        } else {
                            ErrorToast.showErrorText("");
                        }
                    }
                });
    }


    // 是否允许扫描
    private boolean allowScan = true;
    // 是否允许解码
    private boolean allowOpenCamera = true;


    /**
     * Builds the camera controller from the config around the v_span frame view, shares it with
     * the viewfinder and registers for surface callbacks; the camera itself is only opened later
     * in openCamera.
     */
    private void initCamera() {

        cameraManager = new CameraController(getApplication(), zxingConfig);
        View frameView = findViewById(R.id.v_span);
        cameraManager.setFrameView(frameView);

        viewfinderView.setCameraManager(cameraManager);
        SurfaceHolder surfaceHolder = previewView.getHolder();
        surfaceHolder.addCallback(this);
    }


    /**
     * 初始化试图
     */
    private void initViews() {
        previewView = findViewById(R.id.preview_view);
        previewView.setOnClickListener(this);
        viewfinderView = findViewById(R.id.viewfinder_view);
        viewfinderView.setZxingConfig(zxingConfig);

        View ivBack = findViewById(R.id.iv_btn_back);
        ivBack.setOnClickListener(this);
        View inCode = findViewById(R.id.tv_btn_code);
        inCode.setOnClickListener(this);
        // initCamera uses previewView and viewfinderView, so it must run after they are looked up.
        initCamera();

    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarColor("#00ffffff", 0f).statusBarDarkFont(false).fitsSystemWindows(false).init();
        // The config must exist before initViews and the beep setup, both of which read it.
        if (zxingConfig == null) {
            zxingConfig = new ZxingConfig();
            zxingConfig.setScanLineImg(R.drawable.icon_qr_scan_line);
        }

        setContentView(R.layout.activity_capture);
        initViews();

        // Reset on page setup; only surfaceCreated sets it to true.
        hasSurface = false;

        beepManager = new BeepVibrateHelper(this);
        beepManager.setPlayBeep(zxingConfig.isPlayBeep());
        beepManager.setVibrate(zxingConfig.isShake());
    }

    public CameraController getCameraManager() {
        return cameraManager;
    }

    public Handler getHandler() {
        return captureHandler;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }


    private long lastScanTime;

    /**
     * 扫码结果处理
     */
    public void handleDecode(Result result) {
        // Only EAN-8 and EAN-13 are accepted. The preview stops and both flags drop, so a later
        // openCamera reopens the driver without restarting preview or decoding until
        // restartPreview or a goods hit sets them again.
        if (result.getBarcodeFormat() == BarcodeFormat.EAN_8
                || result.getBarcodeFormat() == BarcodeFormat.EAN_13) {

            cameraManager.stopPreview();
            beepManager.playBeepAndVibrate();
            allowScan = false;
            allowOpenCamera = false;
            handleScannedCode(result.getText());
            Log.e("11111", "" + System.currentTimeMillis() / 1000);
        } else {
            // The wrong-format toast is limited to one per second, so a second miss 400 ms after
            // the last toast shows nothing; decoding still restarts on every miss.
            if (System.currentTimeMillis() - lastScanTime > 1000) {
                ToastUtil.showToast(this, "");
                lastScanTime = System.currentTimeMillis();
            }
            // 扫码不正确 继续扫码
            if (captureHandler != null) {
                captureHandler.restartPreview();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 14 is the manual entry screen. Result 19 carries the typed code, and any other
        // result, including 18 from its back button, resumes scanning.
        if (requestCode == 14) {
            if (resultCode == 19) {
                // InCodeActivity always pairs result 19 with an intent holding "code", so data is
                // present on this path.
                String text = data.getStringExtra("code");
                handleScannedCode(text);
            } else {
                restartPreview();
            }
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        int itemId = v.getId();

        if (itemId == -1) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.PICK");
            intent.setType("image/*");
            startActivityForResult(intent, 10);
        } else if (itemId == R.id.iv_btn_back) {
            finish();
        } else if (itemId == R.id.tv_btn_code) {
            // Cleared so that, on return, openCamera does not restart the decode handler; a
            // restartPreview or a goods hit turns it back on.
            allowOpenCamera = false;
            startActivityForResult(new Intent(CaptureActivity.this, InCodeActivity.class), 14);
        }
    }


    /**
     * 条码向服务端请求处理
     *
     * @param barcode 条形码/二维码
     */
    private void handleScannedCode(String barcode) {

        // Every failure path ends in restartPreview, so scanning resumes after the error message
        // or dialog.
        ApiRequests.getGoodsByBarCode(barcode).submit(new ResponseCallback<ResponseData<Integer>>() {
            @Override
            public void onError(ERR err) {
                ToastUtil.showToast(CaptureActivity.this, "");
                restartPreview();
            }

            @Override
            public void onSuccess(ResponseData<Integer> responseData) {
                if (responseData.getCode() == 200) {
                    // A non-zero content is used as the goods id and re-enables both flags so the
                    // full pipeline comes back when this screen resumes; a content of 0 shows a
                    // dialog whose buttons both restart the preview.
                    if (responseData.getContent() != 0) {
                        GoodsDetailActivity.start(CaptureActivity.this, responseData.getContent());
                        allowScan = true;
                        allowOpenCamera = true;
                    } else {
                        DialogHelper.showConfirmDialog(CaptureActivity.this, "",
                                "", new DialogHelper.DialogListener() {
                                    @Override
                                    public void onPositive(DialogInterface dialog) {
                                        restartPreview();
                                    }

                                    @Override
                                    public void onNegative(DialogInterface dialog) {
                                        restartPreview();
                                    }
                                });
                    }
                } else {
                    DialogHelper.showConfirmDialog(CaptureActivity.this, "" + responseData.getMessage(), "",
                            new DialogHelper.DialogListener() {
                                @Override
                                public void onPositive(DialogInterface dialog) {
                                    restartPreview();
                                }

                                @Override
                                public void onNegative(DialogInterface dialog) {
                                    restartPreview();
                                }
                            });
                }
            }
        });
    }

    /**
     * When CAMERA is not yet granted, an explanation popup is shown first and the request waits
     * for its click; otherwise the request runs straight away.
     */
    private void checkCameraPermission() {
        if (!CommonUtils.isAllPermissionsGranted(this, new String[]{"android.permission.CAMERA"})) {
            new XXPopup(this,
                    "操作相机拍摄\n需要使用相机权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestCameraPermission();
                        }
                    }).showPopup();
        } else {
            requestCameraPermission();
        }
    }

    @Override
    protected void onPause() {
        Log.i("CaptureActivity", "onPause");
        // The decode handler is stopped and nulled before the camera closes, so the next
        // openCamera builds a fresh one.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        if (beepManager != null) {
            beepManager.close();
        }

        if (cameraManager != null) {
            cameraManager.close();
        }

        // When the surface is already gone, this activity's callback is removed from the holder
        // stored in surfaceCreated.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = this.surfaceHolder;
            if (surfaceHolder != null) {
                surfaceHolder.removeCallback(this);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is reopened on resume only if the surface survived; otherwise surfaceCreated
        // triggers the permission check when the surface returns.
        if (hasSurface) {

            checkCameraPermission();
        }
        beepManager.ensureInitialized();
    }


    /**
     * Opens the driver on the preview holder, then starts the preview if allowScan is set and, if
     * allowOpenCamera is set, restarts the existing handler or builds a new one. For example,
     * after a good scan both flags are false, so the driver opens but neither preview nor decoding
     * starts. An IOException shows a camera-failure dialog.
     */
    private void openCamera() {
        if (hasSurface) {
            try {
                cameraManager.openDriver(previewView.getHolder());
                if (allowScan) {
                    cameraManager.startPreview();
                }
                if (allowOpenCamera) {
                    if (captureHandler != null) {
                        captureHandler.restartPreview();
                    } else {
                        captureHandler = new CaptureHandler(this, cameraManager);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                DialogHelper.showMessage(CaptureActivity.this, "相机打开失败,请检查相机是否被占用或没有相机权限");
            }

        }

    }


    /**
     * Sets both flags before reopening so openCamera runs the full preview and decode path.
     */
    private void restartPreview() {
        synchronized ("") {
            allowScan = true;
            allowOpenCamera = true;
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Guarded so that a repeated creation callback triggers only one permission check.
        if (!hasSurface) {
            hasSurface = true;
            this.surfaceHolder = surfaceHolder;
            checkCameraPermission();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Blocks openCamera until the surface is created again.
        hasSurface = false;
    }

    static {
        // Enables AppCompat's loading of vector drawables from resources as soon as this class is
        // loaded.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    protected void onDestroy() {
        // viewfinderView stays null if the page was never set up.
        if (viewfinderView != null) {
            viewfinderView.recycle();
        }

        super.onDestroy();
    }

}
