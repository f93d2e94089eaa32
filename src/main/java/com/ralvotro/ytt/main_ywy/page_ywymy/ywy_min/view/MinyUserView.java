/*
 * Shows the signed-in user's card (name, code, level, group, level icon and avatar) from UserCache
 * and lets the user replace the avatar. A tap on the avatar opens a confirmation dialog.
 * Confirming runs changeAvatar, which first shows an explanatory popup when storage permission is
 * missing, then requestStoragePermission, which opens pickPhoto once access is granted. The
 * picked, cropped and compressed image goes to uploadAvatar, whose first returned string goes to
 * showAvatar; the avatar view changes only after that second request succeeds. refresh rebuilds
 * the card from the cache after HomeDataLoader answers, while setData reuses the card for a
 * ranking entry.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.permissionx.guolindev.request.ExplainScope;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.base.xxbase.XXDialogPop;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.user_bean.XUserBean;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.bean.ywy.BangRankBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.GlideImageLoader;
import com.ralvotro.ytt.tools.ImageUtils;

import com.luck.picture.lib.basic.PictureSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;

import logging.Logger;

public class MinyUserView extends BaseXViewGroup {

    /**
     * Bound in initView and written by loadUserInfo, setData and the upload callbacks, so none of
     * those may run before initView has assigned them.
     */
    private ImageView levelIcon;
    private ImageView avatar;
    private TextView nameView;
    private TextView groupView;
    private TextView levelView;
    private TextView codeView;

    public MinyUserView(@NonNull Context context) {
        super(context);
    }

    public MinyUserView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyUserView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_user;
    }

    /**
     * Sends the uploaded picture's address as the head parameter in a GET request and loads it
     * into the avatar only after that request succeeds, so a failed update keeps the old picture;
     * errors go to the base callback only.
     */
    private void showAvatar(String avatarUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("head", avatarUrl);
        HttpRequests.getWithParams(params, "https://www.shop-api.example/api/salesman/update_head", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<List<String>>> response) {
                ImageUtils.loadOrResource(avatar, avatarUrl, R.drawable.icon_head_ywy_tx);
            }

            @Override
            public void handleError(Response<ApiResponse<List<String>>> response) {
                super.handleError(response);
            }
        });
    }

    /**
     * Posts the files as the multipart field image[] with type 3; the reply content is a list of
     * strings, and only its first entry is passed on to showAvatar.
     */
    private void uploadAvatar(List<File> fileList) {
        HttpParams httpParam = new HttpParams();
        httpParam.put("type", 3);
        httpParam.putFileParams("image[]", fileList);
        HttpRequests.postWithHttpParams(httpParam, "https://www.shop-server.example/api/common/uploadPicture", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void handleSuccess(Response<ApiResponse<List<String>>> response) {
                List<String> data = response.body().content;
                // When CollectionUtils reports the content list empty, the flow ends here: no
                // second request is made and the avatar stays unchanged.
                if (!CollectionUtils.isEmpty(data)) {
                    showAvatar(data.get(0));
                }
            }

            @Override
            public void handleError(Response<ApiResponse<List<String>>> response) {
                super.handleError(response);
            }
        });
    }

    /**
     * Asks for READ_EXTERNAL_STORAGE through PermissionX; when a rationale is needed, the denied
     * permissions are listed in a reason dialog, and only a full grant leads on to pickPhoto.
     */
    private void requestStoragePermission() {
        // 申请单个权限
        com.permissionx.guolindev.PermissionX.init((FragmentActivity) getContext())
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new com.permissionx.guolindev.callback.ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "", "");
                    }
                })
                // 最终结果
                .request(new com.permissionx.guolindev.callback.RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            pickPhoto();

                        } else {
                            // 处理拒绝情况
                            ErrorToast.showErrorText("");
                        }
                    }
                });
    }

    /**
     * Fills each field from the cached user's ywy_user_info, then reports the bean to the listener
     * as event 100 so the host can react to the same data. Any exception, such as a null bean or
     * null ywy_user_info, is logged and swallowed. Views set before the failure keep their new
     * text, and the event is not sent.
     */
    private void loadUserInfo() {
        try {
            XUserBean userBean = UserCache.getUser();
            nameView.setText(userBean.ywy_user_info.user_name);
            codeView.setText(userBean.ywy_user_info.code);
            levelView.setText(userBean.ywy_user_info.rank_name);
            groupView.setText(userBean.ywy_user_info.group_name);
            ImageUtils.loadImage(levelIcon, userBean.ywy_user_info.rank_icon);
            ImageUtils.loadOrResource(avatar, userBean.ywy_user_info.head, R.drawable.icon_head_ywy_tx);
            getListener().onEvent(100, userBean);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Asks HomeDataLoader for fresh page data; when it answers, the callback ignores the event id
     * and arguments and rebuilds the card from UserCache.
     */
    public void refresh() {
        HomeDataLoader.getInstance().getDorneNixPage(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                loadUserInfo();
            }
        });
    }

    /**
     * Both branches end in requestStoragePermission. The only difference is that a missing
     * permission first shows a popup explaining the need, and the request starts only when that
     * popup's click listener fires.
     */
    public void changeAvatar() {
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        if (!CommonUtils.isAllPermissionsGranted(getContext(), permissions)) {
            XXPopup popup = new XXPopup(getContext(), "上传头像\n需要使用存储权限进行操作", new OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestStoragePermission();
                }
            });
            popup.showPopup();
        } else {
            requestStoragePermission();
        }

    }

    @Override
    public void initView() {
        super.initView();
        avatar = findViewById(R.id.miny_tx);
        nameView = findViewById(R.id.miny_name);
        codeView = findViewById(R.id.miny_code);
        groupView = findViewById(R.id.miny_lishu);
        levelView = findViewById(R.id.miny_level);
        levelIcon = findViewById(R.id.miny_level_img);
        // 加载缓存的用户信息
        loadUserInfo();
    }

    @Override
    protected void initListener() {
        super.initListener();
        avatar.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The first listener passed to setMessage does nothing and the second starts
                // changeAvatar, so only the second leads to the permission and picker flow.
                XXDialogPop dialog = new XXDialogPop(getContext());
                dialog.setMessage("是否需要更换头像?", new EventListener() {
                    @Override
                    public void onEvent(int eventId, Object... args) {
                    }
                }, new EventListener() {
                    @Override
                    public void onEvent(int eventId, Object... args) {
                        changeAvatar();
                    }
                }).showPopup();
            }
        });
    }

    /**
     * Reuses the card for a ranking entry: fills it from data.rank_data, hides the code and stops
     * avatar taps. Nothing here restores the code view or clickability, so a later loadUserInfo or
     * refresh refills the text but leaves the code hidden.
     */
    public void setData(BangItemBean data) {
        BangRankBean rankBean = data.rank_data;
        nameView.setText(rankBean.name);
        levelView.setText(rankBean.rank);
        ImageUtils.loadImage(levelIcon, rankBean.icon_url);
        ImageUtils.loadOrResource(avatar, rankBean.head, R.drawable.icon_head_ywy_tx);
        groupView.setText(rankBean.from);
        codeView.setVisibility(GONE);
        // setOnClickListener makes a view clickable again, so this holds only while no listener is
        // set on the avatar after this call.
        avatar.setClickable(false);
    }

    //选取头像
    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPhoto() {
        // Opens an images-only gallery limited to exactly one selection (minimum and maximum both
        // 1), with three columns and no camera tile. The chosen image is cropped by uCrop,
        // compressed by Luban and handed to uploadAvatar.
        PictureSelector.create(getContext())
                .openGallery(com.luck.picture.lib.config.SelectMimeType.ofImage())
                .setSelectionMode(1)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .isDisplayCamera(false)
                .setImageEngine(GlideImageLoader.getInstance())
                .setCropEngine(new com.luck.picture.lib.engine.CropFileEngine() {
                    @Override
                    public void onStartCrop(Fragment currentFragment,
                                  Uri input, Uri destination, ArrayList<String> dataSource, int requestCode) {
                        // Builds the crop request from the picker's input and destination URIs
                        // plus its data source list; the cropped result is written to destination.
                        com.yalantis.ucrop.UCrop ucrop = com.yalantis.ucrop.UCrop.of(input, destination, dataSource);

                        ucrop.setImageEngine(new com.yalantis.ucrop.UCropImageEngine() {
                            @Override
                            public void loadImage(Context orientationContext, Uri source, int destination, int dataSource, com.yalantis.ucrop.UCropImageEngine.OnCallbackListener<Bitmap> onCancelListener) {
                                //源资源加载
                            }

                            // Images shown inside the crop screen are loaded with Glide, using the
                            // model that ImageUtils.toGlideModel makes from the URL.
                            @Override
                            public void loadImage(Context context, String url, ImageView imageView) {
                                //加载图片
                                Glide.with(context)
                                        .load(ImageUtils.toGlideModel(url))
                                        .into(imageView);
                            }
                        });

                        ucrop.withOptions(getOptions());

                        // Starting through the fragment lets the picker fragment receive the crop
                        // result under the requestCode it passed in.
                        ucrop.start(currentFragment.getActivity(), currentFragment, requestCode);
                    }
                })
                .setCompressEngine(new com.luck.picture.lib.engine.CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener listener) {
                        // Luban leaves sources under 100 KB uncompressed; each source reports back
                        // to the picker through the key-value listener.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String s, File file) {
                                if (listener != null) {
                                    // On success the key is paired with the compressed file's
                                    // absolute path; on error it is paired with null.
                                    listener.onCallback(s, file.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String s, Throwable e) {
                                if (listener != null) {
                                    listener.onCallback(s, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new com.luck.picture.lib.interfaces.OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Keeps the path of the last item, which is the picked image since at most
                        // one can be selected. An empty result leaves fileName empty, and a File
                        // with that empty path is still uploaded.
                        String fileName = "";
                        for (int i = 0; i < result.size(); i++) {
                            fileName = result.get(i).getAvailablePath();
                        }
                        List<File> uploadFileList = new ArrayList<>();
                        uploadFileList.add(new File(fileName));
                        uploadAvatar(uploadFileList);
                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the picker shows the error toast and uploads nothing.
                        ErrorToast.showErrorText("");
                    }
                });
    }

    /**
     * Crop settings: JPEG quality 100, a circular dimmed overlay with the crop frame shown, and
     * bottom controls hidden. Free-style cropping lets the user resize the crop frame freely.
     */
    private com.yalantis.ucrop.UCrop.Options getOptions() {

        com.yalantis.ucrop.UCrop.Options options = new com.yalantis.ucrop.UCrop.Options();
        options.setCompressionQuality(100);
        options.setCircleDimmedLayer(true);
        options.setHideBottomControls(true);
        options.setShowCropFrame(true);
        options.setFreeStyleCropEnabled(true);

        return options;
    }
}
