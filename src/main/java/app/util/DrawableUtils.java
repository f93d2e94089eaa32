/*
 * Builds rounded-rectangle button backgrounds in code. createSelector derives a pressed color by
 * darkening the default color, createStateSelector makes one rounded rect per color, and
 * createStateList combines them with a gray disabled shape into a StateListDrawable.
 * setBackgroundCompat applies the result on any API level.
 */
package app.util;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.view.View;

public final class DrawableUtils {

    public static StateListDrawable createSelector(int radiusDp, int color) {
        // The pressed state uses the default color darkened to 80% per channel by
        // ColorUtils.darkenColor.
        return createStateSelector(radiusDp, ColorUtils.darkenColor(color), color);
    }

    public static StateListDrawable createStateSelector(int radiusDp, int pressedColor, int defColor) {
        GradientDrawable pressed = createRoundRect(radiusDp, pressedColor);
        GradientDrawable def = createRoundRect(radiusDp, defColor);
        return createStateList(pressed, def);
    }

    public static GradientDrawable createRoundRect(int radiusDp, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(radiusDp);
        gradientDrawable.setColor(color);
        gradientDrawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        return gradientDrawable;
    }

    public static StateListDrawable createStateList(Drawable pressed, Drawable def) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches. The pressed entry must come
        // before the plain enabled entry, or it would never be chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, def);
        GradientDrawable disable = createRoundRect(10, Color.GRAY);
        // The empty state set matches anything, so it must be added last. It then catches only
        // views that are not enabled, which get a gray shape with a fixed corner radius of 10.
        stateListDrawable.addState(new int[]{}, disable);

        return stateListDrawable;
    }

    public static void setBackgroundCompat(View view, Drawable drawable) {
        // View.setBackground only exists from JELLY_BEAN (API 16), so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }
}
