/*
 * Runs a small state machine in one FrameLayout. Each show* call funnels into switchTo, which
 * builds the state view lazily, makes it the only visible state view, and then hides or restores
 * the content. State views are children of the same layout and are told apart from content by
 * identity in isStateView. A new OnLoadMutualListener discards the built views and rebuilds the
 * current one.
 */
package com.lornelio.xbase.ui.load;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import load.LoadMutualListener;

/**
 * 加载状态容器
 * <p>
 * The children declared in the layout are the content. The loading, empty, error and reload views
 * come from the OnLoadMutualListener (or the standard LoadMutualListener where it gives none), are
 * built when first shown and lie over the content. Exactly one state is shown at a time: the
 * content at first, then whichever show* method ran last. While loading, empty or error is shown,
 * the content children that were visible are made INVISIBLE, and they come back with
 * showContent(); showReload() keeps the content visible under the reload view. Tapping the empty or
 * error view calls the OnLoadRefreshListener.
 */
public class DefaultLoadView extends FrameLayout {
    /**
     * State codes returned by getState; STATE_CONTENT is the starting state.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;
    public static final int STATE_RELOAD = 4;

    /**
     * Content children this class made INVISIBLE. Only these are shown again, so a child hidden by
     * other code beforehand stays hidden.
     */
    private final List<View> hiddenContent = new ArrayList<>();
    private OnLoadRefreshListener refreshListener;
    private OnLoadMutualListener mutualListener;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View reloadView;
    /**
     * Null until setLoadBackgroundColor is called, so state views keep their own background until
     * a color is set.
     */
    private Integer loadBackgroundColor;
    private int state = STATE_CONTENT;

    public DefaultLoadView(Context context) {
        super(context);
    }

    public DefaultLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultLoadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoadRefresh(OnLoadRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Views already built from an earlier listener are dropped, so the next show* uses the new one.
     */
    public void setLoadMutual(OnLoadMutualListener mutualListener) {
        this.mutualListener = mutualListener;
        loadingView = removeStateView(loadingView);
        emptyView = removeStateView(emptyView);
        errorView = removeStateView(errorView);
        reloadView = removeStateView(reloadView);
        // Rebuilds the visible state view at once from the new listener; in the content state,
        // nothing is built until the next show* call.
        if (state != STATE_CONTENT) {
            switchTo(state);
        }
    }

    /**
     * Background of the loading, empty and error views.
     */
    public void setLoadBackgroundColor(int color) {
        // Applied to the views built so far, and by addStateView to later ones; the reload view is
        // left out both times.
        loadBackgroundColor = color;
        applyBackground(loadingView);
        applyBackground(emptyView);
        applyBackground(errorView);
    }

    public void showLoading() {
        switchTo(STATE_LOADING);
    }

    public void showContent() {
        switchTo(STATE_CONTENT);
    }

    public void showEmpty() {
        switchTo(STATE_EMPTY);
    }

    public void showError() {
        switchTo(STATE_ERROR);
    }

    /**
     * The error view, for a request that failed for want of a network.
     */
    public void showNetError() {
        switchTo(STATE_ERROR);
    }

    /**
     * Loading again over the content that is already shown.
     */
    public void showReload() {
        switchTo(STATE_RELOAD);
    }

    public int getState() {
        return state;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    private void switchTo(int newState) {
        state = newState;
        View shown = null;
        switch (newState) {
            case STATE_LOADING:
                if (loadingView == null) {
                    // Flags: loading gets the background but no click; empty and error both
                    // refresh on click and get the background; reload gets neither and lies over
                    // the still-visible content.
                    loadingView = addStateView(createLoadingView(), false, true);
                }
                shown = loadingView;
                break;
            case STATE_EMPTY:
                if (emptyView == null) {
                    emptyView = addStateView(createEmptyView(), true, true);
                }
                shown = emptyView;
                break;
            case STATE_ERROR:
                if (errorView == null) {
                    errorView = addStateView(createErrorView(), true, true);
                }
                shown = errorView;
                break;
            case STATE_RELOAD:
                if (reloadView == null) {
                    reloadView = addStateView(createReloadView(), false, false);
                }
                shown = reloadView;
                break;
            default:
                break;
        }
        // Every built state view is set each time, so any switch leaves at most one state view
        // visible; for STATE_CONTENT, shown stays null and all of them go GONE.
        setStateVisible(loadingView, shown);
        setStateVisible(emptyView, shown);
        setStateVisible(errorView, shown);
        setStateVisible(reloadView, shown);
        // Example: content to loading hides the visible content children; loading to empty finds
        // them already INVISIBLE and records none twice; empty to reload or content shows them
        // again.
        if (newState == STATE_CONTENT || newState == STATE_RELOAD) {
            restoreContent();
        } else {
            hideContent();
        }
    }

    private void setStateVisible(View view, View shown) {
        if (view != null) {
            view.setVisibility(view == shown ? VISIBLE : GONE);
        }
    }

    private boolean isStateView(View view) {
        return view == loadingView || view == emptyView || view == errorView || view == reloadView;
    }

    private void hideContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only children that are VISIBLE now are taken, so a repeated hide adds no child twice
            // to hiddenContent.
            if (!isStateView(child) && child.getVisibility() == VISIBLE) {
                child.setVisibility(INVISIBLE);
                hiddenContent.add(child);
            }
        }
    }

    private void restoreContent() {
        for (View child : hiddenContent) {
            // Skips a child that was removed from this layout or given another visibility in the
            // meantime.
            if (child.getParent() == this && child.getVisibility() == INVISIBLE) {
                child.setVisibility(VISIBLE);
            }
        }
        // Cleared, so the next hide starts a fresh record.
        hiddenContent.clear();
    }

    private View createLoadingView() {
        View view = mutualListener == null ? null : mutualListener.getLoadingView(this);
        // A new standard LoadMutualListener is made for each fallback view and is not kept.
        return view != null ? view : new LoadMutualListener(getContext()).getLoadingView(this);
    }

    private View createEmptyView() {
        View view = null;
        if (mutualListener != null) {
            view = mutualListener.getEmptyView(this);
            if (view == null) {
                // The empty state has two hooks: getEmptyView first, then createEmptyView if that
                // gives null, then the standard view.
                view = mutualListener.createEmptyView(this);
            }
        }
        return view != null ? view : new LoadMutualListener(getContext()).getEmptyView(this);
    }

    private View createErrorView() {
        View view = mutualListener == null ? null : mutualListener.getErrorView(this);
        return view != null ? view : new LoadMutualListener(getContext()).getErrorView(this);
    }

    private View createReloadView() {
        View view = mutualListener == null ? null : mutualListener.getRefreshView(this);
        return view != null ? view : new LoadMutualListener(getContext()).getRefreshView(this);
    }

    private View addStateView(View view, boolean refreshOnClick, boolean withBackground) {
        // A factory may return a view that already has a parent; it is detached first, because
        // addView rejects a view that has one.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // Added last and at full size, so FrameLayout draws it over the content.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (refreshOnClick) {
            // refreshListener is read at tap time, so setLoadRefresh may come before or after the
            // view is built.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            });
        }
        if (withBackground) {
            applyBackground(view);
        }
        return view;
    }

    private View removeStateView(View view) {
        if (view != null) {
            removeView(view);
        }
        // Always returns null, so the caller clears its field in the same statement.
        return null;
    }

    private void applyBackground(View view) {
        if (view != null && loadBackgroundColor != null) {
            view.setBackgroundColor(loadBackgroundColor);
        }
    }
}
