/*
 * Overlay layout that shows one of four state views — loading, empty, error or retry — over its
 * content, or none of them. A LoadStyle builds the views when attached and hands them to
 * setStateViews. The LoadStyle also decides whether a failure counts as a network failure and
 * fills in the empty or fail view before it is shown. setLoad swaps in a different style, and the
 * show* methods switch visibility so that at most one state view is visible.
 */
package com.ralvotro.ytt.base.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import loadstyle.DefaultLoadStyle;
import loadstyle.LoadStyle;

import listener.LoadRefreshListener;

import res.StyleableIds;

public final class LoadView extends RelativeLayout {
    protected View loadView;
    protected View emptyView;
    protected View errorView;
    protected View retryView;
    private LoadStyle loadStyle;
    /**
     * Null means no background was chosen, and state views keep their own backgrounds.
     */
    private Integer backgroundColor;
    public LoadRefreshListener refreshListener;//刷新监听

    public LoadView(Context context) {
        super(context);
        initLoad();
    }

    /**
     * Only the constructors that receive an AttributeSet read XML attributes.
     */
    public LoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initLoad();
    }

    public LoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initLoad();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LoadView);
        if (a != null) {
            // Only styleable index 0 is read, and only when present, so a missing attribute leaves
            // backgroundColor null.
            if (a.hasValue(0)) {
                this.backgroundColor = a.getColor(0,
                        Color.parseColor("#ffffff"));
            }
        }
    }

    private void initLoad() {
        loadStyle = new DefaultLoadStyle();
        loadStyle.attach(this);
    }

    private void setViewBackgroundColor(View v) {
        if (null != v && backgroundColor != null) {
            v.setBackgroundColor(backgroundColor);
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
        setViewBackgroundColor(loadView);
        setViewBackgroundColor(retryView);
        setViewBackgroundColor(errorView);
    }

    /**
     * Removes every existing state view before attaching the new style. backgroundColor is cleared
     * after attach, so later setStateViews calls apply no color until setBackgroundColor is called
     * again.
     */
    public synchronized void setLoad(LoadStyle loadStyle) {
        if (this.loadView != null) {
            removeView(loadView);
            loadView = null;
        }
        if (this.emptyView != null) {
            removeView(emptyView);
            emptyView = null;
        }
        if (this.errorView != null) {
            removeView(errorView);
            errorView = null;
        }
        if (this.retryView != null) {
            removeView(retryView);
            retryView = null;
        }

        this.loadStyle = loadStyle;
        this.loadStyle.attach(this);
        backgroundColor = null;
    }

    public void setLoadRefresh(LoadRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Called by the attached LoadStyle with the views it built. They lie over the content, hidden
     * until a show* method picks one.
     */
    public void setStateViews(View loadView, View emptyView, View errorView, View retryView) {
        this.loadView = addStateView(loadView);
        this.emptyView = addStateView(emptyView);
        this.errorView = addStateView(errorView);
        this.retryView = addStateView(retryView);
        setViewBackgroundColor(this.loadView);
        setViewBackgroundColor(this.retryView);
        setViewBackgroundColor(this.errorView);
    }

    private View addStateView(View view) {
        if (view != null) {
            view.setVisibility(GONE);
            // Each state view fills the whole layout so it covers the content completely.
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        return view;
    }

    private void showOnly(View shown) {
        // Null entries are skipped, so a style may omit any of the four views.
        for (View view : new View[]{loadView, emptyView, errorView, retryView}) {
            if (view != null) {
                view.setVisibility(view == shown ? VISIBLE : GONE);
            }
        }
        if (shown != null) {
            // Bringing it to the front keeps it above content children added after it.
            shown.bringToFront();
        }
    }

    public void showLoading() {
        showOnly(loadView);
    }

    public void showContent() {
        showOnly(null);
    }

    /**
     * @param reason passed to the style, which may show it (a CharSequence replaces the text)
     */
    public void showEmpty(Object reason) {
        loadStyle.onShowEmpty(emptyView, reason);
        showOnly(emptyView);
    }

    /**
     * Shows the retry view when there is no network, else the error view.
     */
    public void showError(Object reason) {
        // The retry view is used only if the style built one and reports a network failure;
        // otherwise the error view is used. If that is null, nothing is shown.
        boolean isNetwork = retryView != null && loadStyle.isNetworkFailure(getContext());
        View failView = isNetwork ? retryView : errorView;
        loadStyle.onShowFail(failView, isNetwork, reason);
        showOnly(failView);
    }

    /**
     * Hides every state view, as after setLoad.
     */
    public void reset() {
        showOnly(null);
    }
}
