/*
 * Butterknife binding for IncrementOrderActivity: it fills the title and radio group fields and
 * sends clicks on the back button and right title text to onViewClicked through debouncing
 * listeners. unbind clears the fields and both listeners, and it throws if called a second time.
 */
package com.ralvotro.ytt.module.increment;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class IncrementOrderActivity_ViewBinding implements Unbinder {
    private IncrementOrderActivity target;
    private View backView;
    private View titleRightView;

    public IncrementOrderActivity_ViewBinding(final IncrementOrderActivity activity, View source) {
        this.target = activity;
        activity.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        activity.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
        // These views are bound only for clicks, so they are kept here for unbind rather than
        // stored on the activity.
        View view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        // Clicks on the right title text reach onViewClicked, whose switch has no case for this
        // id, so they do nothing.
        view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onViewClicked'");
        this.titleRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            IncrementOrderActivity activity = this.target;
            // target is cleared first so a repeated unbind hits the exception above.
            this.target = null;
            activity.tvTitleCenter = null;
            activity.rgType = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
        }
    }
}
