/*
 * Loads images into ImageViews with Glide, each method a preset for one kind of screen element.
 * The presets differ in the placeholder or error drawable, in what an empty URL does, and in the
 * decode size. An empty URL may fall back to the configured default goods image, a local drawable,
 * a cleared view or nothing. Every network load goes through toGlideModel, which wraps web URLs in
 * a GlideUrl with a referer header. Most methods pass the application context from MyApp to Glide,
 * so their requests follow the application's lifecycle rather than an Activity's.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;

import app.update2.UserCache;
import logging.Logger;

public class ImageUtils {
    
    /**
     * Decodes the drawable synchronously on the calling thread; any failure is logged and yields
     * null.
     */
    public static Bitmap loadBitmap(int resId) {
        try {
            return BitmapFactory.decodeResource(MyApp.getInstance().getResources(), resId, null);
        } catch (Exception e) {
            Logger.log(e);
            return null;
        }
    }
    
    /**
     * Returns null for an empty URL, a GlideUrl with a referer header for web URLs, and the plain
     * string otherwise, which Glide loads as a local path or URI.
     */
    public static Object toGlideModel(String url) {
        if (TextUtils.isEmpty(url)) return null;
        if (isHttpUrl(url)) return new GlideUrl(url, new LazyHeaders.Builder().addHeader("referer", "").build());
        return url;
    }
    
    private static boolean isHttpUrl(String url) {
        return url.matches("^https?://.*$") || url.matches("^http?://.*$") || url.matches("^ftp?://.*$");
    }
    
    public static void loadResource(ImageView imgview, int resId) {
        Glide.with(MyApp.getInstance()).load(resId).into(imgview);
    }
    
    /**
     * An empty URL is replaced by the configured default goods image. Only if that is empty too is
     * the default drawable set directly, without Glide.
     */
    public static void loadImage(ImageView imgview, String url) {
        if (TextUtils.isEmpty(url)) url = UserCache.getConfig().goods_default_imageurl ;
        if (TextUtils.isEmpty(url)) {
            imgview.setImageResource(R.drawable.icon_img_default);
            return;
        }
        if (imgview == null) return;
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).placeholder(R.drawable.icon_img_default).into(imgview);
    }
    
    /**
     * Same fallback as loadImage, but the caller chooses the drawables: defaultres shows while
     * loading, and errorres shows when the load fails or no URL is left.
     */
    public static void loadImageWithPlaceholder(ImageView imgview, String url, int defaultres, int errorres) {
        if (TextUtils.isEmpty(url)) url = UserCache.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imgview.setImageResource(errorres);
            return;
        }
        Glide.with(MyApp.getInstance()).load(toGlideModel(url))
                .placeholder(defaultres)
                .error(errorres).into(imgview);
    }
    
    public static void loadBanner(ImageView imgview, String url) {
        if (TextUtils.isEmpty(url)) {
            imgview.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        // bitmapTransform rounds the decoded bitmap itself, so the view receives an image whose
        // corners are already cut.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dp2px(MyApp.getInstance(), 15.0F)));
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).apply(options).into(imgview);
    }
    
    public static void loadBannerPlaceholder(ImageView imgview, String url) {
        if (TextUtils.isEmpty(url)) {
            imgview.setImageResource(R.drawable.icon_default_banner_adv);
            return;
        }
        Glide.with(MyApp.getInstance()).load(toGlideModel(url))
                .placeholder(R.drawable.icon_default_banner_adv).into(imgview);
    }
    
    /**
     * Unlike the other presets, this decodes as a Bitmap with the caller's context.
     * DiskCacheStrategy.ALL keeps both the original and the transformed image on disk. There is no
     * empty-URL check here.
     */
    public static void loadBitmapCached(Context context, ImageView imgview, String url, int defaultres, int errorres) {
        Glide.with(context).asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(defaultres)
                .error(errorres)
                .load(toGlideModel(url)).into(imgview);
    }
    
    public static void loadImageNoPlaceholder(ImageView imgView, String url){
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).into(imgView);
    }
    
    public static void loadImageDefault(ImageView view, String url){
        loadImageWithPlaceholder(view, url, R.drawable.icon_img_default, R.drawable.icon_img_default);
    }
    
    /**
     * DiskCacheStrategy.NONE makes Glide fetch the image again instead of reading it from the disk
     * cache.
     */
    public static void loadImageNoDiskCache(ImageView view, String url){
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
    }
    
    /**
     * 图片路径为空时，不做任何操作
     */
    public static void loadImageSkipEmpty(ImageView imgview, String url) {
        // The default-image fallback still applies. Only when the configured default is empty too
        // does the view keep whatever it showed before.
        if (TextUtils.isEmpty(url)) url = UserCache.getConfig().goods_default_imageurl ;
        if (TextUtils.isEmpty(url)) return;
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).placeholder(R.drawable.icon_img_default).into(imgview);
    }
    
    public static void loadQualification(ImageView imgview, String url) {
        if (TextUtils.isEmpty(url)) {
            imgview.setImageResource(R.drawable.icon_qualification_add);
            return;
        }
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).into(imgview);
    }
    
    /**
     * The view gets the drawable only through the CustomTarget, which sets it and then reports it
     * as event code 100. The callback fires only when a drawable is ready. The no-argument
     * CustomTarget asks for the original image size, since it is not bound to the view.
     */
    public static void loadWithCallback(ImageView imageView, String url, EventListener callback) {
        if (TextUtils.isEmpty(url))
            url = UserCache.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        if (imageView == null) return;
        CustomTarget<Drawable> target = new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                callback.onEvent(100, resource);
            }
            
            @Override
            public void onLoadCleared(Drawable placeholder) {
            
            }
        };
        Glide.with(MyApp.getInstance()).load(toGlideModel(url)).into(target);
    }
    
    public static void loadCtEmpty(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_ctempty);
            return;
        }
        Glide.with(MyApp.getInstance()).load(toGlideModel(url))
                .placeholder(R.drawable.icon_ctempty).into(imageView);
    }
    
    public static void loadSmallThumbnail(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) url = UserCache.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        // override(150) asks Glide for a 150 by 150 pixel target, so only a small bitmap is
        // decoded and held. The medium and large variants use 350 and 750.
        Glide.with(MyApp.getInstance()).load(toGlideModel(url))
                .override(150)
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }
    public static void loadMediumThumbnail(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) url = UserCache.getConfig().goods_default_imageurl;
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(R.drawable.icon_img_default);
            return;
        }
        Glide.with(MyApp.getInstance()).load(toGlideModel(url))
                .override(350)
                .placeholder(R.drawable.icon_img_default)
                .into(imageView);
    }

    /**
     * clear cancels any pending request on the view and removes its image, so a reused view does
     * not later show an earlier URL's picture.
     */
    public static void loadOrClear(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
        }else Glide.with(MyApp.getInstance()).load(toGlideModel(url)).into(imageView);
    }

    /**
     * An empty URL loads the given drawable through Glide, which also replaces any earlier request
     * on the view.
     */
    public static void loadOrResource(ImageView imageView, String url, int resId){
        if (imageView == null) return;
        if (TextUtils.isEmpty(url)) {
            loadResource(imageView, resId);
        }else Glide.with(MyApp.getInstance()).load(toGlideModel(url)).into(imageView);
    }

    public static void loadMediumOrClear(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
        }else Glide.with(MyApp.getInstance()).load(toGlideModel(url)).override(350).into(imageView);
    }

    public static void loadLargeThumbnail(ImageView imageView, String url) {
        if (TextUtils.isEmpty(url)) {
            Glide.with(MyApp.getInstance()).clear(imageView);
        }else Glide.with(MyApp.getInstance()).load(toGlideModel(url)).override(750).into(imageView);

    }
}
