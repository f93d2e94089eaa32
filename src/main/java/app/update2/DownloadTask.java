/*
 * Tracks and runs the download of one APK. getState combines a process-wide set of running target
 * paths, the finished file on disk and this instance's last outcome. download() starts
 * FileDownloader only when that state is neither downloading nor done, and forwards progress to
 * the ProgressCallback. finish() clears the running mark before recording and reporting the
 * outcome, so a getState call made from the callback already sees the final state.
 */
package app.update2;

import android.content.Context;

import com.ralvotro.ytt.tools.FileDownloader;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

/**
 * Downloads the APK of one version into a folder as ytt_&lt;version&gt;.apk. The file is written
 * under a temporary name and renamed when complete, so an existing APK file is always a finished
 * download. States: 0 not downloaded, 1 downloading, 2 downloaded, 4 failed.
 */
public class DownloadTask {

    public static final int STATE_NONE = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_FAILED = 4;

    /** Files being downloaded now, so a second task for the same file reports state 1. */
    private static final Set<String> RUNNING = new HashSet<>();

    private final String url;
    private final File file;
    private final File tempFile;
    /**
     * Only finish sets it; it lets a failure be reported after the run ends, since a failed run
     * leaves no APK file behind.
     */
    private int lastState = STATE_NONE;

    public DownloadTask(Context context, String url, String dir, String versionName) {
        this.url = url;
        // The version name is reduced to letters, digits, dot, underscore and dash. For example,
        // "1.2 beta" becomes ytt_1.2_beta.apk, and a null name gives ytt_latest.apk.
        String name = "ytt_" + (versionName == null ? "latest" : versionName.replaceAll("[^0-9A-Za-z._-]", "_")) + ".apk";
        this.file = new File(dir, name);
        // The partial download sits next to the final file, so the closing rename stays within one
        // folder.
        this.tempFile = new File(dir, name + ".tmp");
    }

    public String getFilePath() {
        return file.getPath();
    }

    public int getState() {
        synchronized (RUNNING) {
            // Checked first: while a run is going the final file is absent anyway, and this also
            // catches runs started by another instance for the same path.
            if (RUNNING.contains(file.getPath())) {
                return STATE_DOWNLOADING;
            }
        }
        // An empty file does not count as done.
        if (file.exists() && file.length() > 0) {
            return STATE_DONE;
        }
        return lastState == STATE_FAILED ? STATE_FAILED : STATE_NONE;
    }

    /**
     * Starts the download unless it is running or done; progress and the end state arrive on the
     * callback as (state, percent).
     */
    public void download(final ProgressCallback callback) {
        int state = getState();
        // Nothing new starts here; the caller gets the current state once, with 100 for done and 0
        // for running. A fresh or failed task falls through and tries again.
        if (state == STATE_DOWNLOADING || state == STATE_DONE) {
            if (callback != null) {
                callback.onProgress(state, state == STATE_DONE ? 100 : 0);
            }
            return;
        }
        synchronized (RUNNING) {
            RUNNING.add(file.getPath());
        }
        // Drops a partial file left by an earlier run so the download starts from nothing.
        if (tempFile.exists()) {
            tempFile.delete();
        }
        FileDownloader.getInstance().download(url, tempFile.getPath(), new FileDownloader.DownloadCallback() {
            @Override
            public void onSuccess() {
                // The APK name appears only after a complete download; if the rename fails, the
                // run is reported as failed.
                finish(tempFile.renameTo(file) ? STATE_DONE : STATE_FAILED, callback);
            }

            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onProgress(STATE_DOWNLOADING, 0);
                }
            }

            @Override
            public void onProgress(int progress, int total) {
                if (callback != null) {
                    // The downloader's progress value is forwarded as the percent; total is not
                    // passed on.
                    callback.onProgress(STATE_DOWNLOADING, progress);
                }
            }

            @Override
            public void onFailure2() {
                tempFile.delete();
                finish(STATE_FAILED, callback);
            }
        });
    }

    /**
     * Ends a run: it clears the running mark, remembers the outcome for getState, then reports it
     * with percent 100 for done and 0 otherwise.
     */
    private void finish(int state, ProgressCallback callback) {
        synchronized (RUNNING) {
            RUNNING.remove(file.getPath());
        }
        lastState = state;
        if (callback != null) {
            callback.onProgress(state, state == STATE_DONE ? 100 : 0);
        }
    }

    public interface ProgressCallback {

        void onProgress(int state, int percent);
    }
}
