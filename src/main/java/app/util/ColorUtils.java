/*
 * Helpers that look up a color by id through the Context's resources, darken a color, and classify
 * it by weighted luminance.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;

public final class ColorUtils {
    public static int getColor2(Context context, int id) {
        return context.getResources().getColor(id);
    }
    public static int darkenColor(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Alpha is kept and each channel is scaled to 80% and truncated. For example, red 200
        // becomes 160 and 255 becomes 204.
        return Color.argb(a, (int) (r * .8f), (int) (g * .8f), (int) (b *.8f));
    }
    public static boolean isLightColor(int color) {
        // Luminance weights of 0.299, 0.587 and 0.114. For pure red (255,0,0), luma is 76.2 and
        // darkness is about 0.70, which is at least 0.5, so the method returns true.
        double darkness = 1-(0.299*Color.red(color) + 0.587*Color.green(color) + 0.114*Color.blue(color))/255;
        return darkness >= 0.5d;
    }
}
