/*
 * Connects a DemandMsgFragment row holder to its inflated row. The constructor finds each required
 * view by id, stores it in the holder's fields, and sends clicks on tv_btn_scan to the holder's
 * onViewClicked. unbind later drops the holder and detaches that listener. ButterKnife.bind in the
 * holder's constructor finds this class by its name.
 */
package com.ralvotro.ytt.main.page_min.msg.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class DemandMsgFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private DemandMsgFragment.ItemViewHolder target;

    private View clickedView;

    public DemandMsgFragment$ItemViewHolder_ViewBinding(final DemandMsgFragment.ItemViewHolder target, View source) {
        this.target = target;

        // If an id is missing or the view has another type, Butter Knife throws
        // IllegalStateException quoting the description, so a layout without any of these ids
        // fails when the holder is created.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.vPot = Utils.findRequiredView(source, R.id.v_pot, "");
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        View view;
        // This one lookup serves both the tvBtnScan field and the click listener.
        view = Utils.findRequiredView(source, R.id.tv_btn_scan, "field 'tvBtnScan' and method 'onViewClicked'");
        target.tvBtnScan = Utils.castView(view, R.id.tv_btn_scan, "field 'tvBtnScan'", TextView.class);
        clickedView = view;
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
        // Because clickedView is set to null after its listener is cleared, a repeated unbind
        // skips this block.
        if (clickedView != null) {
            clickedView.setOnClickListener(null);
            clickedView = null;
        }
    }
}
