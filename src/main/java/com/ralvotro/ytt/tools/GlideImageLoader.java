/*
 * Adapts Glide to the picture library's ImageEngine, so the picker's images, album covers and grid
 * cells load through the app's Glide setup. Every load passes the path through
 * ImageUtils.toGlideModel, so web URLs get the same referer header as the rest of the app. A
 * single lazily created instance is shared.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvotro.ytt.R;

import com.luck.picture.lib.engine.ImageEngine;

public class GlideImageLoader implements ImageEngine {
    
    private static GlideImageLoader instance;
    
    private GlideImageLoader() {
    
    }
    
    public static GlideImageLoader getInstance() {
        if (instance == null) {
            synchronized (GlideImageLoader.class) {
                if (instance == null) {
                    instance = new GlideImageLoader();
                }
            }
        }
        return instance;
    }
    
    @Override
    public void loadImage(Context context, String url, ImageView imgview) {
        Glide.with(context).load(ImageUtils.toGlideModel(url)).into(imgview);
    }
    
    @Override
    public void loadImage(Context context, ImageView imageView, String url, int width, int height) {
        // Width and height are accepted but not passed on, so the image is sized by the ImageView
        // just as in the three-argument overload.
        Glide.with(context).load(ImageUtils.toGlideModel(url)).into(imageView);
    }
    
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imgView) {
        // Album covers show the empty-state drawable while loading; the other loads here show
        // nothing until the image arrives.
        Glide.with(context).load(ImageUtils.toGlideModel(url))
                .placeholder(R.drawable.deft_empty_default)
                .into(imgView);
    }
    
    @Override
    public void loadGridImage(Context context, String url, ImageView imgView) {
        Glide.with(context).load(ImageUtils.toGlideModel(url)).into(imgView);
    }
    
    /**
     * Pause and resume are empty, so the picker cannot pause Glide requests through this engine.
     */
    @Override
    public void resumeRequests(Context context) {
    
    }
    
    @Override
    public void pauseRequests(Context context) {
    
    }
    
}
