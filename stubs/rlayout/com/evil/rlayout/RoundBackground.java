// Stand-in for RLayout (com.evil.rlayout, no artifact found): only what the app calls.
package com.evil.rlayout;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * The rounded, stroked background the Round* views share.
 */
class RoundBackground {
    private final View view;
    private final float radius;
    private int strokeWidth;
    private int strokeColor;

    RoundBackground(View view) {
        this.view = view;
        this.radius = 4 * view.getResources().getDisplayMetrics().density;
    }

    /** Fills the rounded shape with one colour, keeping the stroke. */
    void setColor(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        view.setBackground(drawable);
        apply();
    }

    void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        apply();
    }

    void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        apply();
    }

    /** Rounds the current background and draws the stroke on it, when it is a shape. */
    void apply() {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) background.mutate();
            shape.setCornerRadius(radius);
            shape.setStroke(strokeWidth, strokeColor);
        }
    }
}
