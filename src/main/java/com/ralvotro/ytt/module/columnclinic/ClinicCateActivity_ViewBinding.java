/*
 * Wires ClinicCateActivity's six view fields and two click handlers to a root view, and releases
 * them in unbind. iv_btn_more is looked up once and used for both its field and its listener.
 * iv_btn_back only gets a listener, and the other views only become fields. Both listeners
 * debounce and forward to onViewClicked.
 */
package com.ralvotro.ytt.module.columnclinic;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.ralvotro.ytt.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ClinicCateActivity_ViewBinding implements Unbinder {
    private ClinicCateActivity target;

    private View viewBtnMore;
    private View viewBtnBack;

    public ClinicCateActivity_ViewBinding(final ClinicCateActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The description names both the field and the method, so a missing view is reported for
        // both uses.
        view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        viewBtnMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // These four views are plain fields with no click handling; each lookup throws if the id
        // is missing or has the wrong type.
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
        target.scrollviewH = Utils.findRequiredViewAsType(source, R.id.scrollview_h, "field 'scrollviewH'", HorizontalScrollView.class);
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_cate, "field 'rvContent'", RecyclerView.class);
        // Back has no activity field, only this reference kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_btn_back, "method 'onViewClicked'");
        viewBtnBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        ClinicCateActivity target = this.target;
        // Calling unbind twice fails here, before any view field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All six activity fields are nulled so the activity no longer holds views after
        // unbinding.
        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.radioGroup = null;
        target.scrollviewH = null;
        target.vLoad = null;
        target.rvContent = null;

        // Listeners are detached before the references are dropped, so the views stop calling back
        // into the activity.
        viewBtnMore.setOnClickListener(null);
        viewBtnMore = null;
        viewBtnBack.setOnClickListener(null);
        viewBtnBack = null;
    }
}
