/*
 * Download provider for the update component, using OkHttp. download reports onStart synchronously
 * and then queues an asynchronous GET. It writes the response body to saveDir/fileName while
 * reporting percentage progress. It ends with onSuccess(file) or onError, and these callbacks
 * arrive on OkHttp's background thread, not the UI thread.
 */
package com.ralvotro.ytt.base.dao;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.xuexiang.xupdate.proxy.IUpdateHttpService;

/**
 * 使用OKHttp进行更新组件的下载
 */
public class OKHttpUpdateHttpService extends Service implements IUpdateHttpService {

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so this service cannot be bound.
        return null;
    }

    @Override
    public void download(String url, final String saveDir, final String fileName, final IUpdateHttpService.DownloadCallback callback) {
        callback.onStart();
        // A new client is created for each download.
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().get().url(url).build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("moer", "onFailure: ");
                callback.onError(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                File file = new File(saveDir + File.separator + fileName);
                // Missing parent directories are created before any status check, so they may
                // exist even when the download fails.
                if (!file.getParentFile().exists())
                    file.getParentFile().mkdirs();

                if (response != null && !response.isSuccessful()) {
                    // The failed response is closed before the error is reported; the message
                    // carries the status code, e.g. "HTTP 404".
                    response.close();
                    callback.onError(new IOException("HTTP " + response.code()));
                    return;
                }
                if (response != null) {
                    try {
                    long total = response.body().contentLength();
                    long current = 0;
                    InputStream is = response.body().byteStream();
                    FileOutputStream fos = new FileOutputStream(file);

                    byte[] buffer = new byte[2048];
                    int len;
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                        fos.flush();

                        // Progress is reported only when the server gives a length; an unknown
                        // length (-1) still downloads but sends no progress.
                        if (total > 0) {
                            current += len;
                            // The multiplication is done in long, so large files do not overflow;
                            // e.g. 4096 of 10000 bytes gives 409600 / 10000 = 40 percent.
                            callback.onProgress((int) (current * 100 / total), total);
                        }
                    }
                    fos.close();
                    is.close();
                    callback.onSuccess(file);
                    } catch (IOException e) {
                        callback.onError(e);
                    }
                }
            }
        });
    }


}
