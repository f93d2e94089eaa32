/*
 * Manages a grid of qualification picture slots where each slot shows its uploaded image by url
 * and, when editable, lets the user pick, upload and delete a picture. Tapping an editable slot
 * runs a storage-permission check, then a single-image gallery with compression, and writes the
 * chosen local path into bd_url. Binding a slot whose bd_url is non-empty shows the loading view
 * and starts an upload, whose result sets url on success and clears bd_url. The fields url and
 * bd_url are state shared by binding, the callbacks and the delete button, and each change is
 * followed by notifyItemChanged.
 */
package app.qualification.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.ytt.module.goods.fragment.ImageFdPop;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.GlideImageLoader;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import logging.Logger;

public class QualificationPictureAdapter extends BaseQuickAdapter<PictureYwyItem, BaseViewHolder> {

    public QualificationPictureAdapter(List<PictureYwyItem> list) {
        super(R.layout.item_qualification_grid, list);
    }

    /**
     * Uploads the local file at bd_url and refreshes through the slot's layout position as read
     * when the response arrives.
     */
    private void uploadPicture(BaseViewHolder holder, PictureYwyItem item) {

        ApiRequests.uploadPicture(new File(item.bd_url)).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void e(ERR err) {
                // A failed request drops the pending path, so the slot stops loading and keeps its
                // previous url.
                item.bd_url="";
                notifyItemChanged(holder.getLayoutPosition(), false);
            }

            @Override
            public void g(ResponseData<List<String>> data) {
                // A picture deleted while uploading has bd_url cleared and stays deleted.
                if (TextUtils.isEmpty(item.bd_url)) return;
                // Only code 200 takes a url, the first entry of the returned list; any other code
                // shows the server message and leaves url as it was.
                if (data.getCode()==200){
                    item.url = data.getContent().get(0);
                }else {
                    ErrorToast.showErrorText(data.getMessage());
                }

                // Clearing bd_url before the refresh keeps the rebind from starting the same
                // upload again.
                item.bd_url="";
                notifyItemChanged(holder.getLayoutPosition(), false);
            }
        });
    }

    /**
     * Asks PermissionX for read access to external storage, with an explanation dialog for denied
     * permissions, and opens the picker only when every requested permission is granted; otherwise
     * a missing-permission toast is shown.
     */
    private void requestStoragePermissionAndPick(BaseViewHolder holder, PictureYwyItem item) {
        com.permissionx.guolindev.PermissionX.init((FragmentActivity) mContext)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull com.permissionx.guolindev.request.ExplainScope scope, @NonNull List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new com.permissionx.guolindev.callback.RequestCallback() {
                    @Override
                    public void onResult(boolean isAllGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (isAllGranted) {
                            pickPicture(holder, item);
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPicture(BaseViewHolder holder, PictureYwyItem item) {
        com.luck.picture.lib.basic.PictureSelector.create(mContext)
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(true)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCompressEngine(new com.luck.picture.lib.engine.CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> result, OnKeyValueResultCallbackListener resultListener) {
                        // Luban leaves files under its 100 KB threshold uncompressed; for others
                        // it reports the compressed file's absolute path against the source path,
                        // and on a compression error it reports null for that source.
                        Luban.with(context)
                                .load(result)
                                .ignoreBy(100)
                                .setCompressListener(new  OnNewCompressListener() {
                                    @Override
                                    public void onSuccess(String path, File file) {
                                        if (resultListener != null) {
                                            resultListener.onCallback(path, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String path, Throwable e) {
                                        if (resultListener != null) {
                                            resultListener.onCallback(path, null);
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                })
                                .launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With one image required, the first result is the chosen one; its
                        // available path becomes bd_url, and the refresh that follows starts its
                        // upload in convert.
                        item.bd_url = result.get(0).getAvailablePath();
                        notifyItemChanged(holder.getLayoutPosition(), false);
                    }
                });
    }

    @Override
    protected void convert(BaseViewHolder holder, PictureYwyItem item) {
        holder.addOnClickListener(R.id.qul_img_img, R.id.qul_img_del);
        // The slot always loads item.url, so during an upload the previous or empty image stays
        // until the new url arrives.
        ImageUtils.loadQualification(holder.getView(R.id.qul_img_img), item.url);
        // A non-empty bd_url marks a picked picture not yet uploaded: the loading view is shown
        // and an upload begins on each such bind.
        if (!TextUtils.isEmpty(item.bd_url)) {
            Logger.log(item.bd_url);
            holder.setGone(R.id.qul_img_loading, true);
            uploadPicture(holder,item);
        } else {
            holder.setGone(R.id.qul_img_loading, false);
        }

        // The delete button shows only on editable slots that hold an uploaded url or a pending
        // local path.
        if (item.isEdit && (!TextUtils.isEmpty(item.url) ||
                !TextUtils.isEmpty(item.bd_url))) {
            holder.setGone(R.id.qul_img_del, true);
        } else {
            holder.setGone(R.id.qul_img_del, false);
        }

        holder.getView(R.id.qul_img_img).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Editable slots open the permission and picker flow; read-only slots open a
                // preview of the uploaded image, and do nothing when there is none.
                if (item.isEdit) {
                    ensureStoragePermission(holder,item);
                } else {
                    //check img
                    if (!TextUtils.isEmpty(item.url)) {
                        new ImageFdPop(mContext, item.url).showPopup();
                    }
                }

            }
        });
        holder.getView(R.id.qul_img_del).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (item.isEdit) {
                    // Both url and a pending bd_url are cleared.
                    item.url = "";
                    item.bd_url = "";
                    notifyItemChanged(holder.getLayoutPosition(), false);
                }
            }
        });
    }

    public void ensureStoragePermission(BaseViewHolder holder, PictureYwyItem item) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // When storage access is already granted the request runs straight away; otherwise an
        // XXPopup explains the need first and its button starts the same request.
        if (CommonUtils.isAllPermissionsGranted(mContext, permissions)) {
            requestStoragePermissionAndPick(holder,item);
        } else {
            new XXPopup(mContext,
                    "获取操作相册权限\n"+"需要使用存储权限进行操作",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestStoragePermissionAndPick(holder,item);
                        }
                    })
                    .showPopup();
        }
    }
}
