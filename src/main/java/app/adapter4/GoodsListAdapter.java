/*
 * Binds each Goods item into one list row: name, maker, specification, expiry, prices, image, tag
 * views and a coupon badge. Prices decide which extra views appear. A struck-through retail price
 * and a coupon block show only when their conditions hold. Otherwise they are hidden, so a
 * recycled row never keeps the previous item's state.
 */
package app.adapter4;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(List<Goods> action_list) {
        super(R.layout.re_play_tj_shop_list, action_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // Both the add control and the whole row report clicks through the adapter's child-click
        // listener, so the host screen tells them apart by view id.
        helper.addOnClickListener(R.id.cate_add, R.id.cate_lyout);
        helper.setText(R.id.cate_name, item.getName()); // 设置文本
        helper.setText(R.id.cate_cj, item.getManufacturerName()); // 设置文本
        helper.setText(R.id.cate_gg, "规格: " + item.getSpecification()); // 设置文本
        helper.setText(R.id.cate_xq, "效期: " + (TextUtils.isEmpty(item.getExpirationDate()) ? "暂无" : item.getExpirationDate())); // 设置文本
        // A selling price that is absent or fails to parse stays 0, and that keeps the struck
        // retail price hidden below.
        double getSellingPrice = 0d;
        try {
            getSellingPrice = Double.parseDouble(item.getSellingPrice());
        } catch (Exception e) {

        }
        // The retail price appears struck through only when prices are enabled and it exceeds a
        // real selling price. For example, retail 12.5 against selling "9.9" shows 12.5, while
        // selling "abc" or "0" hides it.
        if (item.isPriceEnable() && item.getRetailPrice() != null && getSellingPrice > 0.009 && item.getRetailPrice() > getSellingPrice) {
            helper.setText(R.id.cate_yprice, MoneyFormatter.formatYuan(item.getRetailPrice()));
            TextView textView = helper.getView(R.id.cate_yprice);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.cate_yprice, true);
        } else {
            helper.setGone(R.id.cate_yprice, false);
        }
        // When prices are disabled, a pending-review label takes the price's place.
        if (item.isPriceEnable()) {
            helper.setText(R.id.cate_prcie, item.getSellingPrice() + "");
        } else {
            helper.setText(R.id.cate_prcie, "审核中");
        }
        ImageView shopImage = helper.getView(R.id.cate_img);
        ImageUtils.loadImage(shopImage, item.getImg());
        GoodsTabsView tabsView = helper.getView(R.id.rv_goods_tags);
        tabsView.setTabs(item.getLabel());
        // A null or non-positive coupon price hides the coupon block.
        if (item.getCouponPrice() != null && item.getCouponPrice() > 0) {
            helper.setGone(R.id.ll_coupon, true);
            helper.setText(R.id.tv_price_coupon, MoneyFormatter.formatYuan(item.getCouponPrice()));
        } else {
            helper.setGone(R.id.ll_coupon, false);
        }
    }
}
