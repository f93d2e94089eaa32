/*
 * Sends content out of the app in three ways: WeChat cards built with the WeChat open SDK, images
 * written to the gallery through MediaStore, and files written under the cache's share folder and
 * offered through the system share sheet. Bitmaps and downloaded PDFs reach the share sheet
 * through shareFile. Loads that start from a URL run off the main thread (Glide for images, a
 * plain thread with OkHttp for PDFs) and return to the main thread before any UI work. The only
 * state shared between methods is the main-thread Handler.
 */
package com.ralvotro.ytt.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import logging.Logger;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import toast.ToastUtil;

/**
 * Sharing and saving: WeChat webpage / mini-program cards, images to the gallery or the system
 * share sheet, and PDF files downloaded from a URL and handed to the share sheet.
 */
public class ShareUtils {

    /** WeChat limits the card thumbnail to 32 KB. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;
    /**
     * Thumbnails are scaled to a 150 x 150 px square before compression, so the aspect ratio is
     * not kept.
     */
    private static final int THUMB_SIZE = 150;

    /**
     * Carries download results back to the UI thread; one instance is enough because it only wraps
     * the main Looper.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void shareWebpageToWeChat(Context context, String appId, String url, String title,
                                            String description, Bitmap thumb) {
        // The third argument asks the SDK to check the app signature. When WeChat is not
        // installed, the user gets a toast and no request is sent.
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "未安装微信");
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        if (thumb != null) {
            // The thumbnail is re-encoded as JPEG until it fits the size limit; see toThumbData.
            msg.thumbData = toThumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction string only has to differ between requests, and the type prefix plus the
        // current millis gives that.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the card to a chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Shares a mini-program card: userName is the mini program's original id, path the page it
     * opens.
     */
    public static void shareMiniProgramToWeChat(Context context, String appId, String userName, String path,
                                                String title, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId, true);
        if (!api.isWXAppInstalled()) {
            ToastUtil.show(context, "未安装微信");
            return;
        }
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "";
        // The card opens the released version of the mini program.
        miniProgram.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;
        miniProgram.userName = userName;
        miniProgram.path = path;
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;
        if (thumb != null) {
            msg.thumbData = toThumbData(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "miniProgram" + System.currentTimeMillis();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    /**
     * Opens the system share sheet with the bitmap, written to a cache file first.
     */
    public static void shareBitmap(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        try {
            // Shared files are kept under cache/share, the same folder sharePdfFromUrlNamed uses;
            // the folder is created on first use.
            File dir = new File(context.getCacheDir(), "share");
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The millisecond timestamp keeps one share from overwriting the file of an earlier
            // share.
            File file = new File(dir, "share_" + System.currentTimeMillis() + ".png");
            OutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value has no effect; the stream is closed in
                // finally even if compress throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            shareFile(context, file, "image/png");
        } catch (IOException e) {
            Logger.log(e);
        }
    }

    /**
     * Inserts the bitmap into the device gallery (Pictures) and tells the user whether it worked.
     */
    public static boolean saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // From Android 10 on, RELATIVE_PATH places the image in Pictures; on older versions
            // MediaStore chooses the location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            }
            // A null Uri means the provider did not create the entry.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                ToastUtil.show(context, "保存失败");
                return false;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            if (out == null) {
                ToastUtil.show(context, "保存失败");
                return false;
            }
            try {
                // The image is written as full-quality JPEG to match the MIME type given above,
                // and the stream is closed in finally.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } finally {
                out.close();
            }
            ToastUtil.show(context, "已保存到相册");
            return true;
        } catch (Exception e) {
            Logger.log(e);
            ToastUtil.show(context, "保存失败");
            return false;
        }
    }

    /**
     * Loads the image at url and saves it to the gallery.
     */
    public static void saveImageFromUrl(final Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtil.show(context, "保存失败");
            return;
        }
        // Loading through the application context ties the request to the app rather than to a
        // screen, so stopping the calling page does not cancel it; the toasts still use the
        // context that was passed in.
        Glide.with(context.getApplicationContext()).asBitmap().load(ImageUtils.toGlideModel(url))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Glide calls this on the main thread with the decoded bitmap, and
                        // saveBitmapToGallery shows its own success or failure toast.
                        saveBitmapToGallery(context, resource);
                    }

                    @Override
                    public void onLoadFailed(android.graphics.drawable.Drawable errorDrawable) {
                        ToastUtil.show(context, "保存失败");
                    }

                    // Nothing is kept from the bitmap after onResourceReady, so there is nothing
                    // to release here.
                    @Override
                    public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
                    }
                });
    }

    /**
     * The same as sharePdfFromUrlNamed with no name, so the file is called file_<millis>.pdf.
     */
    public static void sharePdfFromUrl(Activity activity, String url) {
        sharePdfFromUrlNamed(activity, url, null);
    }

    /**
     * Downloads the PDF at url into the cache (as name.pdf when a name is given) and opens the
     * share sheet with it.
     */
    public static void sharePdfFromUrlNamed(final Activity activity, final String url, String name) {
        // Returns without any message for a null activity or an empty URL.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Backslash, slash, colon, star, question mark, double quote, angle brackets and bar
        // become underscores, so a name like a/b becomes a_b.
        String fileName = TextUtils.isEmpty(name) ? "file_" + System.currentTimeMillis() : name.replaceAll("[\\\\/:*?\"<>|]", "_");
        // The check ignores case, so report.PDF is kept as it is while report becomes report.pdf.
        if (!fileName.toLowerCase().endsWith(".pdf")) {
            fileName = fileName + ".pdf";
        }
        File dir = new File(activity.getCacheDir(), "share");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A given name always maps to the same file, so sharing under the same name again
        // overwrites the earlier download.
        final File file = new File(dir, fileName);
        // OkHttp's execute blocks, so the download runs on a new background thread and the result
        // is posted back to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean ok = download(url, file);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may have closed during the download; in that case neither
                        // the share sheet nor the toast is shown.
                        if (activity.isFinishing()) {
                            return;
                        }
                        if (ok) {
                            shareFile(activity, file, "application/pdf");
                        } else {
                            ToastUtil.show(activity, "文件下载失败");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Downloads into target and blocks until done. It returns true only for a 2xx response whose
     * body was copied in full. Any exception, including one part way through the copy, is logged
     * and gives false, and whatever was already written stays in the file.
     */
    private static boolean download(String url, File target) {
        try {
            // A new client is built for every download.
            Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
            try {
                if (!response.isSuccessful() || response.body() == null) {
                    return false;
                }
                InputStream in = response.body().byteStream();
                OutputStream out = new FileOutputStream(target);
                try {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    out.close();
                }
                return true;
            } finally {
                // Closing the response also closes the body stream read above.
                response.close();
            }
        } catch (Exception e) {
            Logger.log(e);
            return false;
        }
    }

    /**
     * Offers a file to other apps through an ACTION_SEND chooser. The Uri comes from FileProvider
     * under the authority <package>.fileprovider; if that lookup throws, for example for a file
     * outside the provider's configured paths, a plain file Uri is used instead.
     */
    private static void shareFile(Context context, File file, String mimeType) {
        Uri uri;
        try {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri without holding a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享");
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // If no app can take the intent, the exception is logged and the user sees nothing.
            context.startActivity(chooser);
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * Scales the bitmap to the thumbnail square and encodes it as JPEG, lowering quality by 10
     * until the bytes fit THUMB_MAX_BYTES. The qualities tried are 90, 80, … 20; after the try at
     * 20, quality becomes 10 and the loop stops, so a thumbnail still over 32 KB at quality 20 is
     * returned as it is.
     */
    private static byte[] toThumbData(Bitmap bitmap) {
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        return data;
    }
}
