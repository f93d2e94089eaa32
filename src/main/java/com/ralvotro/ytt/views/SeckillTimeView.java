/*
 * Shows a count of seconds as zero-padded hours, minutes and seconds. Every constructor starts the
 * view at 00:00:00, and the owner pushes each new value through setRemainingSeconds.
 */
package com.ralvotro.ytt.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * 秒杀倒计时：shows a remaining time as HH:mm:ss. The owner sets the seconds on every tick; a
 * negative value shows 00:00:00 (ended or unknown).
 */
public class SeckillTimeView extends AppCompatTextView {

    public SeckillTimeView(Context context) {
        super(context);
        setRemainingSeconds(-1);
    }

    public SeckillTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setRemainingSeconds(-1);
    }

    public SeckillTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setRemainingSeconds(-1);
    }

    /**
     * For example 3725 shows 01:02:05. Hours are not capped at 24, so 90000 shows 25:00:00.
     */
    public void setRemainingSeconds(long seconds) {
        // The clamp keeps the modulo steps below free of minus signs. Without it, -5 would give a
        // seconds field of -5 and show 00:00:-5.
        if (seconds < 0) {
            seconds = 0;
        }
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long secs = seconds % 60;
        // Locale.US keeps ASCII digits whatever the device locale is.
        setText(String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, secs));
    }
}
