/*
 * Compound view that layers state over a goods image: text tags, a left badge view, a trade-in or
 * gift strip, a special-price strip, an expiry marker and the sold-out marker. initViews, run
 * through the base class, must finish before setData because setData uses the fields it fills.
 * setData can be called again for another item, since every section sets its visibility both ways.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.TimeUtils;

public class GoodsStateImgView extends BaseXViewGroup {
    /**
     * All view fields are looked up in initViews from view_goods_state_img and stay null until
     * then.
     */
    private ImageView goodsImg, errorImg, detailImg;
    private RelativeLayout giftLayout, mzLayout, promoLayout;
    private TextView giftPrice, giftMsg, promoTitle, promoMsg, mzMsg;

    private GoodsTabsView tabsView;
    private GoodsLeftView leftView;

    @Override
    public void initViews() {
        super.initViews();

        leftView = findViewById(R.id.regmn_view_zk);
        tabsView = findViewById(R.id.regmn_tabs_view);

        giftLayout = findViewById(R.id.regmn_hg_lyout);
        giftPrice = findViewById(R.id.regmn_hg_price);
        giftMsg = findViewById(R.id.regmn_hg_msg);

        mzLayout = findViewById(R.id.regmn_mz_lyout);
        mzMsg = findViewById(R.id.regmn_mz_msg);

        promoLayout = findViewById(R.id.regmn_tj_lyout);
        promoTitle = findViewById(R.id.regmn_tj_title);
        promoMsg = findViewById(R.id.regmn_tj_msg);

        errorImg = findViewById(R.id.regmn_img_error);
        detailImg = findViewById(R.id.regmn_xq_img);
        goodsImg = findViewById(R.id.regmn_img);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_state_img;
    }

    public GoodsStateImgView(Context context) {
        super(context);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsStateImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(Goods goods) {
        ImageUtils.loadImage(goodsImg, goods.getImg());

        // The tabs view and the left view take the whole Goods and bind themselves.
        tabsView.setTabs(goods);
        leftView.setData(goods);

        // label "17" is the trade-in tag, label "4" the buy-and-gift tag
        if (goods.getLabel().contains("17") && !goods.getLabel().contains("4")) {
            // Shown only when the labels contain "17" without "4"; if both are present, neither
            // this strip nor the next one is shown.
            giftLayout.setVisibility(View.VISIBLE);
            // The gift price is formatted by MoneyFormatter.formatYuan.
            giftPrice.setText(MoneyFormatter.formatYuan(goods.getGiftPrice()));
            giftMsg.setText(goods.getGiftDesc());
        } else {
            giftLayout.setVisibility(View.GONE);
        }

        if (goods.getLabel().contains("4") && !goods.getLabel().contains("17")) {
            mzLayout.setVisibility(View.VISIBLE);
            // This strip uses getGiftDesc, the same text source as the trade-in strip.
            mzMsg.setText(goods.getGiftDesc());
        } else {
            mzLayout.setVisibility(View.GONE);
        }

        // Needs both a non-empty pre-time string and a positive promotion price, so a price of 0.0
        // hides the strip even when a time is set.
        if (!TextUtils.isEmpty(goods.getPromotionPreTime()) && goods.getPromotionPrice() > 0.0) {
            promoLayout.setVisibility(View.VISIBLE);
            promoTitle.setText("特价");
            promoMsg.setText(goods.getPromotionPreTime());
        } else {
            promoLayout.setVisibility(View.GONE);
        }

        // The expiry marker uses the same TimeUtils.isExpired check that GoodsBinder uses for the
        // text colour.
        if (TimeUtils.isExpired(goods.getExpirationDate())) {
            detailImg.setVisibility(View.VISIBLE);
        } else {
            detailImg.setVisibility(View.GONE);
        }

        // The sold-out marker is delegated so it follows the same quantity rule as list items.
        GoodsBinder.updateSoldOutImage(goods, errorImg);
    }
}
