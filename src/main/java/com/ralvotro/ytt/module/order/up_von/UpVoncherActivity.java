/*
 * Shows a payment voucher for an order, either read-only or for upload, depending on the isUp
 * extra that start() puts in the intent. onInitBundle reads the extras and builds imageLst and its
 * adapter. initListeners binds the views and calls updateMode, and initData wires the click
 * handlers. In view mode the server's voucher images and remark fill the grid. In upload mode the
 * user picks up to three images after a permission check, and the confirm button uploads the
 * files, passes the returned strings to submitVoucher with the order id and remark, and closes the
 * screen on success.
 */
package com.ralvotro.ytt.module.order.up_von;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.http.model.ApiResponse;
import app.permission.RationaleCallback;
import app.permission.ScopeResultCallback;
import app.ui.PermissionUtils;
import app.image.ImageListAdapter;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.UpVonBean;
import com.ralvotro.ytt.bean.min_bean.XImgsBean;
import com.ralvotro.ytt.module.goods.fragment.ImageFdPop;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.GlideImageLoader;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.luck.picture.lib.basic.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import com.lzy.okgo.model.HttpParams;

public class UpVoncherActivity extends BaseXActivity
{


    /**
     * Grid adapter backed by imageLst; every change to imageLst in this class is followed by
     * notifyDataSetChanged so the grid stays in step.
     */
    private ImageListAdapter adapter;
    /**
     * Entries shown in the grid. In upload mode the list starts with one XImgsBean(true) entry,
     * and new picks are inserted at the front so that entry stays last; the picker limit, the
     * trimming at four entries and the clear handler all rely on this layout.
     */
    private List<XImgsBean>     imageLst;
    private RecyclerView        ypRv;
    /**
     * True means view mode (read-only, loads the saved voucher); false means upload mode. Read
     * once from the intent in onInitBundle.
     */
    private boolean             isUp;
    private EditText            vouEdt;
    /**
     * Order the voucher belongs to, taken from the intent; used both to load and to submit.
     */
    private String              orderId;
    private TextView            vouOk;
    /**
     * Holds the confirm button; hidden in view mode.
     */
    private LinearLayout        vouOkLyout;

    @Override
    protected int getContentLayoutId () {
        return R.layout.activity_voucher_up;
    }


    /**
     * Loads the saved voucher for orderId. A 200 response with an empty list tells the user none
     * was found and closes the screen, a 200 with data goes to fillImages, and any other code
     * shows the server message. Loading is hidden on every path, but a network error shows nothing
     * further.
     */
    private void getPayImage (String orderId) {
        showLoading();
        ApiRequests.getPayImage(orderId).submit(new ResponseCallback<ResponseData<List<UpVonBean>>>() {
            @Override
            public void onError (ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess (ResponseData<List<UpVonBean>> lstResponseData) {
                hideLoading();

                if (lstResponseData.getCode() == 200) {
                    if (CollectionUtils.isEmpty(lstResponseData.getContent())) {
                        ErrorToast.showErrorText("未查询到凭证");
                        finish();
                    } else {
                        fillImages(lstResponseData.getContent());
                    }
                } else {
                    ErrorToast.showErrorText(lstResponseData.getMessage());
                }


            }
        });
    }

    /**
     * First half of submitting: posts the picked files as a multipart form with type=2, each file
     * under the key image[]. The loading indicator stays up on success because submitVoucher hides
     * it when the second request ends; on failure it is hidden here after the base callback runs.
     */
    private void uploadImages (final List<File> files) {
        showLoading();
        HttpParams params = new HttpParams();
        params.put("type", 2);
        params.putFileParams("image[]", files);
        HttpRequests.postWithHttpParams(params, "https://www.shop.example/api/common/uploadPicture",
                new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
                    @Override
                    public void onSuccess (com.lzy.okgo.model.Response<ApiResponse<List<String>>> response) {
                        // The response content is a list of strings, which is passed on with the
                        // current remark text as the voucher's image list.
                        submitVoucher(response.body().content, orderId, vouEdt.getText().toString());
                    }


                    @Override
                    public void onFailure (com.lzy.okgo.model.Response<ApiResponse<List<String>>> response) {
                        super.onFailure(response);
                        hideLoading();
                    }
                });
    }

    /**
     * Asks for read-storage permission and shows a rationale dialog when the permission library
     * requests one. The gallery opens only if every requested permission is granted; otherwise a
     * missing-permission toast appears.
     */
    private void requestStoragePermission () {
        PermissionUtils
                .forActivity(this)
                .permissions("android.permission.READ_EXTERNAL_STORAGE")
                .onExplainRequestReason(new RationaleCallback() {
                    @Override
                    public void onRationaleRequired (com.permissionx.guolindev.request.ExplainScope scope,
                                                     List<String> list) {
                        scope.showRequestReasonDialog(list,
                                "需要您同意以下权限才能正常使用该功能",
                                "同意",
                                "取消");
                    }
                })
                .request(new ScopeResultCallback() {
                    @Override
                    public void onScopeResult (boolean allGranted,
                                               List<String> grantedList,
                                               List<String> deniedList) {
                        if (allGranted) {
                            openPicker();
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }


    /**
     * Second half of submitting: sends the uploaded image strings, the order id and the remark. A
     * 200 code shows a success toast and closes the screen. Other codes show the server message
     * and leave the screen open so the user can try again.
     */
    private void submitVoucher (List<String> imgs, String orderId, String remark) {
        ApiRequests.uploadPayImage(imgs, orderId, remark).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError (ERR err) {
                ErrorToast.showError(err);
                hideLoading();
            }

            @Override
            public void onSuccess (ResponseData<String> stringResponseData) {
                hideLoading();

                if (stringResponseData.getCode() == 200) {
                    ErrorToast.showErrorText("上传成功");
                    finish();
                } else {
                    ErrorToast.showErrorText(stringResponseData.getMessage());
                }

            }
        });
    }

    /**
     * Switches the layout between view and upload mode. It must run after initListeners binds the
     * views, since it touches vouOkLyout and vouEdt; in view mode it also starts the voucher load.
     */
    private void updateMode (boolean isUp) {
        if (isUp) {//查看模式
            vouOkLyout.setVisibility(View.GONE);
            vouEdt.setFocusable(false);
            setTitle("查看凭证");
            getPayImage(orderId);
        } else {//上传模式
            vouOkLyout.setVisibility(View.VISIBLE);
            vouEdt.setFocusable(true);
            setTitle("上传凭证");
        }
    }

    /**
     * Replaces the grid contents with the server's images, with their clear buttons hidden. Each
     * entry is inserted at index 0, which reverses the order: server items [a, b, c] show as [c,
     * b, a]. The remark comes from the first server item. Any exception, such as a null or empty
     * list reaching list.get(0), closes the screen.
     */
    private void fillImages (List<UpVonBean> list) {
        try {
            imageLst.clear();
            for (int i = 0; i < list.size(); i++) {
                XImgsBean imgsBean = new XImgsBean();
                imgsBean.imgPath = list.get(i).img_url;
                imgsBean.isShowClear = false;
                imageLst.add(0, imgsBean);
            }
            adapter.notifyDataSetChanged();
            vouEdt.setText(list.get(0).remarks);
        } catch (Exception e) {
            finish();
        }
    }


    /**
     * Launches the screen; up=true opens view mode for an existing voucher, and false opens upload
     * mode.
     */
    public static void start (Context context, boolean up, String orderId) {
        Intent intent = new Intent(context, UpVoncherActivity.class);
        intent.putExtra("isUp", up);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * Opens an image-only gallery without a camera tile and compresses each choice with Luban
     * before returning it.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void openPicker () {
        // The maximum is 3 minus the entries other than the trailing one. With one image already
        // picked, imageLst has 2 entries, so 3 - (2 - 1) = 2 more may be chosen. At least one
        // image must be picked, and the gallery shows three columns.
        PictureSelector.create(this)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(3 - (imageLst.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new com.luck.picture.lib.engine.CompressFileEngine() {
                    @Override
                    public void onStartCompress (Context context,
                                   ArrayList<Uri> uriArrayList,
                                   final OnKeyValueResultCallbackListener callback) {
                        // Luban leaves images under 100 KB as they are. Each result is reported
                        // under its source key: the compressed file's absolute path on success, or
                        // null on error.
                        Luban.with(context)
                                .load(uriArrayList)
                                .ignoreBy(100)
                                .setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart () {
                                    }

                                    @Override
                                    public void onSuccess (String s, File file) {
                                        if (callback != null) {
                                            callback.onCallback(s, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError (String s, Throwable e) {
                                        if (callback != null) {
                                            callback.onCallback(s, null);
                                        }
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel () {
                        //取消
                        ErrorToast.showErrorText("取消选择");
                    }

                    @Override
                    public void onResult (ArrayList<LocalMedia> medias) {
                        // Each chosen path is inserted at the front, so the entry that was last
                        // before the picks stays last.
                        for (int i = 0; i < medias.size(); i++) {
                            LocalMedia media = medias.get(i);
                            String picPath = media.getAvailablePath();
                            imageLst.add(0, new XImgsBean(picPath));
                        }


                        // Once the list reaches four entries the tail is dropped. For example,
                        // starting from the lone initial entry and picking three gives four
                        // entries; the initial entry is then removed and three images remain.
                        if (imageLst.size() >= 4) {
                            imageLst.remove(imageLst.size() - 1);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * When storage permission is not yet held, an explanation popup appears before the system
     * prompt. When it is held, the call still goes through requestStoragePermission, so the picker
     * is opened from one place.
     */
    public void checkAndPickImage () {

        String[] permissions;
        permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        if (!CommonUtils.isAllPermissionsGranted(this, permissions)) {
            new XXPopup(this, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick (View v) {
                    requestStoragePermission();
                }
            }).showPopup();
        } else {
            requestStoragePermission();

        }
    }

    @Override
    protected void onInitBundle (Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        isUp = getIntent().getBooleanExtra("isUp", false);
        orderId = getIntent().getStringExtra("orderId");
        imageLst = new ArrayList<>();
        if (!isUp) {
            imageLst.add(new XImgsBean(true));
        }
        adapter = new ImageListAdapter(imageLst);
    }

    @Override
    protected void initData () {
        super.initData();
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick (com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, final int position) {
                // Handles the child views of each grid cell: the image opens a preview of that
                // entry's path, and add and clear do nothing in view mode.
                switch (view.getId()) {
                    case R.id.re_prop_img_lyout:
                        //图片预览
                        new ImageFdPop(UpVoncherActivity.this, imageLst.get(position).imgPath).showPopup();
                        break;
                    case R.id.re_prop_add:
                        if (isUp) {
                            return;
                        }
                        checkAndPickImage();
                        break;
                    case R.id.re_prop_clear:
                        if (isUp) {
                            return;
                        }
                        // Checks whether any entry still has its type flag set.
                        boolean isClear = true;
                        for (int i = 0; i < imageLst.size(); i++) {
                            if (imageLst.get(i).type) {
                                isClear = false;
                            }
                        }
                        // If no entry has the flag and at most three entries remain, an
                        // XImgsBean(true) entry is appended. Appending at the end keeps position
                        // pointing at the tapped entry for the removal that follows. For example,
                        // clearing index 1 of three unflagged images gives four entries, then
                        // three after the removal.
                        if (imageLst.size() <= 3 && isClear) {
                            imageLst.add(new XImgsBean(true));
                        }
                        imageLst.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        vouOk.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick (View v) {
                // Only entries with a non-empty path become files, so an entry without a path is
                // left out of the upload.
                List<File> files = new ArrayList<>();
                for (int i = 0; i < imageLst.size(); i++) {
                    if (!TextUtils.isEmpty(imageLst.get(i).imgPath)) {
                        files.add(new File(imageLst.get(i).imgPath));
                    }
                }
                uploadImages(files);
            }
        });
    }


    @Override
    protected void initListeners () {
        super.initListeners();

        // Binds the views and attaches the adapter from onInitBundle to a three-column grid with
        // nested scrolling turned off.
        vouEdt = findViewById(R.id.vou_edt);
        vouOk = findViewById(R.id.vou_ok);
        vouOkLyout = findViewById(R.id.vou_ok_lyout);

        ypRv = findViewById(R.id.vou_re);

        ypRv.setAdapter(adapter);
        ypRv.setLayoutManager(new GridLayoutManager(this, 3));
        ypRv.setNestedScrollingEnabled(false);

        // Called last, after vouOkLyout and vouEdt are bound.
        updateMode(isUp);

    }
}
