/*
 * Connects a FeedbackMsgFragment row holder to its row view. The constructor fills the holder's
 * time, title, dot, content and button fields by id and sends debounced clicks on tv_btn_scan to
 * onViewClicked; unbind clears the holder reference and removes the listener.
 */
package com.ralvotro.ytt.main.page_min.msg.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class FeedbackMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private FeedbackMsgFragment.ItemViewHolder target;

    private View clickedView;

    public FeedbackMsgFragment$ItemViewHolder_ViewBinding(final FeedbackMsgFragment.ItemViewHolder target,
            View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the row lacks the id or the view has another
        // type.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.vPot = Utils.findRequiredView(source, R.id.v_pot, "");
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
        target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
        clickedView = view;
        // The listener calls the target captured from the constructor parameter, not the field, so
        // it keeps working until unbind removes it.
        clickedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    // Releases the holder and the click listener.
    @Override
    public void unbind() {
        target = null;
        if (clickedView != null) {
            clickedView.setOnClickListener(null);
            clickedView = null;
        }
    }

}
