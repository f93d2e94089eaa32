/*
 * Connects MsgItemActivity's annotated fields and click method to the views under source, in the
 * form ButterKnife uses for its bindings. The constructor fills tvTitleCenter and ivBtnMore and
 * routes clicks on the more and back buttons to onViewClicked. It keeps those two views so unbind
 * can later detach the listeners and clear the fields.
 */
package com.ralvotro.ytt.main.page_min.msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class MsgItemActivity_ViewBinding implements Unbinder {
    private MsgItemActivity target;

    private View viewIvBtnMore;
    private View viewIvBtnBack;

    public MsgItemActivity_ViewBinding(final MsgItemActivity target, View source) {
        this.target = target;


        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        View view;
        // findRequiredView throws when the id is absent, and the message text names the field and
        // method so the failure points at this binding.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        this.viewIvBtnMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        this.viewIvBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind() {
        MsgItemActivity target = this.target;
        // A second unbind call throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;


        // Listeners are removed so the views no longer hold the captured target reference back to
        // the activity.
        this.viewIvBtnMore.setOnClickListener(null);
        this.viewIvBtnMore = null;
        this.viewIvBtnBack.setOnClickListener(null);
        this.viewIvBtnBack = null;
    }
}
