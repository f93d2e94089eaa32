/*
 * Counts down to a deadline, showing hours, minutes and seconds. setStartTime turns a number of
 * seconds into an absolute end time and starts a TickTimer whose ticks call tick. Each tick works
 * out the seconds left from the clock and redraws three two-digit fields. When two or fewer
 * seconds remain, the timer is cancelled, the fields show zeros and the listener gets event 100.
 * The timer is cancelled on detach and restarted on attach, and because endTime is kept, it
 * resumes against the same deadline.
 */
package com.ralvotro.ytt.main.page_home.zone_all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.TimeUtils;

import timer.TickTimer;

public class ZonePtTimeView extends BaseXViewGroup {
    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;
    private TickTimer countDownTimer;
    /**
     * The deadline in milliseconds on the TimeUtils clock. It stays 0 until setStartTime runs.
     */
    private long endTime = 0;

    public ZonePtTimeView(Context context) {
        super(context);
    }

    public ZonePtTimeView(Context context, AttributeSet set) {
        super(context, set);
    }

    public ZonePtTimeView(Context context, AttributeSet set, int i) {
        super(context, set, i);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_zoom_time;
    }

    @Override
    public void initViews() {
        super.initViews();
        hourView = (TextView) findViewById(R.id.tv_hour);
        minuteView = (TextView) findViewById(R.id.tv_min);
        secondView = (TextView) findViewById(R.id.tv_secd);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only restarts a timer that setStartTime has already created, so a view attached before
        // any start time stays idle.
        if (countDownTimer != null) {
            // Passes 14,400,000 ms (four hours) and 1,000 ms, the same values setStartTime uses.
            countDownTimer.start(4 * 60 * 60 * 1000, 1000, new TickTimer.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    try {
                        tick();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countDownTimer != null) {
            // Stops ticks while the view is off screen. endTime is left as it is for the next
            // attach.
            countDownTimer.cancel();
        }
    }

    public void updateDisplay(long secondsRemaining) {
        // Negative input is clamped to zero, so the updateDisplay(-1) call in tick shows 00:00:00.
        if (secondsRemaining < 0) {
            secondsRemaining = 0;
        }
        long sec = secondsRemaining;
        // For example, 3725 seconds gives h = 1, m = 125 leftover seconds, ssd = 2 minutes and s =
        // 5, shown as 01:02:05. Hours are not wrapped, so 100 hours or more print three digits.
        long h = sec / 3600;
        long m = sec % 3600;
        long ssd = m / 60;
        long s = m % 60;
        hourView.setText(formatTwoDigits(h));
        minuteView.setText(formatTwoDigits(ssd));
        secondView.setText(formatTwoDigits(s));
    }

    private String formatTwoDigits(long value) {
        // Pads only single digits, so 7 becomes "07" and 42 stays "42". Input is never negative
        // because updateDisplay clamps it.
        if (value < 10) {
            return "0" + value;
        }
        return "" + value;
    }

    private void tick() {
        long now = TimeUtils.currentTimeMillis();
        // The remaining time is recomputed from the clock on every tick rather than counted down,
        // so a late tick still shows the correct value.
        long secondsLeft = (endTime - now) / 1000;
        // The countdown finishes once the integer result drops to 2 or below. For example, 2,999
        // ms left gives 2, which cancels the timer and sends the event.
        if (secondsLeft > 2) {
            updateDisplay(secondsLeft);
        } else {
            countDownTimer.cancel();
            updateDisplay(-1);
            getListener().onEvent(100);
        }
    }

    public void setStartTime(long startTimeSeconds) {
        // For example, a startTimeSeconds of 90 sets endTime to the current time plus 90,000 ms.
        endTime = TimeUtils.currentTimeMillis() + (startTimeSeconds * 1000);
        // One TickTimer is reused across calls, and the attach and detach callbacks act on that
        // same instance.
        if (countDownTimer == null) {
            countDownTimer = new TickTimer();
        }
        countDownTimer.start(4 * 60 * 60 * 1000, 1000, new TickTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    tick();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {

            }
        });
    }
}
