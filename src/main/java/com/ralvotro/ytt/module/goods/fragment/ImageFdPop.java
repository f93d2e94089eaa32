/*
 * A full-screen popup that shows one image by URL in a zoomable photo view, with a loading view up
 * until the image loader calls back. Tapping the photo or the back area dismisses it.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.luck.picture.lib.photoview.PhotoView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.BaseLoadingView;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.ImageUtils;

import com.luck.picture.lib.photoview.OnPhotoTapListener;

public class ImageFdPop extends BaseXPopup {

    private String imageUrl;
    private LinearLayout backLayout;
    private PhotoView photoView;
    private BaseLoadingView loadingView;

    public ImageFdPop(@NonNull Context context, Object... datas) {
        // The first extra argument must be the image URL string.
        super(context, 2, datas);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // Needs at least one param, and it must be a String, or this throws. onInitFinished reads
        // the field, so this must run before it.
        this.imageUrl = (String) params[0];
        setBackPressEnabled(true);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        backLayout = (LinearLayout) findViewById(R.id.fd_back);
        loadingView = (BaseLoadingView) findViewById(R.id.fd_loading);
        photoView = (PhotoView) findViewById(R.id.fd_img);
        loadingView.setVisibility(View.VISIBLE);
        ImageUtils.loadWithCallback(photoView, imageUrl, new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // Any event code hides the loading view; the code is not checked.
                loadingView.setVisibility(View.GONE);
            }
        });
        backLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                dismissPopup();
            }
        });
        // A single tap on the photo closes the popup, while zoom gestures stay with the photo
        // view.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                dismissPopup();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_image_fd;
    }
}
