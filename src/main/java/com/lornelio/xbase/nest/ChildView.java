/*
 * Decides, on each move of a touch gesture, whether the child keeps the event or lets it go so an
 * enclosing scroll view can take over. Both dispatchTouchEvent and onTouchEvent measure the move
 * since the previous event they saw and ask the NestListener through shouldParentScroll. A true
 * answer makes the child return false. Each method keeps its own pair of last coordinates, so the
 * two deltas are measured separately. With no listener set, every event goes to FrameLayout
 * unchanged.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import scrolling.NestListener;

/**
 * 嵌套滑动中的子View，根据监听器决定是否把滑动交给父容器
 */
public class ChildView extends FrameLayout {

    /**
     * 滑动拦截事件
     */
    private NestListener nestListener;

    /**
     * 父容器
     */
    private ParentScrollView parentView;

    /**
     * 记录上次分发事件的X坐标
     */
    private int lastDispatchX;

    /**
     * 记录上次分发事件的Y坐标
     */
    private int lastDispatchY;

    /**
     * 记录上次触摸事件的X坐标
     */
    private int lastTouchX;

    /**
     * 记录上次触摸事件的Y坐标
     */
    private int lastTouchY;

    /**
     * 初始化
     *
     * @param context Context
     */
    public ChildView(Context context) {
        super(context);
    }

    /**
     * 初始化
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public ChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context      Context
     * @param attrs        构造AttributeSet
     * @param defStyleAttr 构造
     */
    public ChildView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 触摸事件
     *
     * @param ev 触摸事件
     * @return 是否消费事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The down position seeds the first move delta; without it the first move would be
                // measured from where the previous gesture ended.
                lastDispatchX = (int) ev.getX();
                lastDispatchY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int horizontal = (int) (ev.getX() - lastDispatchX);
                int vertical = (int) (ev.getY() - lastDispatchY);
                // Updated before the listener is asked, so each delta covers one move step: down
                // at y=100, then moves at 130 and 150, give vertical deltas 30 and then 20.
                lastDispatchX = (int) ev.getX();
                lastDispatchY = (int) ev.getY();
                if (nestListener != null) {
                    if (nestListener.shouldParentScroll(horizontal, vertical)) {
                        if (parentView != null) {
                            // The check only tests that setParentView was called; the request
                            // itself goes to the direct parent from getParent(), letting it
                            // intercept again.
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                        // Returning false skips FrameLayout's dispatch entirely, so neither the
                        // children nor this view's onTouchEvent see this move.
                        return false;
                    }
                }
                break;
            default:
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 触摸事件
     *
     * @param ev 触摸事件
     * @return 是否消费事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int horizontal = (int) (ev.getX() - lastTouchX);
            int vertical = (int) (ev.getY() - lastTouchY);
            if (nestListener != null) {
                if (nestListener.shouldParentScroll(horizontal, vertical)) {
                    // Returns before the last touch position is updated, so the next delta is
                    // measured from the last move this method kept.
                    return false;
                }
            }
        }
        lastTouchX = (int) ev.getX();
        lastTouchY = (int) ev.getY();
        return super.onTouchEvent(ev);
    }

    /**
     * 设置滑动拦截器
     *
     * @param nestListener 滑动监听器
     */
    public void setNestListener(NestListener nestListener) {
        this.nestListener = nestListener;
    }

    /**
     * 设置父View
     *
     * @param parentView 父View
     */
    public void setParentView(ParentScrollView parentView) {
        this.parentView = parentView;
    }
}
