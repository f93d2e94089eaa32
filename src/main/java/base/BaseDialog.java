/*
 * Subclasses supply only the layout id and override whichever empty hooks they need; the base
 * class owns the window setup and the call order.
 */
package base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog built from a layout: on creation it shows getLayoutId() across the full width at
 * the bottom of the screen, then calls initView, onInit, initViews and initData in that order
 * (onInit may use the views initView found).
 * onRelease runs when the dialog leaves the window.
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content goes in before the hooks run, so they can find its views.
        setContentView(getLayoutId());
        Window window = getWindow();
        // Without a window, the dialog keeps the size and position its theme gives it.
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
        initView();
        onInit();
        initViews();
        initData();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs after the base detach, each time the dialog leaves the window.
        onRelease();
    }

    /**
     * The empty defaults let a subclass override only the hooks it uses.
     */
    protected void onInit() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected void onRelease() {
    }
}
