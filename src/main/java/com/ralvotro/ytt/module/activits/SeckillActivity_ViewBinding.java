/*
 * Connects SeckillActivity's annotated fields and click handler to its layout views.
 * ButterKnife.bind(this) in initPage leads to this constructor. It looks up the title, more
 * button, session list, banner, load view and search view by id, and fails if any is missing or
 * has the wrong type. It also attaches debouncing listeners to the more and back buttons that
 * forward to onViewClicked. unbind may run only once: it nulls every bound field, detaches both
 * listeners, and throws on a second call.
 */
package com.ralvotro.ytt.module.activits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsBannerView;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsSearchView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SeckillActivity_ViewBinding implements Unbinder {
    private SeckillActivity target;

    private View ivBtnMoreView;
    private View ivBtnBackView;

    public SeckillActivity_ViewBinding(SeckillActivity target, View source) {
        this.target = target;

        target.tvTitleCenter = Utils.findRequiredViewAsType(source, R.id.tv_title_center, "field 'tvTitleCenter'", TextView.class);
        // The more button is both a field and a click target, so one lookup feeds both the cast
        // and the listener, and the view is kept for unbind.
        View view = Utils.findRequiredView(source, R.id.iv_btn_more, "field 'ivBtnMore' and method 'onViewClicked'");
        target.ivBtnMore = Utils.castView(view, R.id.iv_btn_more, "field 'ivBtnMore'", ImageView.class);
        ivBtnMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickView) {
                target.onViewClicked(clickView);
            }
        });
        target.rvItem = Utils.findRequiredViewAsType(source, R.id.rv_item, "field 'rvItem'", RecyclerView.class);
        target.banner_view = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'banner_view'", GoodsBannerView.class);
        target.vLoad = Utils.findRequiredViewAsType(source, R.id.v_load, "field 'vLoad'", DefaultLoadView.class);
        target.view_goods_search = Utils.findRequiredViewAsType(source, R.id.view_goods_search, "field 'view_goods_search'", GoodsSearchView.class);

        // The back button only carries the click handler and has no field in the activity.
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
        SeckillActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clearing target before the fields makes any later unbind throw above.
        this.target = null;

        target.tvTitleCenter = null;
        target.ivBtnMore = null;
        target.rvItem = null;
        target.banner_view = null;
        target.vLoad = null;
        target.view_goods_search = null;

        // Removing the listeners stops these views from calling into the released activity.
        ivBtnMoreView.setOnClickListener(null);
        ivBtnMoreView = null;
        ivBtnBackView.setOnClickListener(null);
        ivBtnBackView = null;
    }
}
