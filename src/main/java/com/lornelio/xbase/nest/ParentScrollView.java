/*
 * A ScrollView that takes over a drag only when its NestListener says the parent should scroll.
 * onInterceptTouchEvent takes a move away from the children when shouldParentScroll returns true.
 * onTouchEvent refuses the moves for which it returns false, so one listener rule decides both
 * sides. Interception and touch handling each keep their own last coordinates. isAtTop and
 * isAtBottom report whether the content sits at either end of its scroll range.
 */
package com.lornelio.xbase.nest;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import scrolling.NestListener;

/**
 * 支持嵌套滑动的 ScrollView
 */
public class ParentScrollView extends ScrollView {

    /**
     * 记录上次拦截事件的X坐标
     */
    private int lastInterceptX;

    /**
     * 记录上次拦截事件的Y坐标
     */
    private int lastInterceptY;

    /**
     * 记录上次触摸事件的X坐标
     */
    private int lastTouchX;

    /**
     * 记录上次触摸事件的Y坐标
     */
    private int lastTouchY;

    /**
     * 滑动拦截事件
     */
    private NestListener nestListener;

    /**
     * 初始化
     *
     * @param context Context
     */
    public ParentScrollView(Context context) {
        super(context);
    }

    /**
     * 初始化
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public ParentScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化
     *
     * @param context      Context
     * @param attrs        构造AttributeSet
     * @param defStyleAttr 构造
     */
    public ParentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 是否滚动到底部
     *
     * @return 是否滚动到底部
     */
    public boolean isAtBottom() {
        // True only when the bottom of the visible area equals the scroll range: with range 2000
        // and height 800, scrollY must be exactly 1200.
        return (getScrollY() + getHeight()) == computeVerticalScrollRange();
    }

    /**
     * 是否滚动到顶部
     *
     * @return 是否滚动到顶部
     */
    public boolean isAtTop(){
        return getScrollY() == 0;
    }

    /**
     * 触摸事件
     *
     * @param ev 触摸事件
     * @return 是否消费事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Adds nothing to ScrollView's dispatch; the nested logic lives in interception and touch
        // handling.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 事件拦截
     *
     * @param ev 触摸事件
     * @return 拦截标志
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                // 让父类更新内部状态，但按下和抬起时不拦截
                super.onInterceptTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                int horizontal = (int) (ev.getX() - lastInterceptX);
                int vertical = (int) (ev.getY() - lastInterceptY);
                // With no listener, result stays false and moves are never intercepted, leaving
                // the drag to the children.
                if (nestListener != null) {
                    result = nestListener.shouldParentScroll(horizontal, vertical);
                }
                break;
            default:
                break;
        }
        // Recorded for every action, including down, so the first move delta is measured from the
        // touch-down point.
        lastInterceptX = (int) ev.getX();
        lastInterceptY = (int) ev.getY();
        return result;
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
                // When the listener declines, the move never reaches ScrollView, so the content
                // does not scroll for that step. The position is still recorded so the next delta
                // spans one step.
                if (!nestListener.shouldParentScroll(horizontal, vertical)) {
                    lastTouchX = (int) ev.getX();
                    lastTouchY = (int) ev.getY();
                    return false;
                }
            }
        }
        lastTouchX = (int) ev.getX();
        lastTouchY = (int) ev.getY();
        // Down, up and accepted moves reach ScrollView, which does the actual scrolling.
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

}
