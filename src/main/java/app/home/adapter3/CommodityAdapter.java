/*
 * Renders a Goods item as a commodity card with image, name, selling price, a struck-through
 * retail price and label tabs. The selling price arrives as a string and is parsed to a double
 * only to decide whether the retail price is worth showing; the displayed text is still formatted
 * from the original string. Items whose price is not enabled show a fixed under-review label
 * instead of any price.
 */
package app.home.adapter3;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.List;

public class CommodityAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public CommodityAdapter(List<Goods> data) {
        super(R.layout.re_comm_items, data);
    }

    @Override
    protected void convert(BaseViewHolder help, Goods _item) {
        ImageView imageView = help.getView(R.id.re_comm_img);
        ImageUtils.loadImage(imageView, _item.getImg());
        help.setText(R.id.re_comm_name, _item.getName());
        // Stays 0.00 when the string is null or not a number, which makes the retail-price check
        // below fail.
        double sellingPrice = 0.00;
        try {
            sellingPrice = Double.parseDouble(_item.getSellingPrice());
        } catch (Exception e) {

        }
        if (_item.isPriceEnable()) {
            help.setText(R.id.re_comm_price, MoneyFormatter.formatYuanString(_item.getSellingPrice()));
            help.setVisible(R.id.re_comm_price_0, true);
            // The retail price shows only when it exists, the selling price is above 0.009
            // (anything under a cent, including the 0.00 fallback, counts as no price) and retail
            // exceeds selling. For example, selling "8.50" with retail 12.0 shows 12.0 struck
            // through, while selling "0" hides the label.
            if (_item.isPriceEnable() && _item.getRetailPrice() != null && sellingPrice > 0.009 && _item.getRetailPrice() > sellingPrice) {
                ((TextView) help.getView(R.id.re_comm_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                help.setText(R.id.re_comm_price_0, MoneyFormatter.formatYuan(_item.getRetailPrice()));
                help.setVisible(R.id.re_comm_price_0, true);
            } else {
                help.setVisible(R.id.re_comm_price_0, false);
            }
        } else {
            help.setText(R.id.re_comm_price, "审核中");
            help.setVisible(R.id.re_comm_price_0, false);
        }

        ((TextView) help.getView(R.id.re_comm_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setTabs is called on every bind, so the tab view receives each item's own labels even
        // when its holder is recycled.
        GoodsTabsView tabsView = help.getView(R.id.re_tabs);
        tabsView.setTabs(_item.getGoodsLabel());
    }
}
