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
import com.luck.picture.lib.luban.e_2;
import com.luck.picture.lib.luban.h_2;
import com.permissionx.guolindev.request.c_2;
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
import com.ralvotro.ytt.tools.EventCallback;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.GlideImageLoader;
import com.ralvotro.ytt.tools.ImageUtils;

import i7.k_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import p7.l_2;

import q8.HttpParams;
import q8.d_2;

import response.ApiResponse;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;

import logging.Logger;

public class MinyUserView extends BaseXViewGroup {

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

    private void showAvatar(String avatarUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("head", avatarUrl);
        HttpRequests.getWithParams(params, "", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void a(d_2<ApiResponse<List<String>>> response) {
                ImageUtils.loadOrResource(avatar, avatarUrl, R.drawable.icon_head_ywy_tx);
            }

            @Override
            public void d(d_2<ApiResponse<List<String>>> response) {
                super.d(response);
            }
        });
    }

    private void uploadAvatar(List<File> fileList) {
        HttpParams httpParam = new HttpParams();
        httpParam.put("type", 3);
        httpParam.putFileParams("image[]", fileList);
        HttpRequests.postWithHttpParams(httpParam, "https://www.shop-server.example/api/common/uploadPicture", new ContextResultCallback<ApiResponse<List<String>>>(MyApp.getInstance()) {
            @Override
            public void a(d_2<ApiResponse<List<String>>> response) {
                List<String> data = response.a().content;
                if (!CollectionUtils.isEmpty(data)) {
                    showAvatar(data.get(0));
                }
            }

            @Override
            public void d(d_2<ApiResponse<List<String>>> response) {
                super.d(response);
            }
        });
    }

    private void requestStoragePermission() {
        // 申请单个权限
        t8.b_2.b((FragmentActivity) getContext())
                .b(Manifest.permission.READ_EXTERNAL_STORAGE)
                .k(new u8.a_2() {
                    @Override
                    public void a(c_2 scope, List<String> deniedList) {
                        scope.a(deniedList, "需要您同意以下权限才能正常使用该功能", "", "");
                    }
                })
                // 最终结果
                .m(new u8.d_2() {
                    @Override
                    public void a(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            pickPhoto();

                        } else {
                            // 处理拒绝情况
                            ErrorToast.showErrorText("");
                        }
                    }
                });
    }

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

    public void refresh() {
        HomeDataLoader.getInstance().getDorneNixPage(new EventCallback() {
            @Override
            public void onEvent(int eventId, Object... args) {
                loadUserInfo();
            }
        });
    }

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

    public void setData(BangItemBean data) {
        BangRankBean rankBean = data.rank_data;
        nameView.setText(rankBean.name);
        levelView.setText(rankBean.rank);
        ImageUtils.loadImage(levelIcon, rankBean.icon_url);
        ImageUtils.loadOrResource(avatar, rankBean.head, R.drawable.icon_head_ywy_tx);
        groupView.setText(rankBean.from);
        avatar.setClickable(false);
    }

    //选取头像
    @SuppressLint("SourceLockedOrientationActivity")
    public void pickPhoto() {
        k_2.a(getContext())
                .d(j7.e_2.c())
                .i(1)
                .f(1)
                .h(1)
                .e(3)
                .a(false)
                .d(GlideImageLoader.getInstance())
                .c(new m7.d_2() {
                    @Override
                    public void a(Fragment currentFragment,
                                  Uri input, Uri destination, ArrayList<String> dataSource, int requestCode) {
                        com.luck.picture.lib.ucrop.a_2 ucrop = com.luck.picture.lib.ucrop.a_2.i(input, destination, dataSource);

                        ucrop.j(new x7.c_2() {
                            @Override
                            public void b(Context orientationContext, Uri source, int destination, int dataSource, a_2<Bitmap> onCancelListener) {
                                //源资源加载
                            }

                            @Override
                            public void a(Context context, String url, ImageView imageView) {
                                //加载图片
                                Glide.with(context)
                                        .load(ImageUtils.toGlideModel(url))
                                        .into(imageView);
                            }
                        });

                        ucrop.l(getOptions());

                        ucrop.k(currentFragment.getActivity(), currentFragment, requestCode);
                    }
                })
                .b(new m7.b_2() {
                    @Override
                    public void a(Context context, ArrayList<Uri> source, l_2 listener) {
                        e_2.k(context).q(source).l(100).r(new h_2() {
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
                .forResult(new p7.b0_2<LocalMedia>() {
                    @Override
                    public void b(ArrayList<LocalMedia> result) {
                        String fileName = "";
                        for (int i = 0; i < result.size(); i++) {
                            fileName = result.get(i).f(getContext());
                        }
                        List<File> uploadFileList = new ArrayList<>();
                        uploadFileList.add(new File(fileName));
                        uploadAvatar(uploadFileList);
                    }

                    @Override
                    public void a() {
                        ErrorToast.showErrorText("");
                    }
                });
    }

    private com.luck.picture.lib.ucrop.a_2.a_3 getOptions() {

        com.luck.picture.lib.ucrop.a_2.a_3 options = new com.luck.picture.lib.ucrop.a_2.a_3();
        options.c(100);
        options.b(true);
        options.e(true);
        options.f(true);
        options.d(true);

        return options;
    }
}
