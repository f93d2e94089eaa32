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
import com.luck.picture.lib.luban.e_2;
import com.luck.picture.lib.luban.h_2;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.ywy.qual_ywy.PictureYwyItem;
import com.ralvotro.ytt.module.goods.fragment.ImageFdPop;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.GlideImageLoader;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.SafeClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import k3.d_2;
import app.adapter2.b_2;
import app.adapter2.c_2;
import p7.b0_2;
import p7.l_2;

/**
 * One qualification picture slot. A non-empty bd_url marks a local file that is still uploading;
 * url holds the uploaded remote address.
 */
public class QualificationPictureAdapter extends b_2<PictureYwyItem, c_2> {

    public QualificationPictureAdapter(List<PictureYwyItem> list) {
        super(R.layout.item_qualification_grid, list);
    }

    private void uploadPicture(c_2 holder, PictureYwyItem item) {

        // Both callbacks clear bd_url and rebind. Otherwise r() would find bd_url set and start
        // the upload again.
        ApiRequests.uploadPicture(new File(item.bd_url)).submit(new d_2<ResponseData<List<String>>>() {
            @Override
            public void e(ERR err) {
                item.bd_url="";
                // On failure the local path is dropped, so the slot falls back to whatever url it
                // had.
                notifyItemChanged(holder.getLayoutPosition(), false);
            }

            @Override
            public void g(ResponseData<List<String>> data) {
                if (data.getCode()==200){
                    // Only the first returned address is kept; on code 200 the content list must
                    // have at least one element.
                    item.url = data.getContent().get(0);
                }else {
                    ErrorToast.showErrorText(data.getMessage());
                }

                item.bd_url="";
                notifyItemChanged(holder.getLayoutPosition(), false);
            }
        });
    }

    private void requestStoragePermissionAndPick(c_2 holder, PictureYwyItem item) {
        // The context x is cast to FragmentActivity here, so the adapter must be hosted in one.
        t8.b_2.b((FragmentActivity) x)
                .b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(new u8.a_2() {
                    @Override
                    public void a(@NonNull com.permissionx.guolindev.request.c_2 scope, @NonNull List<String> deniedList) {
                        scope.a(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .m(new u8.d_2() {
                    @Override
                    public void a(boolean isAllGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                        if (isAllGranted) {
                            pickPicture(holder, item);
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPicture(c_2 holder, PictureYwyItem item) {
        // Picker is set up for one picture, and the chosen URIs are compressed before they are
        // returned.
        i7.k_2.a(x)
                .d(j7.e_2.c())
                .i(1)
                .f(1)
                .h(1)
                .e(3)
                .a(true)
                .d(GlideImageLoader.getInstance())
                .b(new m7.b_2() {
                    @Override
                    public void a(Context context, ArrayList<Uri> result, l_2 resultListener) {
                        e_2.k(context)
                                .q(result)
                                .l(100)
                                .r(new  h_2() {
                                    @Override
                                    public void a(String path, File file) {
                                        if (resultListener != null) {
                                            resultListener.a(path, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void b(String path, Throwable e) {
                                        if (resultListener != null) {
                                            // When compression fails, null is reported for the
                                            // path.
                                            resultListener.a(path, null);
                                        }
                                    }

                                    @Override
                                    public void onStart() {
                                    }
                                })
                                .m();
                    }
                })
                .forResult(new b0_2<LocalMedia>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(ArrayList<LocalMedia> result) {
                        // Stores the picked local path; the rebind that follows triggers the
                        // upload in r().
                        item.bd_url = result.get(0).f(v());
                        notifyItemChanged(holder.getLayoutPosition(), false);
                    }
                });
    }

    @Override
    protected void r(c_2 holder, PictureYwyItem item) {
        holder.c(R.id.qul_img_img, R.id.qul_img_del);
        ImageUtils.loadQualification(holder.e(R.id.qul_img_img), item.url);
        if (!TextUtils.isEmpty(item.bd_url)) {
            // Whenever bd_url is set, a bind shows the spinner and starts an upload; every path
            // that ends the upload clears bd_url to stop repeats.
            x1.d_2.a(item.bd_url);
            holder.j(R.id.qul_img_loading, true);
            uploadPicture(holder,item);
        } else {
            holder.j(R.id.qul_img_loading, false);
        }

        // The delete button shows only in edit mode and only when the slot has either a remote or
        // a pending picture.
        if (item.isEdit && (!TextUtils.isEmpty(item.url) ||
                !TextUtils.isEmpty(item.bd_url))) {
            holder.j(R.id.qul_img_del, true);
        } else {
            holder.j(R.id.qul_img_del, false);
        }

        holder.e(R.id.qul_img_img).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // In edit mode a tap picks a replacement picture; otherwise it previews the remote
                // picture, if any.
                if (item.isEdit) {
                    ensureStoragePermission(holder,item);
                } else {
                    //check img
                    if (!TextUtils.isEmpty(item.url)) {
                        new ImageFdPop(x, item.url).showPopup();
                    }
                }

            }
        });
        holder.e(R.id.qul_img_del).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (item.isEdit) {
                    // Only url is cleared; a pending bd_url is left in place.
                    item.url = "";
                    notifyItemChanged(holder.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * When the permission is already granted, the request runs right away; otherwise an
     * explanation popup comes first and the request runs from its confirm button.
     */
    public void ensureStoragePermission(c_2 holder, PictureYwyItem item) {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        if (CommonUtils.isAllPermissionsGranted(x, permissions)) {
            requestStoragePermissionAndPick(holder,item);
        } else {
            new XXPopup(x,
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
