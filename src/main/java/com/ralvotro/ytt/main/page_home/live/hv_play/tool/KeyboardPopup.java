/*
 * Measures soft-keyboard height with a transparent popup that has zero width and full height and
 * resizes with the input method. Each global layout of its anchor compares the current visible
 * bottom with the largest bottom seen so far, and reports the difference to the listener. Callers
 * attach a listener and call show(); show posts the popup so it is added after the activity's
 * decor view can host it.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.tool;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * 键盘监听工具类
 */
public class KeyboardPopup extends PopupWindow implements ViewTreeObserver.OnGlobalLayoutListener {

    private Activity activity;
    private View anchorView;

    // 记录可视区域底部的最大值
    private int maxBottom;

    // 键盘监听事件
    private KeyboardListener listener;

    /**
     * 监听键盘是否打开
     */
    public KeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;

        // The empty view is the popup's only content. Its window's visible frame is what gets
        // measured.
        anchorView = new View(activity);
        setContentView(anchorView);

        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(this);

        setBackgroundDrawable(new ColorDrawable(0));
        // Zero width takes up no screen area, while MATCH_PARENT height lets the keyboard resize
        // the popup.
        setWidth(0);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Together these make the popup resize when the keyboard opens, so its visible bottom
        // moves up by the keyboard height.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
    }

    /**
     * 显示PopupWindow
     */
    public KeyboardPopup show() {
        if (!isShowing()) {
            final View decorView = activity.getWindow().getDecorView();
            // Posting defers showAtLocation until the decor view runs its queue; showing before
            // the activity window has a token fails.
            decorView.post(new Runnable() {
                @Override
                public void run() {
                    showAtLocation(decorView, Gravity.NO_GRAVITY, 0, 0);
                }
            });

        }
        return this;
    }

    /**
     * 设置键盘监听
     */
    public KeyboardPopup setListener(KeyboardListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 当界面变化时回调
     */
    @Override
    public void onGlobalLayout() {
        Rect rect = new Rect();

        anchorView.getWindowVisibleDisplayFrame(rect);
        int bottom = rect.bottom;
        // maxBottom starts at 0 and grows to the tallest frame seen. If the keyboard is already
        // open at the first layout, it reports 0 until a taller frame appears.
        if (bottom > maxBottom) {
            maxBottom = bottom;
        }
        //可视区域底部最大值-当前可视区域底部=键盘高度
        int keyboard = maxBottom - bottom;

        if (null != listener) {
            // Called on every global layout, even when the height has not changed.
            listener.onKeyboardHeightChanged(keyboard);
        }
    }

    public interface KeyboardListener {
        void onKeyboardHeightChanged(int height);
    }
}
