/*
 * Binds LadderActivity's annotated fields and click handler to views under a source view. It
 * assigns tvTitleCenter and ivBtnMore, and sends clicks on the more and back buttons to
 * onViewClicked through debouncing listeners. unbind undoes these assignments and listeners once;
 * a second call throws IllegalStateException.
 */
package com.ralvotro.ytt.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class LadderActivity_ViewBinding implements Unbinder {
    private LadderActivity target;

    private View ivBtnMoreView;
    private View ivBtnBackView;

    @UiThread
    public LadderActivity_ViewBinding(final LadderActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups fail with an exception if the id is missing or the view has the wrong
        // type. The quoted text identifies the field in the message.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        // The view is stored so its listener can be removed in unbind.
        ivBtnMoreView = view;
        // The debouncing wrapper drops rapid repeat clicks before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        // The back button is found only to receive a click handler; no field holds it.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        LadderActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;
        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
    }
}
