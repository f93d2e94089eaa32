/*
 * Shows the picture cells of one qualification entry and drives picking and uploading. In edit
 * mode, a tap on an image checks the storage permission, explains it in a popup if it is missing,
 * and requests it. It then opens a one-image gallery whose pick is compressed and stored as the
 * local path bd_url. Binding a cell whose bd_url is set shows a loading view and starts an upload,
 * whose first returned address becomes url. Outside edit mode, tapping an image with a url
 * previews it.
 */
package app.qualification2;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.min_bean.qual.PictureItem;
import com.ralvotro.ytt.module.goods.fragment.ImageFdPop;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.GlideImageLoader;
import com.ralvotro.ytt.tools.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.http.model.ApiResponse;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

public class QualPictureAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<PictureItem, com.chad.library.adapter.base.BaseViewHolder> {

    public QualPictureAdapter(List<PictureItem> data) {
        super(R.layout.item_qualification_grid, data);
    }

    /**
     * Uploads the local file in bd_url. On success, the first returned address becomes item.url.
     * handleFinish rebinds the cell, so the new url shows at once.
     */
    private void uploadPicture(com.chad.library.adapter.base.BaseViewHolder holder, PictureItem item) {

        // The multipart request carries a type field and the local file under the image[] key, so
        // item.bd_url must point to a readable file when this runs.
        com.lzy.okgo.model.HttpParams params = new com.lzy.okgo.model.HttpParams();
        params.put("type", String.valueOf(4));
        params.put("image[]", new File(item.bd_url));
        HttpRequests.postWithHttpParams(params, "https://www.pharmacy.example/api/common/uploadPicture", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(com.lzy.okgo.model.Response<ApiResponse<List<String>>> response) {
                // A picture deleted while uploading has bd_url cleared and stays deleted.
                if (TextUtils.isEmpty(item.bd_url)) return;
                // A null or empty content list leaves url as it was, so the cell keeps its
                // previous image.
                if (!CollectionUtils.isEmpty(response.body().content)) {
                    item.url = response.body().content.get(0);
                }
            }

            @Override
            public void handleFinish() {
                // Clearing bd_url before the rebind stops convert from uploading the same file
                // again.
                item.bd_url = "";
                notifyItemChanged(holder.getLayoutPosition(), false);
            }

            @Override
            public void handleError(com.lzy.okgo.model.Response<ApiResponse<List<String>>> response) {
                // An upload error only shows the exception message; this path does not touch url.
                ErrorToast.showErrorText(response.getException().getMessage());
            }
        });
    }


    /**
     * mContext must be a FragmentActivity, because PermissionX is initialised from it. Denied
     * permissions can first get a rationale dialog with agree and cancel choices.
     */
    private void requestStoragePermission(com.chad.library.adapter.base.BaseViewHolder holder, PictureItem item) {
        com.permissionx.guolindev.PermissionX
                .init((FragmentActivity) mContext)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((com.permissionx.guolindev.callback.ExplainReasonCallback) (scope, deniedList) -> scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消"))
                .request(new com.permissionx.guolindev.callback.RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // The gallery opens only when every requested permission is granted; any
                        // denial ends with an error toast.
                        if (allGranted) {
                            pickPicture(holder, item);
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }

    /**
     * Minimum and maximum selection are both 1, so the result holds one image, which is why
     * onResult reads index 0 directly.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPicture(com.chad.library.adapter.base.BaseViewHolder holder, PictureItem item) {

        //图片选择
        com.luck.picture.lib.basic.PictureSelector
                .create(getContext())
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new com.luck.picture.lib.engine.CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
                        // Luban leaves files under the 100 KB ignoreBy size uncompressed and
                        // reports each output to the selector's listener, keyed by the source
                        // string.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new top.zibin.luban.OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String s, File file) {
                                if (listener != null) {
                                    listener.onCallback(s, file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String s, Throwable e) {
                                // On a compression error the listener gets null for that source
                                // instead of a file path.
                                if (listener != null) {
                                    listener.onCallback(s, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Cancelling the gallery leaves the item untouched.
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        // Storing the path and rebinding is what starts the upload, through the
                        // bd_url check in convert.
                        item.bd_url = result.get(0).getAvailablePath();
                        notifyItemChanged(holder.getLayoutPosition(), false);
                    }
                });
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, PictureItem item) {

        // Registers both child views for the adapter's child-click mechanism, but the
        // setOnClickListener calls below replace each view's listener and handle the actual taps.
        helper.addOnClickListener(R.id.qul_img_img, R.id.qul_img_del);

        //图片请求
        ImageUtils.loadQualification((ImageView) helper.getView(R.id.qul_img_img), item.url);
        // This check is the only trigger for uploads, which is why handleFinish must clear bd_url.
        if (!TextUtils.isEmpty(item.bd_url)) {
            helper.setGone(R.id.qul_img_loading, true);
            uploadPicture(helper, item);
        } else {
            helper.setGone(R.id.qul_img_loading, false);
        }

        //编辑状态图片删除更新
        if (item.isEdit && (!TextUtils.isEmpty(item.url) || !TextUtils.isEmpty(item.bd_url))) {
            helper.setGone(R.id.qul_img_del, true);
        } else {
            helper.setGone(R.id.qul_img_del, false);
        }

        helper.getView(R.id.qul_img_img).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                //在编辑状态时，选择图片上传
                if (item.isEdit) {
                    // In edit mode every tap goes through the permission check and picker, even
                    // when a picture exists, so a new pick replaces the old one.
                    checkStoragePermissionAndPick(helper, item);
                } else {
                    // Outside edit mode, a tap on a cell with an empty url does nothing.
                    if (!TextUtils.isEmpty(item.url)) {
                        new ImageFdPop(QualPictureAdapter.this.getContext(), item.url).showPopup();
                    }
                }
            }
        });

        helper.getView(R.id.qul_img_del).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (item.isEdit) {
                    // Both url and a pending bd_url are cleared.
                    item.url = "";
                    item.bd_url = "";
                    // The rebind shows an empty image and hides both the loading view and the
                    // delete button, since both paths are now empty.
                    notifyItemChanged(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * When the permission is already held, requestStoragePermission is called directly and
     * PermissionX reports it granted, so the gallery opens. Otherwise the explanation popup comes
     * first, and only its confirm click continues to the request.
     */
    public void checkStoragePermissionAndPick(com.chad.library.adapter.base.BaseViewHolder holder, PictureItem item) {
        //定义需要检查的权限数组
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        //使用工具类检查权限
        boolean granted = CommonUtils.isAllPermissionsGranted(mContext, permissions);
        if (!granted) {
            new XXPopup(mContext, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestStoragePermission(holder, item);
                }
            }).showPopup();
        } else {
            requestStoragePermission(holder, item);
        }
    }
}
