/*
 * Runs a tap game on a plain View, driven by a main-thread Handler. prepare clears the last rain,
 * startRedTime shows the view and posts the frame runnable, and each frame spawns, moves and culls
 * drops until the end time. Taps remove a drop and raise count. finishRain is the one exit for
 * timeout, quit_imm and quit2; it hides the view and reports only if a rain was running. Call
 * prepare before startRedTime, since only prepare resets count.
 */
package com.gardevan.live.view.red_rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gardevan.live.tools.OnRedListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * 红包雨: red packets fall for the given seconds; each one tapped is caught. At the start it tells
 * its listener 102 (true), at the end 102 (false) and 101 with the number caught.
 */
public class TranslateSurfaceView extends View {

    /**
     * Frame period; at 40 ms the runnable runs about 25 times a second.
     */
    private static final int FRAME_MS = 40;
    private final List<RectF> drops = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRedListener.OnRedMsgListener listener;
    private boolean isShow;
    private long endTime;
    private int count;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (!isShow) return;
            if (System.currentTimeMillis() >= endTime) {
                finishRain(true);
                return;
            }
            // Each drop is an eighth of the view's width. Before layout the width is 0, and the
            // getWidth() check stops spawning. With one chance in four per frame, a drop appears
            // about every 160 ms on average.
            float size = getWidth() / 8f;
            if (random.nextInt(4) == 0 && getWidth() > 0) {
                float left = random.nextFloat() * (getWidth() - size);
                // The rectangle is 1.3 sizes tall and starts with only 0.3 of a size below the top
                // edge, so a drop slides in rather than popping up.
                drops.add(new RectF(left, -size, left + size, size * 0.3f));
            }
            Iterator<RectF> it = drops.iterator();
            while (it.hasNext()) {
                RectF r = it.next();
                // Speed scales with height: on a view 1000 px tall, each drop moves 14 px per
                // frame, about 350 px a second. A drop is removed once its top passes the bottom.
                r.offset(0, getHeight() / 100f + 4);
                if (r.top > getHeight()) it.remove();
            }
            invalidate();
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public TranslateSurfaceView(Context context) {
        super(context);
    }

    public TranslateSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRedMsgListener(OnRedListener.OnRedMsgListener listener) {
        this.listener = listener;
    }

    public boolean getIsShow() {
        return isShow;
    }

    /** 准备: a new rain, nothing caught yet */
    public void prepare() {
        // Removes any posted frame, so the post in startRedTime starts the only loop.
        handler.removeCallbacks(frame);
        drops.clear();
        count = 0;
    }

    /** 开始: the rain lasts the given seconds */
    public void startRedTime(int seconds) {
        isShow = true;
        // Wall-clock milliseconds, the same clock the frame runnable compares against.
        endTime = System.currentTimeMillis() + seconds * 1000L;
        setVisibility(VISIBLE);
        if (listener != null) listener.onRedCallback(102, true);
        handler.post(frame);
    }

    /** 立即结束, without a result */
    public void quit_imm() {
        finishRain(false);
    }

    /** 释放 */
    public void quit2() {
        finishRain(false);
        // Cleared after finishRain, so the 102 false callback still reaches the listener.
        listener = null;
    }

    private void finishRain(boolean report) {
        // wasShowing makes the callbacks fire once: a quit_imm or quit2 after a timeout finds
        // isShow false and stays silent. The 101 count goes out only when report is true, which is
        // the timeout path.
        boolean wasShowing = isShow;
        isShow = false;
        handler.removeCallbacks(frame);
        drops.clear();
        setVisibility(GONE);
        if (wasShowing && listener != null) {
            listener.onRedCallback(102, false);
            if (report) listener.onRedCallback(101, count);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is tested. For other actions the view returns isShow, so it keeps the
        // gesture while the rain runs and lets it go once the rain is over.
        if (!isShow || event.getAction() != MotionEvent.ACTION_DOWN) return isShow;
        Iterator<RectF> it = drops.iterator();
        while (it.hasNext()) {
            // At most one drop per tap: the loop stops at the first hit, the oldest matching drop
            // in the list.
            if (it.next().contains(event.getX(), event.getY())) {
                it.remove();
                count++;
                invalidate();
                break;
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.RED);
        for (RectF r : drops) {
            canvas.drawRoundRect(r, 8, 8, paint);
        }
    }
}
