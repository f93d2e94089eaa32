/*
 * Connects PromotionsAreaActivity's annotated fields and click handler to the views of its layout.
 * ButterKnife.bind(this) in initPage leads to this constructor, which looks up the title text, the
 * more button and the back button by id and fails if any is absent. Both buttons get debouncing
 * listeners that forward to onViewClicked. unbind reverses this once: it clears the fields and
 * listeners, and it throws if called a second time.
 */
package com.ralvotro.ytt.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PromotionsAreaActivity_ViewBinding implements Unbinder {
    private PromotionsAreaActivity target;

    private View ivBtnMoreView;
    private View ivBtnBackView;

    public PromotionsAreaActivity_ViewBinding(PromotionsAreaActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is both a field and a click target. It is found once, cast for the
        // field, and kept in ivBtnMoreView for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        ivBtnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });

        // The back button is not a field. It is kept here only so unbind can detach its listener.
        ivBtnBackView = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        ivBtnBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PromotionsAreaActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target first makes a repeated unbind hit the exception above.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;
        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
    }
}
