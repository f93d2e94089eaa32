package com.ralvotro.ytt.base.load;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import loadstyle.DefaultLoadStyle;
import loadstyle.LoadStyle;

import refresh.LoadRefreshListener;

import res.StyleableIds;

/**
 * Container for load, empty, error and retry views supplied by a LoadStyle; the style attached
 * last owns these child views.
 */
public final class LoadView extends RelativeLayout {
    protected View loadView;
    protected View emptyView;
    protected View errorView;
    protected View retryView;
    private LoadStyle loadStyle;
    private Integer backgroundColor;
    public LoadRefreshListener refreshListener;//刷新监听

    public LoadView(Context context) {
        super(context);
        initLoad();
    }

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
            // The background color is stored only when the attribute is set; otherwise it stays
            // null and child views keep their own backgrounds.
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
        // Overrides the container's own background: the color goes to the load, retry and error
        // views, not to this layout, and the empty view is left as is.
        this.backgroundColor = color;
        setViewBackgroundColor(loadView);
        setViewBackgroundColor(retryView);
        setViewBackgroundColor(errorView);
    }

    /**
     * Swapping styles first removes every child view the previous style added, so the new style
     * starts on an empty container.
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
        // A color set earlier is dropped after a style swap; call setBackgroundColor again to
        // apply it to the new views.
        backgroundColor = null;
    }

    public void setLoadRefresh(LoadRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
