/*
 * Creates PermissionRequest objects bound to a Fragment or a FragmentActivity, and checks a single
 * permission for a Context.
 */
package app.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.core.content.ContextCompat;

public class PermissionUtils {
    /**
     * Each call builds a new request bound to the given host; nothing is cached between calls.
     */
    public static PermissionRequest forFragment(Fragment fragment) {
        return new PermissionRequest(fragment);
    }

    public static PermissionRequest forActivity(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    // 0 means the permission is granted
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == 0;
    }
}
