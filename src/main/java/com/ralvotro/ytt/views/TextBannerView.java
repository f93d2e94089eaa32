/*
 * Sets up a ViewFlipper with a three-second interval and the platform fade-in and fade-out
 * animations. It starts cycling its children when attached to a window and stops when detached.
 */
package com.ralvotro.ytt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

/**
 * 文字轮播：a ViewFlipper that shows its child lines one after another, fading to the next every
 * three seconds while it holds more than one line.
 */
public class TextBannerView extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;

    public TextBannerView(Context context) {
        super(context);
        init(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only children present at attach time count; lines added afterwards do not start the
        // flipping here.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping before the super call ends the flip timer as the view leaves the window.
        stopFlipping();
        super.onDetachedFromWindow();
    }
}
