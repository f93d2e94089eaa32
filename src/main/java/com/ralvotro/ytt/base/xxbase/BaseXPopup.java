/*
 * Wraps the library's BasePopupWindow so that subclasses supply only a content layout and a popup
 * type. Each constructor casts the context to Activity, adopts it as viewChangeListener if it
 * implements EventListener, stores popupType, and sets simple_xpop as the outer layout.
 * onViewCreated sizes the simple_xlayout frame and picks the gravity from popupType (1 bottom, 2
 * center, 3 top, 4 right), inflates the content, and then calls initViews, onInitFinished,
 * initData and initListeners in that order. The show and dismiss animations depend on
 * useDefaultAnimation() first and on popupType second.
 */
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
    /**
     * Types 1 to 4 choose size, gravity and, for 1 and 4, a slide animation. Any other value keeps
     * the layout as inflated and the popup appears without an animation.
     */
    private int popupType = 0;
    private boolean backPressEnabled = true;

    /**
     * When no listener is set, a new no-op listener is returned, so callers can fire events
     * without a null check.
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

    @Override
    protected Animation onCreateShowAnimation() {
        // useDefaultAnimation() takes precedence over popupType. Types 2 and 3, and any other
        // type, get a null animation.
        if (useDefaultAnimation()) {
            return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_BOTTOM).toShow();
        } else if (popupType == 1) {
            return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(new razerdp.util.animation.TranslationConfig().from(Direction.BOTTOM).to(Direction.IDLE)).toShow();
        } else if (popupType == 4) {
            return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(new razerdp.util.animation.TranslationConfig().from(Direction.RIGHT).to(Direction.IDLE)).toShow();
        } else {
            return null;
        }
    }

    /**
     * 退出
     */
    public void dismissPopup() {
        dismiss();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        if (useDefaultAnimation()) {
            return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_BOTTOM).toShow();
        } else if (popupType == 1) {
            return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(new razerdp.util.animation.TranslationConfig().from(Direction.IDLE).to(Direction.BOTTOM)).toShow();
        } else if (popupType == 4) {
            return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(new razerdp.util.animation.TranslationConfig().from(Direction.IDLE).to(Direction.RIGHT)).toShow();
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
        // One flag governs both the back key handling and dismissal on an outside tap.
        backPressEnabled = enable;
        setOutSideDismiss(backPressEnabled);
    }

    public void setSoftInputMode() {
        setKeyboardAdaptionMode(655360);
    }

    /**
     * 立即退出
     */
    public void dismissImmediately() {
        setBlurBackgroundEnable(false);
        setBackground(0);
    }

    public void showPopupAtAnchor(View target) {
        setKeyboardAdaptionMode(target, 589824);
    }

    /**
     * 屏幕宽度比例。如0.8 就是屏幕的宽度的80%
     *
     * @param view
     * @param ratio 比例
     */
    public void setWidthRatio(View view, double ratio) {
        // Width is the screen width times the ratio, truncated. For example 1080 × 0.8 = 864. The
        // view must already have layout params.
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
        showPopupWindow();
    }

    public void showPopupAtView(View target) {
        showPopupWindow(target);
    }

    /**
     * 设置参数
     *
     * @param objects
     */
    public void onParamsReceived(Object... objects) {
    }

    @Override
    public void onViewCreated(View view) {
        contentLayout = (FrameLayout) findViewById(R.id.simple_xlayout);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: types 1 to 3 fill the width and wrap the
        // height, and type 4 wraps the width and fills the height.
        if (popupType == 1 || popupType == 2 || popupType == 3) {
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));
        } else if (popupType == 4) {
            contentLayout.setLayoutParams(new RelativeLayout.LayoutParams(-2, -1));
        }
        // A content layout id of -1 throws before anything is inflated or any hook runs.
        if (getContentLayoutId() == -1) {
            throw new NullPointerException("---------------------------\u6ca1\u6709\u627e\u5230\u5185\u5bb9\u5c42---------------------------");
        } else {
            // Inflates the content directly into the frame, so the frame sized above holds it.
            View.inflate(getContext(), getContentLayoutId(), contentLayout);
            if (popupType == 1) setPopupGravity(Gravity.BOTTOM);
            if (popupType == 2) setPopupGravity(Gravity.CENTER);
            if (popupType == 3) setPopupGravity(Gravity.TOP);
            if (popupType == 4) setPopupGravity(Gravity.RIGHT);
        }
        // The hooks run after the content is inflated, so they can look up its views.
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
    public boolean onBackPressed() {
        // When back is disabled, the back press is passed to the host from getContext() and false
        // is returned. Otherwise the library's default handling applies.
        if (!backPressEnabled) {
            getContext().onBackPressed();
            return false;
        } else {
            return super.onBackPressed();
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
        // The context must be an Activity, or the cast throws.
        this.activity = (Activity) context;
        if (context instanceof EventListener) {
            viewChangeListener = (EventListener) context;
        }
        // popupType has to be set before the content view is set up, because onViewCreated picks
        // sizes and gravity from it.
        this.popupType = popupType;
        setContentView(R.layout.simple_xpop);
    }

    /**
     * @param context
     * @param popupType 弹窗样式
     * @param objects
     */
    public BaseXPopup(Context context, int popupType, Object... objects) {
        super(context);
        this.activity = (Activity) context;
        // onParamsReceived runs before popupType and the listener are assigned, so an override
        // sees popupType still at 0.
        onParamsReceived(objects);
        if (context instanceof EventListener) {
            this.viewChangeListener = (EventListener) context;
        }
        this.popupType = popupType;
        setContentView(R.layout.simple_xpop);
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
        // Anchor-side alignment is chosen before the content view is set up. Without it the
        // library's default gravity mode applies.
        if (alignToAnchor) {
            setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE);
        }
        this.popupType = popupType;
        setContentView(R.layout.simple_xpop);
    }
}
