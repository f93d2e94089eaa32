/*
 * Tracks scrolling as a small state machine and forwards it to one listener. A move during a touch
 * switches to dragging, and onScrollStart is announced only when coming from idle. Lifting the
 * finger switches to flinging and starts idleCheck, which polls scrollY every 80 ms and reports
 * idle once two polls in a row see the same value. Offset changes are forwarded separately from
 * onScrollChanged.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * ScrollView that reports scroll offsets and whether it is idle, being dragged or flinging.
 */
public class ListenedScrollView extends ScrollView {

    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_TOUCH_SCROLL = 1;
    public static final int SCROLL_STATE_FLING = 2;

    private static final int IDLE_CHECK_DELAY = 80;

    private OnScrollListener onScrollListener;
    private int scrollState = SCROLL_STATE_IDLE;
    /**
     * Holds the scrollY seen by the previous idle poll. It is set when the finger lifts, so the
     * first poll compares against that position.
     */
    private int lastCheckedY;

    private final Runnable idleCheck = new Runnable() {
        @Override
        public void run() {
            // For example, after a lift at y 400, polls that see 500, 620 and 620 report idle at
            // the third poll.
            if (lastCheckedY == getScrollY()) {
                setScrollState(SCROLL_STATE_IDLE);
            } else {
                lastCheckedY = getScrollY();
                postDelayed(this, IDLE_CHECK_DELAY);
            }
        }
    };

    public ListenedScrollView(Context context) {
        super(context);
    }

    public ListenedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.onScrollListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // A tap with no movement never leaves idle. A drag that interrupts a fling moves
                // to dragging without a new onScrollStart.
                if (scrollState != SCROLL_STATE_TOUCH_SCROLL) {
                    if (scrollState == SCROLL_STATE_IDLE && onScrollListener != null) {
                        onScrollListener.onScrollStart();
                    }
                    setScrollState(SCROLL_STATE_TOUCH_SCROLL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    setScrollState(SCROLL_STATE_FLING);
                    lastCheckedY = getScrollY();
                    // Removing first keeps only one poll chain running when touches end in quick
                    // succession.
                    removeCallbacks(idleCheck);
                    postDelayed(idleCheck, IDLE_CHECK_DELAY);
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollListener != null) {
            onScrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    private void setScrollState(int state) {
        // Repeated states are swallowed, so the listener sees each change once.
        if (scrollState == state) {
            return;
        }
        scrollState = state;
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(this, state);
        }
    }

    public interface OnScrollListener {

        void onScrollStateChanged(ListenedScrollView scrollView, int scrollState);

        void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY);

        void onScrollStart();
    }
}
