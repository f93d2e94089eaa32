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
import com.luck.picture.lib.luban.e_2;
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

import app.api.ApiResponse;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

import p7.b0_2;
import p7.l_2;

/**
 * Binds one picture cell of a qualification grid. A cell holds a remote address in url and, while
 * waiting to upload, a local file path in bd_url.
 */
public class QualPictureAdapter extends o2.b_2<PictureItem, o2.c_2> {

    public QualPictureAdapter(List<PictureItem> data) {
        super(R.layout.item_qualification_grid, data);
    }

    /**
     * Uploads the local file in bd_url. On success, the first returned address becomes item.url.
     * The cell is not rebound on success, so the new url shows on the next bind.
     */
    private void uploadPicture(o2.c_2 holder, PictureItem item) {

        q8.b_2 params = new q8.b_2();
        params.put("type", String.valueOf(4));
        params.put("image[]", new File(item.bd_url));
        HttpRequests.postWithHttpParams(params, "https://www.pharmacy.example/api/common/uploadPicture", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(q8.d_2<ApiResponse<List<String>>> response) {
                // An empty or missing result list leaves url unchanged, so the cell keeps its
                // previous picture.
                if (!CollectionUtils.isEmpty(response.a().content)) {
                    item.url = response.a().content.get(0);
                }
            }

            @Override
            public void handleStart() {
                // Clearing bd_url before rebinding matters. The bind method starts an upload
                // whenever bd_url is non-empty, so leaving it set would upload the same file again
                // on every rebind.
                item.bd_url = "";
                notifyItemChanged(holder.getLayoutPosition(), false);
            }

            @Override
            public void handleError(q8.d_2<ApiResponse<List<String>>> response) {
                // On failure bd_url is already cleared, so the cell is not retried. The user has
                // to pick the picture again.
                ErrorToast.showErrorText(response.d().getMessage());
            }
        });
    }


    /**
     * Asks for storage read access. The picker opens only when every requested permission is
     * granted; otherwise an error toast is shown.
     */
    private void requestStoragePermission(o2.c_2 holder, PictureItem item) {
        t8.b_2
                .b((FragmentActivity) x)
                .b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k((u8.a_2) (scope, deniedList) -> scope.a(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消"))
                .m(new u8.d_2() {
                    @Override
                    public void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            pickPicture(holder, item);
                        } else {
                            ErrorToast.showErrorText("缺少相关权限");
                        }
                    }
                });
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPicture(o2.c_2 holder, PictureItem item) {

        //图片选择
        i7.k_2
                .a(v())
                .d(j7.e_2.c())
                .i(1)
                .f(1)
                .h(1)
                .e(3)
                .a(false)
                .d(GlideImageLoader.getInstance())
                .b(new m7.b_2() {
                    @Override
                    public void a(Context context, ArrayList<Uri> source, l_2 listener) {
                        // Compresses the chosen images before they are returned. A failed
                        // compression reports a null path for that source instead of the original
                        // file.
                        e_2.k(context).q(source).l(100).r(new com.luck.picture.lib.luban.h_2() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void a(String s, File file) {
                                if (listener != null) {
                                    listener.a(s, file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void b(String s, Throwable e) {
                                if (listener != null) {
                                    listener.a(s, null);
                                }
                            }
                        }).m();
                    }
                })
                .forResult(new b0_2<LocalMedia>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void b(ArrayList<LocalMedia> result) {

                        // Only the first result is read, so the picker is expected to return at
                        // least one item.
                        item.bd_url = result.get(0).f(QualPictureAdapter.this.v());
                        notifyItemChanged(holder.getLayoutPosition(), false);
                    }
                });
    }

    @Override
    protected void r(o2.c_2 helper, PictureItem item) {

        helper.c(R.id.qul_img_img, R.id.qul_img_del);

        //图片请求
        ImageUtils.loadQualification((ImageView) helper.e(R.id.qul_img_img), item.url);
        // This check is the only trigger for uploads, which is why handleStart must clear bd_url.
        if (!TextUtils.isEmpty(item.bd_url)) {
            helper.j(R.id.qul_img_loading, true);
            uploadPicture(helper, item);
        } else {
            helper.j(R.id.qul_img_loading, false);
        }

        //编辑状态图片删除更新
        if (item.isEdit && (!TextUtils.isEmpty(item.url) || !TextUtils.isEmpty(item.bd_url))) {
            helper.j(R.id.qul_img_del, true);
        } else {
            helper.j(R.id.qul_img_del, false);
        }

        // In edit mode a tap replaces the picture. Outside edit mode it shows a larger view, and
        // only when an uploaded url exists.
        helper.e(R.id.qul_img_img).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                //在编辑状态时，选择图片上传
                if (item.isEdit) {
                    checkStoragePermissionAndPick(helper, item);
                } else {
                    if (!TextUtils.isEmpty(item.url)) {
                        new ImageFdPop(QualPictureAdapter.this.v(), item.url).showPopup();
                    }
                }
            }
        });

        helper.e(R.id.qul_img_del).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                if (item.isEdit) {
                    // Only the remote address is cleared. A pending bd_url is left as it is.
                    item.url = "";
                    notifyItemChanged(helper.getLayoutPosition(), false);
                }
            }
        });
    }

    /**
     * Shows an explanation popup first when permission is missing. Both paths then go through the
     * same request flow, which also handles a later denial.
     */
    public void checkStoragePermissionAndPick(o2.c_2 holder, PictureItem item) {
        //定义需要检查的权限数组
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        //使用工具类检查权限
        boolean granted = CommonUtils.isAllPermissionsGranted(x, permissions);
        if (!granted) {
            new XXPopup(x, "即将使用相册\n需要使用存储权限进行操作", new View.OnClickListener() {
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
