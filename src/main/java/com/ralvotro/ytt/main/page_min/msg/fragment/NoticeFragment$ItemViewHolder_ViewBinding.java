/*
 * Connects a NoticeFragment row holder to its row view. The constructor stores eight views found
 * by id in the holder's fields and attaches a debouncing listener that calls onViewClicked when
 * tv_btn_scan is tapped; unbind releases the holder and removes that listener.
 */
package com.ralvotro.ytt.main.page_min.msg.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class NoticeFragment$ItemViewHolder_ViewBinding implements Unbinder {
    private NoticeFragment.ItemViewHolder target;

    private View clickedView;

    public NoticeFragment$ItemViewHolder_ViewBinding(final NoticeFragment.ItemViewHolder target, View source) {
        this.target = target;

        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.flImg = Utils.findRequiredViewAsType(source, R.id.fl_img, "field 'flImg'", FrameLayout.class);
        target.tvStatusGo = Utils.findRequiredViewAsType(source, R.id.tv_status_going, "field 'tvStatusGo'", TextView.class);
        target.tvStatusEnd = Utils.findRequiredViewAsType(source, R.id.tv_status_end, "field 'tvStatusEnd'", TextView.class);
        target.vPot = Utils.findRequiredView(source, R.id.v_pot, "");
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        View view;
        // tv_btn_scan is looked up only to receive clicks. No holder field stores it, yet the
        // lookup still throws if the row lacks that id.
        view = Utils.findRequiredView(source, R.id.tv_btn_scan, "method 'onViewClicked'");
        clickedView = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread runs the
        // re-enable step it posts after the first click, so a fast double tap triggers
        // onViewClicked once.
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
