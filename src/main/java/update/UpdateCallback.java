/*
 * Downloads a URL to a path with an expected MD5, reporting start, progress, success or error.
 */
package update;

import java.io.File;

public interface UpdateCallback {
    void download(String url, String path, String md5, DownloadListener downloadListener);

    interface DownloadListener {
        void onError(Throwable t);

        void onProgress(float progress, long total);

        void onSuccess(File apk);

        void onStart();
    }
}
