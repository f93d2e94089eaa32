/*
 * Binds JoinActivity's title view and routes the back, more and hunt buttons to its onViewClicked,
 * keeping the button views so unbind can detach them.
 */
package com.ralvotro.ytt.module.Join;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

/**
 * 加盟专区
 */
public class JoinActivity_ViewBinding implements Unbinder {
    private JoinActivity target;
    private View moreButton;
    private View backButton;
    private View huntButton;

    public JoinActivity_ViewBinding(final JoinActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is absent from the layout; the message names the
        // field or method being bound.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        backButton = view;
        // DebouncingOnClickListener ignores repeated clicks until the current one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "method 'onViewClicked'");
        moreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        huntButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Single use: a second call throws because the first cleared target; removing the listeners
     * stops the views from calling into the activity.
     */
    @CallSuper
    public void unbind() {
        JoinActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.tvTitleCenter = null;
            backButton.setOnClickListener(null);
            backButton = null;
            moreButton.setOnClickListener(null);
            moreButton = null;
            huntButton.setOnClickListener(null);
            huntButton = null;
        }
    }
}
