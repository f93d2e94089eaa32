// Stand-in for RLayout (com.evil.rlayout, no artifact found): only what the app calls.
package com.evil.rlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout with a rounded background and an optional stroke.
 */
public class RoundRelativeLayout extends RelativeLayout {
    private RoundBackground round;

    public RoundRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        round().apply();
    }

    private RoundBackground round() {
        if (round == null) {
            round = new RoundBackground(this);
        }
        return round;
    }

    @Override
    public void setBackgroundColor(int color) {
        round().setColor(color);
    }

    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
        if (round != null) {
            round.apply();
        }
    }

    public void setStrokeWidth(int strokeWidth) {
        round().setStrokeWidth(strokeWidth);
    }

    public void setStrokeColor(int strokeColor) {
        round().setStrokeColor(strokeColor);
    }
}
