/*
 * Static helpers that fill list-item views from a Goods: the sold-out marker, the promotion line,
 * the discounted price, the name with a type icon and the expiry colour. Each helper sets both
 * states of what it changes, so a recycled view loses whatever the previous item showed. The
 * promotion line and the name icon both branch on ac_type, and only types 1 and 2 get extra
 * content.
 */
package com.ralvotro.ytt.tools.item;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.TimeUtils;

public class GoodsBinder {
    /**
     * A quantity of zero or less shows the marker, e.g. quantity 0 makes errorImg VISIBLE and
     * quantity 3 makes it GONE.
     */
    public static void updateSoldOutImage(Goods goods, ImageView errorImg) {
        if (goods.getQuantity() <= 0)
            errorImg.setVisibility(View.VISIBLE);
        else
            errorImg.setVisibility(View.GONE);
    }

    /**
     * For ac_type 1, acString shows the minimum and maximum purchase amounts in red between grey
     * labels, rendered through Html.fromHtml; for 2 it shows the fixed purchase count. msTextview
     * ends GONE in every branch.
     */
    public static void bindPromotionInfo(Goods goodsinfo, TextView acString, TextView msTextview) {
        switch (goodsinfo.getAc_type()) {
            case 1:
                String minText = "<font color='#FF3D3D'>" + goodsinfo.getPt_minimum() + "</font> ";
                String maxText = "<font color='#FF3D3D'>" + goodsinfo.getPt_maximum() + "</font>";
                String acText = "<font color='#666666'>" + "购买量：最小" + "</font>" + minText + "<font color='#666666'>" + "最大" + "</font>" + maxText;
                msTextview.setVisibility(View.GONE);
                acString.setVisibility(View.VISIBLE);
                acString.setText(Html.fromHtml(acText));
                break;
            case 2:
                String msText = "<font color='#FF3D3D'>" + goodsinfo.getMs_number() + "</font> ";
                String acText2 = "<font color='#666666'>" + "固定抢购量：" + "</font>" + msText;

                msTextview.setText("剩余：" + goodsinfo.getMs_quantity());

                acString.setVisibility(View.VISIBLE);
                msTextview.setVisibility(View.GONE);
                acString.setText(Html.fromHtml(acText2));
                break;
            default:
                msTextview.setVisibility(View.GONE);
                acString.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Returns true only when prices are enabled and the discounted price is non-empty, so callers
     * can adjust other views from the result; otherwise the view is hidden and false is returned.
     */
    public static boolean bindAfterDiscountPrice(Goods bb, TextView after_discount_price) {
        if (bb.isPriceEnable() && !TextUtils.isEmpty(bb.getAfter_discount_price())) {
            CommonUtils.setTextOrHide(after_discount_price, bb.getAfter_discount_price());
            after_discount_price.setVisibility(View.VISIBLE);
            return true;
        } else {
            after_discount_price.setVisibility(View.GONE);
            return false;
        }
    }

    public static void bindGoodsName(Goods goods, TextView name) {
        int ac_type = goods.getAc_type();
        switch (ac_type) {
            case 1:
                // setIconText gets the drawable together with 28 and 16; types 1 and 2 differ only
                // in which drawable is used.
                CommonUtils.setIconText(name, goods.getName(), R.drawable.icon_goods_img_pt, 28, 16);
                break;
            case 2:
                CommonUtils.setIconText(name, goods.getName(), R.drawable.icon_goods_img_ms, 28, 16);
                break;
            default:
                name.setText(goods.getName());
                break;
        }
    }

    public static void setExpiredColor(Goods item,TextView tv) {
        // Expired dates get colour C8 and all others C3. Both are set explicitly so a reused
        // TextView does not keep the previous item's colour.
        if (TimeUtils.isExpired(item.getExpirationDate())) {//过期
            tv.setTextColor(MyApp.getInstance().getColor(R.color.C8));
        }else {
            tv.setTextColor(MyApp.getInstance().getColor(R.color.C3));
        }
    }
}
