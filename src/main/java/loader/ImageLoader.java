/*
 * Starts the system package installer for an APK file, choosing the kind of URI by Android
 * version. Every failure is logged, and the call returns without telling the caller.
 */
package loader;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

import logging.Logger;

/**
 * Hands a downloaded APK to the system package installer.
 */
public class ImageLoader {

    private static final String APK_MIME = "application/vnd.android.package-archive";

    public static void installApk(Activity activity, File apk) {
        // A null activity or file, or a missing file, means nothing happens.
        if (activity == null || apk == null || !apk.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer run in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", apk);
            } catch (Exception e) {
                Logger.log(e);
                return;
            }
            // The installer needs this grant to read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_MIME);
        // If no app handles the intent, the ActivityNotFoundException is only logged.
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
