/*
 * Fills a grid cell for a recommended Goods with image, name, specification, selling price, an
 * optional struck-through retail price and label tabs. The price text comes from the selling-price
 * string, or the under-review label when the price is not enabled. The retail label appears only
 * when both prices are read and retail is higher.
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

public class RecommendItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public RecommendItemAdapter(List<Goods> data) {
        super(R.layout.re_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder help, Goods _item) {
        ImageView imageView = help.getView(R.id.re_rco_img);
        ImageUtils.loadImage(imageView, _item.getImg());
        help.setText(R.id.re_rco_name, _item.getName());
        help.setText(R.id.re_rco_des, _item.getSpecification());
        if (_item.isPriceEnable()) {
            help.setText(R.id.re_rco_price, MoneyFormatter.formatYuanString(_item.getSellingPrice()));
        } else {
            help.setText(R.id.re_rco_price, "审核中");
        }
        double sellingPrice = 0.00;
        double priceMarket = 0.00;
        // One try covers both reads. A bad selling-price string skips reading retail too, and a
        // null retail price throws on unboxing, which leaves priceMarket at 0.00.
        try {
            sellingPrice = Double.parseDouble(_item.getSellingPrice());
            priceMarket = _item.getRetailPrice();
        } catch (Exception e) {

        }
        // For example, selling "3.5" with retail 6.0 shows 6.0 struck through; selling "0", or
        // retail 3.5, hides the label.
        if (_item.isPriceEnable() && _item.getRetailPrice() != null && sellingPrice > 0.009 && priceMarket > sellingPrice) {
            help.setText(R.id.re_rco_price_0, MoneyFormatter.formatYuan(_item.getRetailPrice()));
            ((TextView) help.getView(R.id.re_rco_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            help.setVisible(R.id.re_rco_price_0, true);
        } else {
            help.setVisible(R.id.re_rco_price_0, false);
        }
        GoodsTabsView tabsView = help.getView(R.id.re_tabs);
        tabsView.setTabs(_item.getGoodsLabel());
    }
}
