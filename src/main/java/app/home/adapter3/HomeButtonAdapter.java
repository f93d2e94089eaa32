/*
 * Binds a Goods to a product row with name, manufacturer, specification, selling price, an
 * optional struck-through retail price, image and label tabs. It also registers the add control
 * and the whole row as child click targets. Taps on them go to whatever child-click listener the
 * owner sets on this adapter rather than being handled here.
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

public class HomeButtonAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public HomeButtonAdapter(List<Goods> list) {
        super(R.layout.item_view_home_bt_rx, list);


    }

    @Override
    protected void convert(BaseViewHolder help, Goods item) {
        bindContent(help, item);
    }

    private void bindContent(BaseViewHolder help, Goods goods) {
        // Registering these ids makes the base class forward their clicks to the adapter's
        // OnItemChildClickListener, where the view id tells an add tap apart from a row tap.
        help.addOnClickListener(R.id.home_but_add, R.id.home_but_lyout);
        help.setText(R.id.home_but_name, goods.getName());
        help.setText(R.id.home_but_cj, goods.getManufacturerName());
        help.setText(R.id.home_but_gg, goods.getSpecification());
        // Parsed only for the comparison below; a null or malformed string leaves 0.00 and hides
        // the retail price.
        double sellingPrice = 0.00;
        try {
            sellingPrice = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {

        }

        if (goods.isPriceEnable()) {
            help.setText(R.id.home_but_price, MoneyFormatter.formatYuanString(goods.getSellingPrice()));
            help.setVisible(R.id.home_but_yprice, true);
            // For example, selling "5.00" with retail 8.0 shows 8.0 struck through; selling
            // "0.00", or retail at or below 5.00, hides the label.
            if (goods.isPriceEnable() && goods.getRetailPrice() != null && sellingPrice > 0.009 && goods.getRetailPrice() > sellingPrice) {
                ((TextView) help.getView(R.id.home_but_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                help.setText(R.id.home_but_yprice, MoneyFormatter.formatYuan(goods.getRetailPrice()));
                help.setVisible(R.id.home_but_yprice, true);
            } else {
                help.setVisible(R.id.home_but_yprice, false);
            }
        } else {
            // Unpriced goods show the fixed under-review label and never expose the retail price.
            help.setText(R.id.home_but_price, "审核中");
            help.setVisible(R.id.home_but_yprice, false);
        }
        ImageView imageView = help.getView(R.id.home_but_img);
        ImageUtils.loadImage(imageView, goods.getImg());
        GoodsTabsView tabsView = help.getView(R.id.home_but_tabs);
        tabsView.setTabs(goods.getGoodsLabel());
    }
}
