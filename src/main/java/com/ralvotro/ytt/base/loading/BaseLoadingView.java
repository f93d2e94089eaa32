/*
 * Full-size frame that inflates the loading-view layout. It can swallow taps on itself:
 * setDismissOnClick(true) registers the view as its own click listener, and onClick is empty, so
 * taps are taken and do nothing.
 */
package com.ralvotro.ytt.base.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvotro.ytt.R;

public class BaseLoadingView extends FrameLayout implements View.OnClickListener {
    public BaseLoadingView(Context context) {
        super(context);
        initView();
    }

    public BaseLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.activity_loading_view, this);
    }

    /**
     * 设置是否拦截点击事件
     */
    public void setDismissOnClick(boolean dismissWhenTouchOutside) {
        if (dismissWhenTouchOutside) {
            // Registering a listener makes the view clickable, so it consumes taps instead of
            // passing them to views below.
            setOnClickListener(this);
        } else {
            setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View v) {

    }
}
