/*
 * Wires ClinicAreaActivity's views and clicks to a given root view, and undoes that in unbind. The
 * constructor looks up each required view by id and fills the activity's two view fields. It gives
 * each of the eight clickable views a debouncing listener that forwards to target.onViewClicked.
 * Each clickable view is also kept in a field of this class, so that unbind can detach its
 * listener later. unbind may run only once; after it, the activity's fields and this object's view
 * references are null.
 */
package com.ralvotro.ytt.module.columnclinic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClinicAreaActivity_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind; a null value marks the bindings as already cleared.
     */
    private ClinicAreaActivity target;

    /**
     * One field per clickable view, kept only so unbind can remove the listener it attached.
     */
    private View viewBtnMore;
    private View viewBtnBack;
    private View viewBtnHunt;
    private View viewMenu1;
    private View viewMenu2;
    private View viewMenu3;
    private View viewMenu4;
    private View viewMenu5;

    public ClinicAreaActivity_ViewBinding(final ClinicAreaActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted description names the field in that error.
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // iv_btn_more is both a field and a click source, so it is found once, then cast for the
        // field and reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled on the main thread. So a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // From here on the views are click sources only, so they get listeners but no activity
        // fields.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_btn_hunt, "method 'onViewClicked'");
        viewBtnHunt = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_1, "method 'onViewClicked'");
        viewMenu1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_2, "method 'onViewClicked'");
        viewMenu2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_3, "method 'onViewClicked'");
        viewMenu3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_4, "method 'onViewClicked'");
        viewMenu4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_btn_menu_5, "method 'onViewClicked'");
        viewMenu5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicAreaActivity target = this.target;
        // A second unbind throws instead of dereferencing the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the views be collected even if the activity outlives
        // them.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;

        // Removing each listener breaks the link from the view back to the target held by the
        // anonymous class.
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
        viewBtnHunt.setOnClickListener(null);
        viewBtnHunt = null;
        viewMenu1.setOnClickListener(null);
        viewMenu1 = null;
        viewMenu2.setOnClickListener(null);
        viewMenu2 = null;
        viewMenu3.setOnClickListener(null);
        viewMenu3 = null;
        viewMenu4.setOnClickListener(null);
        viewMenu4 = null;
        viewMenu5.setOnClickListener(null);
        viewMenu5 = null;
    }
}
