/*
 * Scrolls its own content sideways to uncover action views placed past its right edge. onMeasure
 * stretches the first child to the row's width and lets the other children keep their natural
 * width. onLayout lines all children up from x=0, so the extra ones sit beyond the visible area.
 * Touch handling drags scrollX between 0 and getMenuWidth. On release, setState starts a Scroller
 * animation that computeScroll plays frame by frame.
 */
package com.ralvotro.ytt.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 侧滑菜单行：a horizontal row whose first child fills the width and whose other children (the
 * action buttons, such as 删除) lie to its right. Swiping left reveals them; setState closes or
 * opens the row from code.
 */
public class SwipeLinearLayout extends LinearLayout {
    /**
     * These values are only compared in setState, and any value other than STATE_OPEN closes the
     * row.
     */
    public static final int STATE_OPEN = 0;
    public static final int STATE_CLOSE = 1;

    private final Scroller scroller;
    /**
     * Distance in pixels a finger must move before a drag starts, scaled for the screen.
     */
    private final int touchSlop;
    /**
     * downX and downY are where the gesture began and are checked against touchSlop. lastX is the
     * previous move position, so each ACTION_MOVE scrolls by the step since the last one.
     */
    private float downX;
    private float downY;
    private float lastX;
    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so a drag claimed in the first is not
     * claimed again in the second. It is cleared on ACTION_DOWN in interception and after the snap
     * on release.
     */
    private boolean dragging;

    public SwipeLinearLayout(Context context) {
        this(context, null);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * STATE_CLOSE (1) scrolls back to the content, STATE_OPEN (0) shows the action buttons.
     */
    public void setState(int state) {
        smoothScrollTo(state == STATE_OPEN ? getMenuWidth() : 0);
    }

    private int getMenuWidth() {
        int width = 0;
        // The loop starts at 1 to skip the content view. GONE children add nothing, which matches
        // onLayout skipping them. Measured widths are used, so the result is 0 before the first
        // measure pass.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                width += child.getMeasuredWidth();
            }
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() == 0) {
            return;
        }
        // The content takes the full width; the buttons keep their own width beyond the edge.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), childHeightSpec);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED width lets each action view take its own wrap width, whatever the
            // row's width is.
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed in the view's own coordinates starting at 0, ignoring l and t;
        // scrollX then shifts what is visible.
        int left = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, 0, left + child.getMeasuredWidth(), height);
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A new touch stops a running snap, so the finger picks up the row where it
                // currently is.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // Only a mainly horizontal move is taken from the children (and the list).
                if (dx > touchSlop && dx > dy) {
                    dragging = true;
                    // Returning true takes the rest of the gesture away from the children, who
                    // receive ACTION_CANCEL, and later events come to onTouchEvent. The parent,
                    // for example a list, is told not to intercept.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // Returning true on DOWN keeps receiving the later events of a touch that no child
                // consumed.
                return true;
            case MotionEvent.ACTION_MOVE:
                // This path serves touches no child took; here only the horizontal slop is
                // checked, not the dy comparison.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // A finger moving left raises scrollX, and the result is clamped to 0..menu
                    // width. For example, scrollX 40, lastX 300 and x 280 give 60.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(target, getMenuWidth())), 0);
                }
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // Past half of the buttons the row snaps open, otherwise it closes.
                    setState(getScrollX() > getMenuWidth() / 2 ? STATE_OPEN : STATE_CLOSE);
                    dragging = false;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothScrollTo(int x) {
        if (!scroller.isFinished()) {
            scroller.abortAnimation();
        }
        int startX = getScrollX();
        // Animates over 250 ms from the current scrollX; invalidate leads to a draw, which calls
        // computeScroll.
        scroller.startScroll(startX, 0, x - startX, 0, 250);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Keeps requesting frames until the Scroller reports that the animation has finished.
            postInvalidate();
        }
    }
}
