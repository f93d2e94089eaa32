/*
 * Shows an image of bank transfer details fetched from a server and lets the user save it to the
 * gallery. initViews sets the titles and starts the request. On success the first item's image_url
 * goes into imageUrl and Glide loads it with memory and disk caching off; a non-200 code, an empty
 * list, an empty URL or a failed request shows an error toast and closes the screen. The right
 * title saves the image only once imageUrl is set: if storage permissions are missing a popup
 * explains first, then the permission request either saves from the URL or shows an error.
 */
package com.ralvotro.ytt.ui.activits;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.TransBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ShareUtils;

import java.net.HttpURLConnection;
import java.util.List;

import app.http.model.ApiResponse;

import com.lzy.okgo.model.Response;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;

import app.ui.PermissionUtils;

public class TransferActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.dgzz_img)
    ImageView dgzz_img;
    /**
     * Starts empty and is only filled by a successful response; the save click checks it, so
     * tapping before the load finishes does nothing.
     */
    public String imageUrl = "";

    public static void start(Context context){
        Intent intent  = new Intent(context,TransferActivity.class);
        context.startActivity(intent);
    }

    private void loadBankInfo() {
        HttpRequests.getJson("https://www.shop.example/api/common/getBankInfo", new ContextResultCallback<ApiResponse<List<TransBean>>>(this) {
            @Override
            public void onSuccess(Response<ApiResponse<List<TransBean>>> response) {
                // A non-200 code is handled like an empty result: toast, then close.
                if (response.code() == HttpURLConnection.HTTP_OK) {
                    // Only the first entry of the list is used; any others are ignored.
                    if (response.body().content.size() > 0) {
                        imageUrl = response.body().content.get(0).image_url;
                        if (TextUtils.isEmpty(imageUrl)){
                            ErrorToast.showErrorText("暂无对公转账信息");
                            finish();
                            return;
                        }
                        // Loads through the application instance rather than this activity, and
                        // skips both caches, so each open of the screen fetches the image again.
                        Glide.with(MyApp.getInstance())
                                .asBitmap()
                                .load(ImageUtils.toGlideModel(imageUrl))
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .dontAnimate()
                                .into(dgzz_img);
                    } else {
                        ErrorToast.showErrorText("暂无对公转账信息");
                        finish();
                    }
                }else {
                    ErrorToast.showErrorText("暂无对公转账信息");
                    finish();
                }
            }
            @Override
            public void onFailure(Response<ApiResponse<List<TransBean>>> response) {
                // The parent callback's failure handling runs first, then this screen adds its own
                // toast and closes.
                super.onFailure(response);
                ErrorToast.showErrorText("暂无对公转账信息");
                finish();
            }
        });
    }
    private void requestStoragePermissionAndSave(){
        // Write and read storage are requested together; when denied permissions need a reason, a
        // dialog showing that reason with agree and cancel buttons is offered before asking again.
        PermissionUtils.forActivity(TransferActivity.this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new RationaleCallback() {
                    @Override
                    public void onRationaleRequired(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult(boolean result, List<String> grantedList, List<String> deniedList) {
                        // On success the image is saved from imageUrl rather than taken from the
                        // ImageView.
                        if (result) {
                            ShareUtils.saveImageFromUrl(TransferActivity.this, imageUrl);
                        }else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }

    private void initViews() {

        tvTitleCenter.setText("对公转账");
        tvTitleRight.setText("保存相册");
        loadBankInfo();
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.iv_btn_back,R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // Nothing can be saved until loadBankInfo has stored a non-empty URL.
                if (TextUtils.isEmpty(imageUrl)) return;
                // With both permissions already granted, the request runs at once; otherwise the
                // popup's button must be tapped before the request starts.
                if (!CommonUtils.isAllPermissionsGranted(this,new String[]{
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                })) {
                    new  XXPopup(this,"即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermissionAndSave();
                        }
                    }).show();
                }else{
                    requestStoragePermissionAndSave();
                }
                break;
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }
}
