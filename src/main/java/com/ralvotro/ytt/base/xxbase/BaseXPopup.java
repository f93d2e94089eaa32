package com.ralvotro.ytt.base.xxbase;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.tools.EventListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.Direction;

/**
 * 弹窗封装
 */
public abstract class BaseXPopup extends BasePopupWindow {
    public Activity activity;
    private EventListener viewChangeListener;
    private FrameLayout contentLayout;
    private int popupType = 0;
    private boolean backPressEnabled = true;

    /**
     * Never returns null. When no listener is set, a no-op listener is returned, so callers can
     * fire events without checking.
     */
    public EventListener getViewChangeListener() {
        return viewChangeListener != null ? viewChangeListener : new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {
            }
        };
    }

    public boolean useDefaultAnimation() {
        return false;
    }

    /**
     * Enter animation chosen by popupType: 1 slides from the bottom, 4 from the right, and other
     * types get none unless useDefaultAnimation() is true. The exit animation in x() mirrors these
     * cases.
     */
    @Override
    protected Animation B() {
        if (useDefaultAnimation()) {
            return razerdp.util.animation.b_2.a().c(razerdp.util.animation.e_2.w).f();
        } else if (popupType == 1) {
            return razerdp.util.animation.b_2.a().c(new razerdp.util.animation.e_2().l(Direction.BOTTOM).o(Direction.IDLE)).f();
        } else if (popupType == 4) {
            return razerdp.util.animation.b_2.a().c(new razerdp.util.animation.e_2().l(Direction.RIGHT).o(Direction.IDLE)).f();
        } else {
            return null;
        }
    }

    /**
     * 退出
     */
    public void dismissPopup() {
        h();
    }

    @Override
    protected Animation x() {
        if (useDefaultAnimation()) {
            return razerdp.util.animation.b_2.a().c(razerdp.util.animation.e_2.A).f();
        } else if (popupType == 1) {
            return razerdp.util.animation.b_2.a().c(new razerdp.util.animation.e_2().l(Direction.IDLE).o(Direction.BOTTOM)).f();
        } else if (popupType == 4) {
            return razerdp.util.animation.b_2.a().c(new razerdp.util.animation.e_2().l(Direction.IDLE).o(Direction.RIGHT)).f();
        } else {
            return null;
        }
    }

    /**
     * 启用返回键
     *
     * @param enable true：允许启用返回键
     */
    public void setBackPressEnabled(boolean enable) {
        backPressEnabled = enable;
        i0(backPressEnabled);
    }

    /**
     * The soft input mode constant is passed through unchanged.
     */
    public void setSoftInputMode() {
        d0(655360);
    }

    /**
     * 立即退出
     */
    public void dismissImmediately() {
        // Both calls happen before dismissal, so the popup closes at once without playing its exit
        // animation.
        X(false);
        V(0);
    }

    public void showPopupAtAnchor(View target) {
        f0(target, 589824);
    }

    /**
     * 屏幕宽度比例。如0.8 就是屏幕的宽度的80%
     *
     * @param view
     * @param ratio 比例
     */
    public void setWidthRatio(View view, double ratio) {
        // The width comes from the default display. For example, a 1080-pixel screen with a ratio
        // of 0.8 gives 864. The view must already have layout params.
        int windowWith = ((WindowManager) MyApp.getInstance().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        int newWidth = (int) (windowWith * ratio);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = newWidth;
        view.setLayoutParams(params);
    }

    /**
     * 显示窗口
     */
    public void showPopup() {
        s0();
    }

    public void showPopupAtView(View target) {
        t0(target);
    }

    /**
     * 设置参数
     *
     * @param objects
     */
    public void onParamsReceived(Object... objects) {
    }

    /**
     * Runs once the simple_xpop frame exists. It sizes the content container by popupType,
     * inflates the subclass layout into it and sets the gravity, then calls the init hooks in a
     * fixed order.
     */
    @Override
    public void P(View view) {
        contentLayout = (FrameLayout) k(R.id.simple_xlayout);
        // Types 1 to 3 span the full width with wrapped height. Type 4 is a full-height side panel
        // with wrapped width. Other types keep the layout's own params.
        if (popupType == 1 || popupType == 2 || popupType == 3) {
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        } else if (popupType == 4) {
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
        }
        if (getContentLayoutId() == -1) {
            throw new NullPointerException("---------------------------\u6ca1\u6709\u627e\u5230\u5185\u5bb9\u5c42---------------------------");
        } else {
            View.inflate(l(), getContentLayoutId(), contentLayout);
            if (popupType == 1) n0(Gravity.BOTTOM);
            if (popupType == 2) n0(Gravity.CENTER);
            if (popupType == 3) n0(Gravity.TOP);
            if (popupType == 4) n0(Gravity.RIGHT);
        }
        initViews();
        onInitFinished();
        initData();
        initListeners();
    }

    protected void initViews() {
    }

    protected void onInitFinished() {
    }

    protected void initListeners() {
    }

    protected abstract int getContentLayoutId();

    protected void initData() {
    }

    /**
     * 拦截返回键，包括虚拟按键
     *
     * @return
     */
    @Override
    public boolean s() {
        // When back is disabled, the key goes to the host activity's onBackPressed instead.
        // Returning false tells the popup that it did not consume the key.
        if (!backPressEnabled) {
            l().onBackPressed();
            return false;
        } else {
            return super.s();
        }
    }

    public void setOnViewChangeListener(EventListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    /**
     * @param context
     * @param popupType 弹窗样式
     */
    public BaseXPopup(Context context, int popupType) {
        super(context);
        // The context must be an Activity, or this cast throws. A context that implements
        // EventListener becomes the default view-change listener.
        this.activity = (Activity) context;
        if (context instanceof EventListener) {
            viewChangeListener = (EventListener) context;
        }
        this.popupType = popupType;
        a0(R.layout.simple_xpop);
    }

    /**
     * @param context
     * @param popupType 弹窗样式
     * @param objects
     */
    public BaseXPopup(Context context, int popupType, Object... objects) {
        super(context);
        this.activity = (Activity) context;
        // onParamsReceived runs inside the superclass constructor chain, before popupType and the
        // listener are assigned. Overrides must not read those fields there.
        onParamsReceived(objects);
        if (context instanceof EventListener) {
            this.viewChangeListener = (EventListener) context;
        }
        this.popupType = popupType;
        a0(R.layout.simple_xpop);
    }

    /**
     * @param context
     * @param alignToAnchor
     * @param popupType     弹窗样式
     * @param objects
     */
    public BaseXPopup(Context context, boolean alignToAnchor, int popupType, Object... objects) {
        super(context);
        this.activity = (Activity) context;
        onParamsReceived(objects);
        if (context instanceof EventListener) {
            this.viewChangeListener = (EventListener) context;
        }
        // Anchor alignment is set before the content view is applied, so it is in place before P()
        // lays out the content.
        if (alignToAnchor) {
            o0(GravityMode.ALIGN_TO_ANCHOR_SIDE);
        }
        this.popupType = popupType;
        a0(R.layout.simple_xpop);
    }
}
