/*
 * Stacks the layout, a loading cover, an empty view and an error view in one FrameLayout, with
 * switchTo as the one place that sets their visibilities. inflateLayout builds the stack during
 * the base constructor and starts in STATE_CONTENT. The public show and hide methods only choose a
 * state, and getState reports the last state chosen.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.BaseLoadingView;

/**
 * 带加载状态的组合控件
 * <p>
 * The layout of getLayoutId() goes into a content frame; a loading, an empty and an error view
 * lie over it. Exactly one of the four is shown at a time: the content at first, then whichever
 * show* method ran last. While another state is shown the content stays INVISIBLE, so the view
 * keeps its size.
 */
public abstract class BaseXViewLoadingGroup extends BaseXViewGroup {
    /**
     * getState returns one of these values, and switchTo compares each view against one of them.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    // These fields are set from inflateLayout, which runs inside the superclass constructor, so
    // they must not have initializers (an initializer would reset them afterwards).
    private FrameLayout contentView;
    private BaseLoadingView loadingView;
    private View emptyView;
    private View errorView;
    private int state;

    public BaseXViewLoadingGroup(Context context) {
        super(context);
    }

    public BaseXViewLoadingGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseXViewLoadingGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs before the view hooks, so showLoading() may already be called from initViews().
     */
    @Override
    protected void inflateLayout(int layoutId) {
        // Wrapping the layout in its own frame lets switchTo hide the whole content with a single
        // visibility change.
        contentView = new FrameLayout(getContext());
        inflate(getContext(), layoutId, contentView);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingView = new BaseLoadingView(getContext());
        // The loading cover swallows taps so the content below cannot be used while it loads.
        loadingView.setDismissOnClick(true);
        // Children are added in drawing order, so later views lie over earlier ones: error over
        // empty, empty over loading, loading over content.
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Inflated with no parent, so its root's XML layout attributes are dropped and replaced by
        // the MATCH_PARENT params passed to addView.
        emptyView = inflate(getContext(), R.layout.simple_empty_view, null);
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        errorView = createErrorView();
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Hides the three covers right after they are added, so the view starts on its content.
        switchTo(STATE_CONTENT);
    }

    private View createErrorView() {
        TextView textView = new TextView(getContext());
        textView.setText("加载失败");
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        // Clickable, so taps on the error cover do not reach the content below.
        textView.setClickable(true);
        return textView;
    }

    private void switchTo(int newState) {
        // Stored before the null check, so getState reflects the request even when no layout was
        // inflated.
        state = newState;
        if (contentView == null) {
            // No layout (getLayoutId() returned 0): there is nothing to switch.
            return;
        }
        // Example: showError() leaves content INVISIBLE, loading GONE, empty GONE and error
        // VISIBLE.
        contentView.setVisibility(newState == STATE_CONTENT ? VISIBLE : INVISIBLE);
        loadingView.setVisibility(newState == STATE_LOADING ? VISIBLE : GONE);
        emptyView.setVisibility(newState == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(newState == STATE_ERROR ? VISIBLE : GONE);
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        switchTo(STATE_LOADING);
    }

    /**
     * 隐藏加载，显示内容
     */
    public void hideLoading() {
        // Switches to the content from any state, including empty or error, not only from loading.
        switchTo(STATE_CONTENT);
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

    public int getState() {
        return state;
    }

    /**
     * Returns null when getLayoutId() returned 0, as do the other three view getters.
     */
    public View getContentView() {
        return contentView;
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
}
