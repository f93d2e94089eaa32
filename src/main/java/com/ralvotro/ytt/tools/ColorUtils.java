package com.ralvotro.ytt.tools;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.ralvotro.ytt.app.MyApp;

public class ColorUtils {

    /**
     * The colour resource resolved with the application's theme.
     */
    public static int getColor(int colorRes) {
        return MyApp.getInstance().getColor(colorRes);
    }

    // 辅助方法，用于设置 GradientDrawable 的颜色
    private static Drawable tintDrawable(Context context, int drawableIdRes, int colorInt) {
        // The drawable resource must be a GradientDrawable, or the cast throws.
        GradientDrawable drawable = (GradientDrawable) context.getDrawable(drawableIdRes).mutate();
        drawable.setColor(colorInt);
        return drawable;
    }

    /**
     * 在原始颜色的基础上，添加透明度。例如： 0xffb425 变成 0x14ffb425
     *
     * @param desColor #FF0000(红色)  #00FF00(绿色) #0000FF(蓝色) #FFFF00(黄色) #FFFFFF(白色) #000000(黑色)
     * @param alpha    十进制:0-255. 十六进制：0x01-0xFF
     */
    public static int withAlpha(int desColor, int alpha) {
        if (alpha < 0 || alpha > 255) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }

        desColor = desColor & 0x00ffffff;
        return desColor | (alpha << 24);
    }

    public static GradientDrawable horizontalGradient(String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    /**
     * Empty falls back to white; a malformed color string still throws.
     */
    public static int parseColorOrWhite(String top) {
        if (TextUtils.isEmpty(top)) {
            top = "#ffffff";
        }
        return Color.parseColor(top);
    }

    public static GradientDrawable verticalGradient(String startColor, String endColor) {
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(startColor), Color.parseColor(endColor)});
    }

    /**
     * Empty or unparsable colors fall back to white; the drawable comes from context.getDrawable
     * and is mutated, so its state is not shared with other users.
     */
    public static Drawable tintDrawableOrDefault(Context context, int res, String color) {
        Drawable drawable;
        if (TextUtils.isEmpty(color)) {
            drawable = ColorUtils.tintDrawable(context, res, Color.parseColor("#ffffff"));
        } else {
            try {
                drawable = ColorUtils.tintDrawable(context, res, Color.parseColor(color));

            }catch (Exception e){
                drawable = ColorUtils.tintDrawable(context, res, Color.parseColor("#ffffff"));
            }
        }
        return drawable;
    }
}
