/*
 * Binds each HomeItem into an item_activit_centent_1 row that shows image, name, specification,
 * selling price and a struck-through retail price. The retail price appears only when pricing is
 * enabled and the parsed retail price exceeds a positive selling price. When pricing is disabled,
 * the retail price is hidden and the under-review label replaces the selling price.
 */
package app.home.adapter3;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class GoodsItemAdapter2 extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public GoodsItemAdapter2(List<HomeItem> data) {
        super(R.layout.item_activit_centent_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem item) {
        ImageUtils.loadImageWithPlaceholder((ImageView) helper.getView(R.id.iv_img),item.img, R.drawable.icon_default_goods,R.drawable.icon_default_goods);
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_model,item.specification);
        // Both prices are written first; the branch below then sets the retail view's visibility
        // and may overwrite the selling price text.
        helper.setText(R.id.tv_price_0, MoneyFormatter.formatYuanString(item.retailPrice));
        TextView tv_price_0 = (TextView) helper.getView(R.id.tv_price_0);
        tv_price_0.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.setText(R.id.tv_price, MoneyFormatter.formatYuanString(item.sellingPrice));


        // 安全解析价格（处理空值/格式异常）
        double priceActual = 0, priceRetail = 0;
        // If sellingPrice fails to parse, retailPrice is never parsed and both stay 0. A null
        // retailPrice also throws here and leaves priceRetail at 0.
        try {
            priceActual = Double.parseDouble(item.sellingPrice);
            priceRetail = Double.parseDouble(item.retailPrice);
        } catch (Exception e) {
            // 解析失败时保留默认值0
        }

        // Example: sellingPrice "8.5" and retailPrice "10" give 8.5 > 0.009 and 10 > 8.5, so the
        // retail price shows struck through; retailPrice "8" hides it.
        if(item.priceEnable){
            helper.setText(R.id.tv_price, MoneyFormatter.formatYuanString(item.sellingPrice));
            // 判断是否显示零售价
            boolean shouldShowRetail =
                    item.priceEnable // 是否启用价格
                            && item.retailPrice != null // 非空判断
                            && priceActual > 0.009 // 实际售价大于0
                            && priceRetail > priceActual; // 零售价 > 实际售价

            // 分两种情况处理：显示零售价 或 隐藏零售价
            if (shouldShowRetail) {
                // 显示零售价：设置文本+显示控件
                helper.setText(R.id.tv_price_0,
                        MoneyFormatter.formatYuanString(item.retailPrice));
                helper.setVisible(R.id.tv_price_0, true);
            } else {
                // 隐藏零售价
                helper.setVisible(R.id.tv_price_0, false);

            }
        }else {
            // 未启用价格：显示【审核中】
            helper.setText(R.id.tv_price, "审核中");
            helper.setVisible(R.id.tv_price_0, false);

        }




    }
}
