/*
 * Spins a wheel image to a chosen sector with a decelerating ValueAnimator. The listener set by
 * setRotateListener receives taps on the centre button, each animation frame, and the end of each
 * spin; setConfig supplies the sector count, turn count, speed and image that startRotation reads.
 * Taps on the button during a spin are dropped, so the button cannot start a second spin over a
 * running one.
 */
package com.ralvotro.ytt.main.page_home.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvotro.ytt.R;

import app.listener.AnimCallback;

/**
 * Prize wheel: the wheel image with a start button in its centre. A tap on the button is handed to
 * the listener (bindImage); startRotation then spins the wheel and reports the end (onError with
 * the position).
 * <p>
 * Sectors are counted counter-clockwise from the pointer at the top: position k stops under the
 * pointer after a clockwise turn of (k - 0.5) sectors.
 */
public class WheelSurfView extends FrameLayout {
    private ImageView wheelImage;
    private ImageView startButton;
    private AnimCallback rotateListener;
    /**
     * Null until setConfig; startRotation reports the end at once while it is missing or has no
     * sectors.
     */
    private WheelConfigBuilder config;
    /**
     * Kept so the button can see whether a spin is still running.
     */
    private ValueAnimator animator;

    public WheelSurfView(Context context) {
        this(context, null);
    }

    public WheelSurfView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelSurfView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.view_wheel_surf, this);
        wheelImage = findViewById(R.id.wheel_surf_img);
        startButton = findViewById(R.id.wheel_surf_go);
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps while the wheel turns are ignored.
                if (rotateListener == null || (animator != null && animator.isRunning())) return;
                rotateListener.bindImage(startButton);
            }
        });
    }

    public void setRotateListener(AnimCallback rotateListener) {
        this.rotateListener = rotateListener;
    }

    public void setConfig(WheelConfigBuilder config) {
        this.config = config;
        // A null image leaves whatever the wheel view already shows.
        if (config.mainImage != null) wheelImage.setImageBitmap(config.mainImage);
    }

    /**
     * Spins at least minTimes full turns and stops with sector position (1-based) under the
     * pointer. Without a config (wheel image not loaded yet) the end is reported at once.
     */
    public void startRotation(final int position) {
        if (config == null || config.sectorCount <= 0) {
            if (rotateListener != null) rotateListener.onError(position, "");
            return;
        }
        float sector = 360f / config.sectorCount;
        // Taking the current angle modulo 360 keeps the values bounded from spin to spin without a
        // visible jump, since 1912.5 and 112.5 degrees look the same.
        float start = wheelImage.getRotation() % 360;
        // end does not depend on start, so for positions 1 to sectorCount the final angle modulo
        // 360 is sector * (position - 0.5): with 8 sectors (45 degrees), minTimes 5 and position
        // 3, end is 1800 + 112.5 = 1912.5, and a wheel resting at 112.5 turns through 1800
        // degrees.
        float end = 360f * config.minTimes + sector * (position - 0.5f);
        animator = ValueAnimator.ofFloat(start, end);
        // speed scales the spin time: minTimes * speed * 10 ms.
        animator.setDuration((long) config.minTimes * config.speed * 10);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                wheelImage.setRotation((Float) animation.getAnimatedValue());
                if (rotateListener != null) rotateListener.onUpdate(animation);
            }
        });
        // onAnimationEnd also runs when the animator is cancelled, so the end is reported either
        // way.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (rotateListener != null) rotateListener.onError(position, "");
            }
        });
        animator.start();
    }

    /**
     * Wheel settings. type 2: the wheel is drawn by the main image (the only kind this view draws).
     */
    public static class WheelConfigBuilder {
        private int type;
        private int sectorCount;
        private int minTimes;
        private int speed;
        private Bitmap mainImage;

        public WheelConfigBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public WheelConfigBuilder setSectorCount(int sectorCount) {
            this.sectorCount = sectorCount;
            return this;
        }

        public WheelConfigBuilder setMinTimes(int minTimes) {
            this.minTimes = minTimes;
            return this;
        }

        public WheelConfigBuilder setSpeed(int speed) {
            this.speed = speed;
            return this;
        }

        public WheelConfigBuilder setMainImage(Bitmap mainImage) {
            this.mainImage = mainImage;
            return this;
        }

        public WheelConfigBuilder build() {
            return this;
        }
    }
}
