// Stand-in for RLayout (com.evil.rlayout, no artifact found): only what the app calls.
package com.evil.rlayout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView with a rounded background and an optional stroke.
 */
public class RoundTextView extends TextView {
    private RoundBackground round;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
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
