/*
 * Downloads a URL into a file path on an OkHttp background thread and reports progress, success
 * and failure through a DownloadCallback. download() enqueues the request with a DownloadTask,
 * which acts as OkHttp's Callback and also wraps the caller's DownloadCallback. OkHttp then calls
 * onResponse or onFailure, and the task streams the body into the file. Each event goes either
 * through a Handler to the main thread or straight to the caller's callback. One shared client
 * with a 30-second read timeout serves every download.
 */
package com.ralvotro.ytt.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载帮助类
 */

public class FileDownloader {
    
    /**
     * Lazily created singleton that owns the one OkHttpClient.
     */
    private static FileDownloader instance;
    private OkHttpClient client;
    
    private FileDownloader() {
        client = new OkHttpClient.Builder()
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }
    
    /**
     * Checks for null before and after taking the class lock, so callers after the first skip the
     * lock.
     */
    public static FileDownloader getInstance() {
        if (instance == null) {
            synchronized (FileDownloader.class) {
                if (instance == null) {
                    instance = new FileDownloader();
                }
            }
        }
        return instance;
    }
    
    public void download(String url, String path, DownloadCallback downloadCallback) {
        //构造请求
        Request request = new Request.Builder().url(url).get().build();
        // enqueue returns at once and the response is handled later on an OkHttp worker thread, so
        // download() can be called from the main thread.
        client.newCall(request).enqueue(new DownloadTask(path, downloadCallback));
    }
    
    /**
     * One task per download: path and callback are fixed at construction. Being an inner class, it
     * keeps a reference to the outer FileDownloader.
     */
    class DownloadTask implements FileDownloader.DownloadCallback, Callback {
        
        private String path;
        private FileDownloader.DownloadCallback callback;
        public Handler handler;
        
        public DownloadTask(String path, FileDownloader.DownloadCallback callback) {
            super();
            this.path = path;
            this.callback = callback;
            initHandler();
        }
        
        /**
         * A Handler is made only when the task is constructed on the main thread. It then runs on
         * the main looper, and message codes 1 to 4 route start, progress, success and failure
         * back to that thread. When built on any other thread, handler stays null and every event
         * reaches the callback directly on OkHttp's worker thread.
         */
        private void initHandler(){
            if(Looper.getMainLooper() == Looper.myLooper()){
                handler = new Handler(){
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 1:
                                callback.onStart();
                                break;
                            case 2:
                                callback.onProgress(msg.arg1, msg.arg2);
                                break;
                            case 3:
                                callback.onSuccess();
                                break;
                            case 4:
                                callback.onFailure2();
                                break;
                        }
                    }
                };
            }
        }
        
        @Override
        public void onFailure2() {
            if (handler != null) handler.sendEmptyMessage(4);
            else callback.onFailure2();
        }
        
        @Override
        public void onSuccess() {
            if (handler != null) handler.sendEmptyMessage(3);
            else callback.onSuccess();
        }
        
        @Override
        public void onStart() {
            if (handler != null) handler.sendEmptyMessage(1);
            else callback.onStart();
        }
        
        /**
         * Progress travels in arg1 and the total in arg2 of message code 2, which is the layout
         * handleMessage unpacks.
         */
        @Override
        public void onProgress(int progress, int total) {
            if (handler != null) {
                Message message = new Message();
                message.what = 2;
                message.arg1 = progress;
                message.arg2 = total;
                handler.sendMessage(message);
            }else callback.onProgress(progress, total);
        }
        
        /**
         * Network errors, timeouts and cancellations arrive here and become the same failure event
         * as an error status.
         */
        @Override
        public void onFailure(Call call, IOException e) {
            onFailure2();
        }
        
        @Override
        public void onResponse(Call call, Response response) throws IOException {
            // The parent folder is created before the body is read so that FileOutputStream can
            // open the target path.
            File file = new File(this.path);
            if(!file.getParentFile().exists()){
                file.getParentFile().mkdirs();
            }
            InputStream in = null;
            FileOutputStream fos = null;
            if (response.isSuccessful()) {
                try {
                    // contentLength is -1 when the server sends no length. Total is then not
                    // positive, so no progress events are sent, but the file is still written in
                    // full.
                    long total = response.body().contentLength();
                    in = response.body().byteStream();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    byte[] buff = new byte[2048];
                    int len = 0;
                    while ((len = in.read(buff)) != -1) {
                        fos.write(buff, 0, len);
                        fos.flush();
                        if (total > 0) {
                            sum += len;
                            // The percentage is computed in long arithmetic before the cast, so
                            // large files do not overflow it. Example: sum 51200 of total 204800
                            // bytes gives 25, and the total is reported as 200 KB.
                            onProgress((int) (sum * 100 / total), (int) total / 1024);  //当前进度数=(当前读取进度/总进度)*100,kb为单位
                        }
                    }
                    // The streams are closed here only on the normal path; the catch block handles
                    // a copy that breaks off.
                    fos.close();
                    in.close();
                } catch (IOException e) {
                    // a read or write that breaks off partway: close both and report the failure
                    if (fos != null) fos.close();
                    response.close();
                    onFailure2();
                    return;
                }
                // Success is reported only after the whole body has been written and both streams
                // are closed.
                onSuccess();
                return;
            }
            // an error status (404, 500...) writes nothing and is reported as a failure
            onFailure2();
        }
        
    }
    
    /**
     * The events a caller receives. onFailure2 carries no cause, so a network error, a bad status
     * and a write error look the same to the caller.
     */
    public interface DownloadCallback {
        void onSuccess();
        void onStart();
        void onProgress(int progress, int total);
        void onFailure2();
    }
    
}
