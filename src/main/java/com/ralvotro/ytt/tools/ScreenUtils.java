/*
 * Static helpers built on DisplayMetrics and resources. Every size method goes through metrics,
 * which uses the Context's resources when one is given and the system resources otherwise, so the
 * overloads without a Context reflect the system-wide density rather than the app's configuration.
 * dp2px and px2dp round to the nearest whole unit, and the screen-size, margin and status-bar
 * methods build on them.
 */
package com.ralvotro.ytt.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen metrics: dp to px conversion, screen size and status bar height. The variants without a
 * Context use the system display metrics.
 */
public class ScreenUtils {

    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating so the value is rounded: 10 dp at density 2.75 is 27.5 + 0.5
        // = 28 px.
        return (int) (dp * metrics(context).density + 0.5f);
    }

    public static int dp2px(float dp) {
        return dp2px(null, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(null, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / metrics(context).density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int screenWidth(Context context) {
        return getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Side margin, in dp, that centres a container of the given pixel width on the screen.
     */
    public static int computeMargin(Context context, int containerWidth) {
        // Takes half of the leftover pixel width and converts it to dp. For example, a 1080 px
        // screen with a 900 px container at density 3 gives 90 px, which becomes 30 dp. A
        // container as wide as the screen, or wider, gives 0.
        int margin = (getScreenWidth(context) - containerWidth) / 2;
        return margin > 0 ? px2dp(context, margin) : 0;
    }

    public static int getStatusBarHeight(Context context) {
        Resources res = context != null ? context.getResources() : Resources.getSystem();
        // getIdentifier returns 0 when the system defines no such dimension; in that case a
        // fallback of 24 dp is used.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return res.getDimensionPixelSize(id);
        }
        return dp2px(context, 24);
    }

    public static WindowManager getWindowManager(Context context) {
        // Unlike the methods above, this one needs a non-null context.
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    /**
     * Window setup done before the activity's content is attached: the soft keyboard stays
     * hidden until an input asks for it.
     */
    public static void initWindow(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    private static DisplayMetrics metrics(Context context) {
        if (context != null) {
            return context.getResources().getDisplayMetrics();
        }
        return Resources.getSystem().getDisplayMetrics();
    }
}
