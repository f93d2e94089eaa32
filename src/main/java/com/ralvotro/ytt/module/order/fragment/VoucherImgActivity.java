/*
 * Lets the user attach one transfer voucher image to an order and submit it. onInitBundle reads
 * the "Url" and "orderid" extras and seeds a one-entry image list shown by the adapter. Tapping
 * the add tile or the image goes through a permission prompt to a gallery picker, which compresses
 * the file and writes its path into entry 0. OK uploads that file, then submits the returned URL
 * for the order, and success closes the screen. The clear button submits an empty URL instead.
 * imgList is shared by the adapter, the picker callback and the OK handler, which all read index
 * 0.
 */
package com.ralvotro.ytt.module.order.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.mod_bean.UpImgsBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.GlideImageLoader;

import com.luck.picture.lib.basic.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.shipping.UploadImgAdapter;
import callback.ResponseCallback;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import com.permissionx.guolindev.PermissionX;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;

// 上传转账凭证的界面
public class VoucherImgActivity extends BaseXActivity {

    private RecyclerView imgRecycler;
    private TextView okButton;

    private UploadImgAdapter adapter;
    private List<UpImgsBean> imgList;

    private String orderId = "";

    /**
     * Requests READ_EXTERNAL_STORAGE through PermissionX. If it is denied, an explanation dialog
     * offers to ask again. The picker opens only when every requested permission is granted;
     * otherwise a toast is shown.
     */
    private void requestStoragePermission(){
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope explainScope, List<String> deniedPermissions) {
                        explainScope.showRequestReasonDialog(deniedPermissions,
                                "需要您同意以下权限才能正常使用该功能",
                                "同意",
                                "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> deniedPermissions, List<String> grantedPermissions) {
                        if(allGranted){
                            pickImage();
                        }else {
                            ErrorToast.showErrorText( "缺少相关权限");
                        }
                    }
                });
    }

    /**
     * Wraps the single URL in a list and submits it with the order code. Loading is hidden on both
     * outcomes. Only code 200 shows "上传成功" and finishes the activity; other codes leave the screen
     * open without a message.
     */
    private void uploadVoucher(String imgurl, String ordercode) {
        List<String> urlList = new ArrayList<>();
        urlList.add(imgurl);
        ApiRequests.submitTransfer(urlList,ordercode)
                .submit(new ResponseCallback<ResponseData<List<String>>>() {
                    @Override
                    public void onError(ERR err) {
                        ErrorToast.showError(err);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<String>> data) {
                        hideLoading();
                        if (data.getCode() == 200) {
                            ErrorToast.showErrorText( "上传成功");
                            VoucherImgActivity.this.finish();
                        }
                    }
                });
    }

    /**
     * Two steps: upload the file with type 5, then submit the first returned URL for this order.
     * The loading view shown here is hidden by uploadVoucher, or here on an error or a non-200 code.
     */
    private void uploadImage(String imgPath){
        showLoading();
        File imgFile = new File(imgPath);
        ApiRequests.uploadPictureWithType(imgFile,5)
                .submit(new ResponseCallback<ResponseData<List<String>>>() {
                    @Override
                    public void onError(ERR err) {
                        ErrorToast.showError(err);
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<String>> data) {
                        // A 200 response with no URLs still submits an empty URL. A non-200 code
                        // never reaches uploadVoucher, so the loading view is hidden here.
                        if (data.getCode() == 200){
                            if (!CollectionUtils.isEmpty(data.getContent())){
                                uploadVoucher(data.getContent().get(0), orderId);
                            }else {
                                uploadVoucher("", orderId);
                            }
                        } else {
                            hideLoading();
                            ErrorToast.showErrorText( "上传失败");
                        }
                    }
                });
    }


    @SuppressLint("SourceLockedOrientationActivity")
    public void pickImage(){
        // Gallery mode is single choice, exactly one image, a three-column grid, and no camera
        // tile.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new com.luck.picture.lib.engine.CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> list, final OnKeyValueResultCallbackListener callback) {
                        // Luban compresses each picked URI, and ignoreBy(100) leaves files under
                        // 100 KB uncompressed. Each success maps the source to the compressed
                        // file's absolute path, and a failure reports null for that source.
                        Luban.with(context)
                                .load(list)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {
                                    }

                                    @Override
                                    public void onSuccess(String source, File compressFile) {
                                        if (callback != null) {
                                            callback.onCallback(source, compressFile.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String source, Throwable e) {
                                        if (callback != null) {
                                            callback.onCallback(source, null);
                                        }
                                    }
                                }).launch();
                    }
                }) // 自定义压缩，返回file
                // 对外提供选择回调
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                        ErrorToast.showErrorText( "取消选择");
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first result is used, since the selector allows one image. Its
                        // path replaces entry 0, so a newly picked image overwrites any previous
                        // one.
                        imgList.get(0).imgPath = result.get(0).getAvailablePath();
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    public void checkPermissionAndPick() {
        // Without the permission, an XXPopup explains the need first, and its click starts the
        // request. With the permission already granted, the request runs directly and goes
        // straight to the picker.
        if (!CommonUtils.isAllPermissionsGranted(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(this, "即将使用相册\n需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            requestStoragePermission();
                        }
                    }).showPopup();
        } else {
            requestStoragePermission();
        }
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitleVisible(true);
        setTitle("上传转账凭证");

        // A missing "Url" extra becomes an empty path, so the list still starts with exactly one
        // entry.
        String imgurl = getIntent().getStringExtra("Url");
        orderId = getIntent().getStringExtra("orderid");
        imgList = new ArrayList<>();
        if (TextUtils.isEmpty(imgurl)){
            imgurl = "";
        }
        imgList.add(new UpImgsBean(imgurl));
        adapter = new UploadImgAdapter(imgList);
    }

    @Override
    protected void initData() {
        super.initData();
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                switch (id) {
                    case R.id.re_prop_clear:
                        // The list is reset to a single blank entry, which shows the add tile. An
                        // empty URL is then submitted for the order right away, under a loading
                        // view that uploadVoucher hides; on code 200 the screen closes.
                        imgList.clear();
                        imgList.add(new UpImgsBean()); // 显示添加方框
                        showLoading();
                        uploadVoucher("", orderId);
                        break;
                    // The empty add tile and an existing image both open the picker, which
                    // replaces entry 0.
                    case R.id.re_prop_add: // 点击空
                    case R.id.re_prop_img_lyout:
                        checkPermissionAndPick();
                        break;
                }
            }
        });
        okButton.setOnClickListener( new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Uploads whatever path entry 0 holds, provided it is non-empty; otherwise the
                // user is asked to choose an image.
                if (!CollectionUtils.isEmpty(imgList) && !TextUtils.isEmpty(imgList.get(0).imgPath)){
                    uploadImage(imgList.get(0).imgPath);
                }else {
                    ErrorToast.showErrorText( "请选择图片");
                }
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // The adapter is already built in onInitBundle, so it can be attached here. initData sets
        // its click listener on the okButton found here.
        okButton = findViewById(R.id.vou_imgs_ok);
        imgRecycler = findViewById(R.id.vou_imgs_re);
        imgRecycler.setAdapter(adapter);
        imgRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_voucher_img;
    }
}
