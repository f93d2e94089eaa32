/*
 * A draggable picture-in-picture overlay window for the live player. onInitContext builds the
 * WindowManager parameters: a non-focusable overlay anchored top-left, 200dp tall and 9/16 of that
 * wide, placed at the stored coordinates. onInterceptTouchEvent records the touch-down point and
 * takes over the gesture once movement passes touch slop; onTouchEvent then moves the window by
 * updating those parameters. Tapping the body reopens HorizontalPlayActivity when LivePlayManager
 * has room data, and otherwise closes and releases through LivePlayManager, as the clear button
 * always does. removeFromWindow detaches the view from the window.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.tool;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_zb.HorizontalPlayActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ScreenUtils;

/**
 * 画中画 Window类
 */
public class FloatView extends BaseXViewGroup {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    /**
     * These raw screen coordinates from ACTION_DOWN are used only to measure drag distance against
     * touch slop.
     */
    private int downRawX;
    private int downRawY;
    /**
     * These fields have two uses. First they hold the starting window position that
     * createLayoutParams copies. After each touch-down they hold the finger's offset inside the
     * view, which onTouchEvent subtracts during moves.
     */
    private int touchOffsetX;
    private int touchOffsetY;

    private RelativeLayout liveLayout;
    private FrameLayout liveContainer;
    private ImageView clearButton;

    public FloatView(Context context, int initLeft, int initTop) {
        super(context);
        touchOffsetX = initLeft;
        touchOffsetY = initTop;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.float_live_view;
    }

    private void createLayoutParams() {
        // The application context keeps the window manager independent of any activity.
        windowManager = ScreenUtils.getWindowManager(getContext().getApplicationContext());
        layoutParams = new WindowManager.LayoutParams();
        // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        layoutParams.format = PixelFormat.TRANSLUCENT;
        // A non-focusable window leaves key input with the app window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        //进入退出动画
        layoutParams.windowAnimations = R.style.FloatWindowAnimation;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int windowTotalWidth = ScreenUtils.dpToPx(getContext(), 200); //浮窗高度200dp，宽度按9:16计算
        // Integer math truncates. For example, 200dp at 3x density is 600px tall, and 600 * 9 / 16
        // gives a width of 337.
        layoutParams.width = windowTotalWidth * 9 / 16;
        layoutParams.height = windowTotalWidth;
        // Because gravity is LEFT | TOP, x and y are offsets from the top-left of the screen area.
        layoutParams.x = touchOffsetX;
        layoutParams.y = touchOffsetY;
    }

    @Override
    public void onInitContext(Context context) {
        super.onInitContext(context);
        // The parameters must exist before any touch or removeFromWindow call, since both use
        // windowManager and layoutParams.
        createLayoutParams();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        liveContainer = findViewById(R.id.float_live);
        clearButton   = findViewById(R.id.float_clear);
        liveLayout    = findViewById(R.id.float_live_lyout);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        liveLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // With no room data there is nothing to return to, so the tap tears down the
                // overlay and the player instead of opening the activity.
                if(LivePlayManager.getInstance().getVideoDel() == null){
                    LivePlayManager.getInstance().closeFloat();
                    LivePlayManager.getInstance().release();
                    return;
                }
                HorizontalPlayActivity.start2(getContext());
            }
        });

        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                LivePlayManager.getInstance().closeFloat();
                LivePlayManager.getInstance().release();
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int actionMasked = ev.getAction();
        switch (actionMasked) {
            case MotionEvent.ACTION_DOWN:
                downRawX = (int) ev.getRawX();
                downRawY = (int) ev.getRawY();
                // The Y offset also adds the status bar height, so the y computed in onTouchEvent
                // is that much smaller than raw Y minus the in-view touch point.
                touchOffsetX = (int) ev.getX();
                //这里需要加上状态栏高度
                touchOffsetY = (int) (ev.getY() + ScreenUtils.getStatusBarHeight(getContext()));
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getRawX() - downRawX);
                float dy = Math.abs(ev.getRawY() - downRawY);
                //增加滑动判定，如果移动距离大于滑动临界值，就拦截事件，不再向子view分发
                int scaledTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                // Once either axis passes slop, returning true makes children such as the buttons
                // get a cancel, and later moves reach onTouchEvent. For example, with a 24px slop,
                // a 10px wobble still counts as a click.
                if (dx > scaledTouchSlop || dy > scaledTouchSlop) {
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE) {
            int nowX = (int) event.getRawX();
            int nowY = (int) event.getRawY();
            //移动时通过windowManager更新布局位置
            layoutParams.x = nowX - touchOffsetX;
            layoutParams.y = nowY - touchOffsetY;
            windowManager.updateViewLayout(this, layoutParams);
        }
        return super.onTouchEvent(event);
    }

    /**
     * 清除布局元素
     */
    public void clearLiveContainer(){
        if(liveContainer != null){
            // Detaching the children lets each one be added to another parent, since a view can
            // have only one.
            liveContainer.removeAllViews();
        }
    }

    /**
     * 移除window
     *
     * @return 返回是否移除成功
     */
    public boolean removeFromWindow() {
        if (windowManager != null) {
            // On KitKat and later, true means the view was attached and has now been removed.
            // Earlier releases return true even when there was no parent, and false only if
            // removal throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (isAttachedToWindow()) {
                    windowManager.removeViewImmediate(this);
                    return true;
                } else {
                    return false;
                }
            } else {
                try {
                    if (getParent() != null) {
                        windowManager.removeViewImmediate(this);
                    }
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }
        }
        // Returns false when the window parameters were never created.
        return false;
    }
}
