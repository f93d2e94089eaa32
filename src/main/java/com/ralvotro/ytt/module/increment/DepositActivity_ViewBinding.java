/*
 * Butterknife binding for DepositActivity: the constructor looks up the two title views, stores
 * them in the activity's fields, and routes clicks on the right title text and the back button to
 * onViewClicked. unbind reverses this once, clearing both the fields and the listeners.
 */
package com.ralvotro.ytt.module.increment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DepositActivity_ViewBinding implements Unbinder {
    private DepositActivity target;
    private View titleRightView;
    private View backView;

    public DepositActivity_ViewBinding(final DepositActivity activity, View source) {
        this.target = activity;
        activity.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The right title text is both a field and a click target, so one required lookup serves
        // both and castView checks its type.
        View view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight' and method 'onViewClicked'");
        activity.tvTitleRight = Utils.castView(view, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
        this.titleRightView = view;
        // The debouncing listener drops repeat clicks arriving in quick succession, so a double
        // tap triggers the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    public void unbind() {
        // A null target means unbind already ran, so calling it a second time throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            DepositActivity activity = this.target;
            this.target = null;
            activity.tvTitleCenter = null;
            activity.tvTitleRight = null;
            this.titleRightView.setOnClickListener(null);
            this.titleRightView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
        }
    }
}
