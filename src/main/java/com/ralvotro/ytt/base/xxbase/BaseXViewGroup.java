/*
 * Gives custom compound views one setup path. Every constructor calls setup, which takes a default
 * event listener from the context, runs the data hooks, and inflates the layout through the
 * overridable inflateLayout. It then runs the view hooks and the listener hooks. All of this
 * happens inside the FrameLayout constructor, so it runs before the subclass constructor body and
 * before subclass field initializers.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvotro.ytt.tools.EventListener;

/**
 * 自定义组合控件基类
 * <p>
 * Each constructor inflates getLayoutId() into this FrameLayout and runs the init hooks in a fixed
 * order: the data hooks (init, initialize, onInit, onInitContext, initData, onPrepare) before the
 * layout exists, so adapters and lists are ready; then the view hooks (findViews, bindViews,
 * initView, initViews, setupRecyclerView); then the listener hooks (initListener, initListeners,
 * bindListeners, setListeners, initEvents, bindEvents).
 */
public abstract class BaseXViewGroup extends FrameLayout implements View.OnClickListener {
    /**
     * Taken from the context in setup and replaced by setOnViewChangeListener; it may stay null.
     */
    private EventListener viewChangeListener;

    public BaseXViewGroup(Context context) {
        super(context);
        // All three constructors end in setup, so the hooks run exactly once whether the view is
        // built from code or from XML.
        setup(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public BaseXViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * The hooks run before the subclass constructor finishes. A subclass field assigned in a hook
     * must therefore have no initializer, or that initializer overwrites the value after setup
     * returns. Likewise, fields set in the subclass constructor are still unset inside the hooks.
     */
    private void setup(Context context) {
        // A context that implements EventListener becomes the default view-change listener, as in
        // BaseXPopup.
        if (context instanceof EventListener) {
            viewChangeListener = (EventListener) context;
        }
        init(context);
        initialize(context);
        onInit(context);
        onInitContext(context);
        initData(context);
        onPrepare();

        int layoutId = getLayoutId();
        // Zero skips inflation but still runs the view and listener hooks, which then find no
        // child views.
        if (layoutId != 0) {
            inflateLayout(layoutId);
        }

        findViews();
        bindViews();
        initView();
        initViews();
        setupRecyclerView();

        initListener();
        initListeners();
        bindListeners();
        setListeners();
        initEvents();
        bindEvents();
    }

    /**
     * 布局id
     */
    protected abstract int getLayoutId();

    /**
     * Inflates the layout into this view. BaseXViewLoadingGroup overrides it to wrap the content
     * with its state views.
     */
    protected void inflateLayout(int layoutId) {
        // With this as the root, View.inflate attaches the layout as a child of this FrameLayout
        // and applies its XML layout attributes.
        inflate(getContext(), layoutId, this);
    }

    protected void init(Context context) {
    }

    protected void initialize(Context context) {
    }

    protected void onInit(Context context) {
    }

    protected void onInitContext(Context context) {
    }

    /**
     * 初始化数据，在布局加载之前调用
     */
    protected void initData(Context context) {
    }

    protected void onPrepare() {
    }

    protected void findViews() {
    }

    protected void bindViews() {
    }

    /**
     * 初始化视图，在布局加载之后调用
     */
    protected void initView() {
    }

    protected void initViews() {
    }

    protected void setupRecyclerView() {
    }

    /**
     * 初始化监听，在视图初始化之后调用
     */
    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void initEvents() {
    }

    protected void bindEvents() {
    }

    /**
     * Makes this view the click listener of every given view; the clicks arrive in onClick.
     */
    public void setOnClick(View... views) {
        // Null entries are skipped, so results of lookups that found nothing can be passed
        // straight in.
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    public void setOnViewChangeListener(EventListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    /**
     * Never returns null. When no listener is set, a no-op listener is returned, so callers can
     * fire events without checking.
     */
    public EventListener getListener() {
        // While no listener is set, each call builds a new no-op, so the returned object is not
        // stable between calls.
        return viewChangeListener != null ? viewChangeListener : new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {
            }
        };
    }
}
