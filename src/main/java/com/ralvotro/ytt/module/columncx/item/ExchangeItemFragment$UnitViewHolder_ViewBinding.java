/*
 * Wires an exchange unit holder to its row layout. The constructor resolves each required child
 * view into the holder's fields and puts a debounced click listener on the buy button that
 * forwards to onViewClicked. unbind reverses this only once: it detaches that listener and drops
 * both references, and the target field doubles as the already-unbound marker.
 */
package com.ralvotro.ytt.module.columncx.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvotro.ytt.R;

public class ExchangeItemFragment$UnitViewHolder_ViewBinding implements Unbinder {
    private ExchangeItemFragment.UnitViewHolder target;
    /**
     * Kept so that unbind can detach the listener it set on the buy button.
     */
    private View btnBuyView;

    public ExchangeItemFragment$UnitViewHolder_ViewBinding(final ExchangeItemFragment.UnitViewHolder target, View source) {
        this.target = target;
        target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'",
                TextView.class);
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceHg = Utils.findRequiredViewAsType(source, R.id.tv_price_hg, "field 'tvPriceHg'",
                TextView.class);
        target.ivImgBgHg = Utils.findRequiredViewAsType(source, R.id.iv_img_bg_hg, "", ImageView.class);
        // findRequiredView throws with the quoted description if the layout lacks this id, so no
        // listener is set on a missing view.
        View view = Utils.findRequiredView(source, R.id.tv_btn_buy, "method 'onViewClicked'");
        btnBuyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second call returns here, because the first call set target to null.
        if (target == null) {
            return;
        }
        target = null;
        btnBuyView.setOnClickListener(null);
        btnBuyView = null;
    }

}
