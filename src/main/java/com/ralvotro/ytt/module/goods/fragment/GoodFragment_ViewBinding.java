/*
 * Binds GoodFragment's view fields to views in its layout by id, and routes clicks on seven views
 * to the fragment. Six go to onViewClicked, which gets the clicked view and must tell them apart
 * by id; one goes to updateChangeCollect. Each lookup throws IllegalStateException if the id is
 * missing or the view has another type, and the quoted description names the field in that
 * message. The constructor must run on the fragment's inflated view before the fields are used.
 * unbind clears fields and listeners once the view goes away, and it can run only once.
 */
package com.ralvotro.ytt.module.goods.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.item.GoodsTabsImgView;
import com.ralvotro.ytt.tools.item.GoodsTabsView;
import com.youth.banner.Banner;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GoodFragment_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind, where it is set to null so a second unbind can be
     * detected.
     */
    private GoodFragment target;

    /**
     * These seven fields keep the views that got click listeners so unbind can remove them. The
     * minus and plus buttons have no fragment field and are reachable only through these.
     */
    private View viewTvBtnAddcart;

    private View viewTvCart;

    private View viewTvCollect;

    private View viewLlActivitZhg;

    private View viewLlActivitPpLyout;

    private View viewIvBtnCut;

    private View viewIvBtnAdd;

    /**
     * source is the root the ids are searched under, normally the fragment's inflated view.
     */
    public GoodFragment_ViewBinding(final GoodFragment target, View source) {
        this.target = target;

        View view;
        // Plain bindings only assign views. A missing id throws here, so the layout must contain
        // every id listed.
        target.banner = Utils.findRequiredViewAsType(source, R.id.v_banner, "field 'banner'", Banner.class);
        target.view_gdel_numlyout = Utils.findRequiredViewAsType(source, R.id.view_gdel_numlyout, "field 'view_gdel_numlyout'", LinearLayout.class);
        target.view_gdel_num = Utils.findRequiredViewAsType(source, R.id.view_gdel_num, "field 'view_gdel_num'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.llLadderPrice = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price, "field 'llLadderPrice'", LinearLayout.class);
        target.tvLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_ladder_price_cost, "field 'tvLadderPriceCost'", TextView.class);
        target.llLadderPriceCost = Utils.findRequiredViewAsType(source, R.id.ll_ladder_price_cost, "field 'llLadderPriceCost'", LinearLayout.class);
        target.tvPriceInfo = Utils.findRequiredViewAsType(source, R.id.tv_price_info, "field 'tvPriceInfo'", TextView.class);
        target.tvPriceSell = Utils.findRequiredViewAsType(source, R.id.tv_price_sell, "field 'tvPriceSell'", TextView.class);
        target.tvPriceCost = Utils.findRequiredViewAsType(source, R.id.tv_price_cost, "field 'tvPriceCost'", TextView.class);
        target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
        target.detail_cprice = Utils.findRequiredViewAsType(source, R.id.detail_cprice, "field 'detail_cprice'", TextView.class);
        target.llCouponInfo = Utils.findRequiredViewAsType(source, R.id.ll_coupon_info, "field 'llCouponInfo'", LinearLayout.class);
        target.tvPriceShop = Utils.findRequiredViewAsType(source, R.id.tv_price_shop, "field 'tvPriceShop'", TextView.class);
        target.llPriceShop = Utils.findRequiredViewAsType(source, R.id.ll_price_shop, "field 'llPriceShop'", LinearLayout.class);
        target.tvBuyFixed = Utils.findRequiredViewAsType(source, R.id.tv_buy_fixed, "field 'tvBuyFixed'", TextView.class);
        target.llBuyFixed = Utils.findRequiredViewAsType(source, R.id.ll_buy_fixed, "field 'llBuyFixed'", LinearLayout.class);
        target.llActivitInfo = Utils.findRequiredViewAsType(source, R.id.ll_activit_info, "field 'llActivitInfo'", LinearLayout.class);
        // etNumIn is the only input field bound in this class.
        target.etNumIn = Utils.findRequiredViewAsType(source, R.id.et_num_in, "field 'etNumIn'", EditText.class);
        target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
        // The tvXG field is bound to the tv_maxBuy id, so the field name and the id differ.
        target.tvXG = Utils.findRequiredViewAsType(source, R.id.tv_maxBuy, "field 'tvXG'", TextView.class);
        target.tlContent = Utils.findRequiredViewAsType(source, R.id.tl_content, "field 'tlContent'", TableLayout.class);
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        // Clickable views are found once as plain views and then cast, so one lookup serves both
        // the field and the listener.
        view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onViewClicked'");
        target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
        viewTvCart = view;
        // Butterknife's debouncing listener drops a click that arrives before the previous click's
        // re-enable post has run, across all such listeners, so a double tap does not fire twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Collect is the only click routed to a method without the view argument.
        view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'updateChangeCollect'");
        target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
        viewTvCollect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.updateChangeCollect();
            }
        });
        // Add-to-cart shares onViewClicked with the cart, combo, group-buy, minus and plus views.
        view = Utils.findRequiredView(source, R.id.tv_btn_addcart, "field 'tvBtnAddCart' and method 'onViewClicked'");
        target.tvBtnAddCart = Utils.castView(view, R.id.tv_btn_addcart, "field 'tvBtnAddCart'", TextView.class);
        viewTvBtnAddcart = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These promotion rows get no listener here, so unbind only nulls them.
        target.llActivitCx = Utils.findRequiredViewAsType(source, R.id.ll_activit_cx, "field 'llActivitCx'", LinearLayout.class);
        target.tvActivitCxTitle = Utils.findRequiredViewAsType(source, R.id.tv_activit_cx_title, "field 'tvActivitCxTitle'", TextView.class);
        target.tbvActivitCx = Utils.findRequiredViewAsType(source, R.id.tbv_activit_cx, "field 'tbvActivitCx'", TextView.class);
        target.llActivitBpj = Utils.findRequiredViewAsType(source, R.id.ll_activit_bpj, "field 'llActivitBpj'", LinearLayout.class);
        target.tbvActivitBpj = Utils.findRequiredViewAsType(source, R.id.tbv_activit_bpj, "field 'tbvActivitBpj'", TextView.class);
        target.ll_activit_mj = Utils.findRequiredViewAsType(source, R.id.ll_activit_mj, "field 'll_activit_mj'", LinearLayout.class);
        target.tv_activit_mj = Utils.findRequiredViewAsType(source, R.id.tv_activit_mj, "field 'tv_activit_mj'", TextView.class);
        // The combo row is both a field and a click target.
        view = Utils.findRequiredView(source, R.id.ll_activit_zhg, "field 'llActivitZhg' and method 'onViewClicked'");
        target.llActivitZhg = Utils.castView(view, R.id.ll_activit_zhg, "field 'llActivitZhg'", LinearLayout.class);
        viewLlActivitZhg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvActivitZhg = Utils.findRequiredViewAsType(source, R.id.tv_activit_zhg, "field 'tvActivitZhg'", TextView.class);
        target.llActivitPP = Utils.findRequiredViewAsType(source, R.id.ll_activit_pp, "field 'llActivitPP'", LinearLayout.class);
        target.imgActivitPP = Utils.findRequiredViewAsType(source, R.id.img_activit_pp, "field 'imgActivitPP'", ImageView.class);
        target.tvActivitPPtext = Utils.findRequiredViewAsType(source, R.id.tv_activit_pp_text, "field 'tvActivitPPtext'", TextView.class);
        // The click target is the outer group-buy layout. The image and text inside it are bound
        // separately as plain fields.
        view = Utils.findRequiredView(source, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout' and method 'onViewClicked'");
        target.llactivitPPlyout = Utils.castView(view, R.id.ll_activit_pp_lyout, "field 'llactivitPPlyout'", LinearLayout.class);
        viewLlActivitPpLyout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The fields from here to goods_tabimg_view have no listeners.
        target.llbuySpe = Utils.findRequiredViewAsType(source, R.id.ll_buy_spe, "field 'llbuySpe'", LinearLayout.class);
        target.tvbuySpetext = Utils.findRequiredViewAsType(source, R.id.tv_buy_spetext, "field 'tvbuySpetext'", TextView.class);
        target.tvbuyEfftext = Utils.findRequiredViewAsType(source, R.id.tv_buy_efftext, "field 'tvbuyEfftext'", TextView.class);
        target.gdel_xq_img = Utils.findRequiredViewAsType(source, R.id.gdel_xq_img, "field 'gdel_xq_img'", ImageView.class);
        target.detailLyout = Utils.findRequiredViewAsType(source, R.id.detail_lyout, "field 'detailLyout'", LinearLayout.class);
        target.goods_del_msg = Utils.findRequiredViewAsType(source, R.id.goods_del_msg, "field 'goods_del_msg'", TextView.class);
        target.detailConfigLyout = Utils.findRequiredViewAsType(source, R.id.detail_config_lyout, "field 'detailConfigLyout'", LinearLayout.class);
        target.detailConfigImg = Utils.findRequiredViewAsType(source, R.id.detail_config_img, "field 'detailConfigImg'", ImageView.class);
        // These three are the GDelHtmlView, GDelZkView and GDelZuheView from this package, so the
        // fragment can call their setUrl and setData methods.
        target.del_web = Utils.findRequiredViewAsType(source, R.id.del_web, "field 'del_web'", GDelHtmlView.class);
        target.del_zk = Utils.findRequiredViewAsType(source, R.id.del_zk, "field 'del_zk'", GDelZkView.class);
        target.del_zuhe_view = Utils.findRequiredViewAsType(source, R.id.del_zuhe_view, "field 'del_zuhe_view'", GDelZuheView.class);
        target.goods_tab_view = Utils.findRequiredViewAsType(source, R.id.goods_tab_view, "field 'goods_tab_view'", GoodsTabsView.class);
        target.goods_tabimg_view = Utils.findRequiredViewAsType(source, R.id.goods_tabimg_view, "field 'goods_tabimg_view'", GoodsTabsImgView.class);
        // The minus button is bound only for clicks and has no fragment field.
        view = Utils.findRequiredView(source, R.id.iv_btn_cut, "method 'onViewClicked'");
        viewIvBtnCut = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The plus button is likewise bound only for clicks.
        view = Utils.findRequiredView(source, R.id.iv_btn_add, "method 'onViewClicked'");
        viewIvBtnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target to a local so the field can be cleared first while the fragment's
        // fields can still be reset.
        GoodFragment target = this.target;
        // A second unbind throws because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling first means the binding counts as cleared even if a later line throws.
        this.target = null;

        // Clearing every field keeps the fragment from holding the old view tree after its view is
        // gone.
        target.banner = null;
        target.view_gdel_numlyout = null;
        target.view_gdel_num = null;
        target.tvName = null;
        target.llLadderPrice = null;
        target.tvLadderPriceCost = null;
        target.llLadderPriceCost = null;
        target.tvPriceInfo = null;
        target.tvPriceSell = null;
        target.tvPriceCost = null;
        target.llPrice = null;
        target.detail_cprice = null;
        target.llCouponInfo = null;
        target.tvPriceShop = null;
        target.llPriceShop = null;
        target.tvBuyFixed = null;
        target.llBuyFixed = null;
        target.llActivitInfo = null;
        target.etNumIn = null;
        target.tvStock = null;
        target.tvXG = null;
        target.tlContent = null;
        target.rvRecommend = null;
        target.llRecommend = null;
        target.tvCart = null;
        target.tvCollect = null;
        target.tvBtnAddCart = null;
        target.llActivitCx = null;
        target.tvActivitCxTitle = null;
        target.tbvActivitCx = null;
        target.llActivitBpj = null;
        target.tbvActivitBpj = null;
        target.ll_activit_mj = null;
        target.tv_activit_mj = null;
        target.llActivitZhg = null;
        target.tvActivitZhg = null;
        target.llActivitPP = null;
        target.imgActivitPP = null;
        target.tvActivitPPtext = null;
        target.llactivitPPlyout = null;
        target.llbuySpe = null;
        target.tvbuySpetext = null;
        target.tvbuyEfftext = null;
        target.gdel_xq_img = null;
        target.detailLyout = null;
        target.goods_del_msg = null;
        target.detailConfigLyout = null;
        target.detailConfigImg = null;
        target.del_web = null;
        target.del_zk = null;
        target.del_zuhe_view = null;
        target.goods_tab_view = null;
        target.goods_tabimg_view = null;

        // Removing listeners drops each view's reference to its anonymous listener, which in turn
        // holds the fragment.
        viewTvCart.setOnClickListener(null);
        viewTvCart = null;
        viewTvCollect.setOnClickListener(null);
        viewTvCollect = null;
        viewTvBtnAddcart.setOnClickListener(null);
        viewTvBtnAddcart = null;
        viewLlActivitZhg.setOnClickListener(null);
        viewLlActivitZhg = null;
        viewLlActivitPpLyout.setOnClickListener(null);
        viewLlActivitPpLyout = null;
        viewIvBtnCut.setOnClickListener(null);
        viewIvBtnCut = null;
        // After this the binding holds no views, so using the views again needs a new binding.
        viewIvBtnAdd.setOnClickListener(null);
        viewIvBtnAdd = null;
    }
}
