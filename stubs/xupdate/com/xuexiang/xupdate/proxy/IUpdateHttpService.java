// Stand-in for XUpdate (com.xuexiang.xupdate), the app-update library, which no reachable registry serves.
package com.xuexiang.xupdate.proxy;

import java.io.File;

/**
 * Network service the update library downloads through.
 */
public interface IUpdateHttpService {

    /**
     * This stub declares only download, whereas the library's interface also has asyncGet,
     * asyncPost and cancelDownload.
     */
    void download(String url, String path, String fileName, DownloadCallback callback);

    /**
     * Progress and outcome of one download; total is in bytes.
     */
    interface DownloadCallback {
        void onStart();

        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }
}
