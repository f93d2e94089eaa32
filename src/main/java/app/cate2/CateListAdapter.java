/*
 * Binds each Goods item into the re_cate_list row layout: convert hands the work to bindGoods,
 * which fills in the name, manufacturer, specification, expiry date and formatted selling price,
 * then loads the image and the label tabs. It also registers the add button and the row container
 * as child-click targets, so the owning fragment's item-child listener receives those taps. A
 * struck-through retail price appears only when it is a real markdown from a positive selling
 * price.
 */
package app.cate2;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CateListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public CateListAdapter(List<Goods> data) {
        super(R.layout.re_cate_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        bindGoods(helper, item);
    }

    /**
     * 绑定商品
     */
    private void bindGoods(BaseViewHolder helper, Goods item) {
        // Registering both ids lets CateListFragment tell a row tap from an add tap in
        // onItemChildClick.
        helper.addOnClickListener(R.id.cate_add, R.id.cate_lyout);
        helper.setText(R.id.cate_name, item.getName());
        helper.setText(R.id.cate_cj, item.getManufacturerName());
        helper.setText(R.id.cate_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.cate_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.cate_prcie, MoneyFormatter.formatYuanString(item.getSellingPrice()));

        // A null or non-numeric selling price leaves price at 0, which then fails the > 0.009 test
        // and hides the retail price.
        double price = 0;
        try {
            price = Double.parseDouble(item.getSellingPrice());
        } catch (Exception ex) {}

        // Example: with pricing enabled, a selling price of "8.50" and a retail price of 10.0 show
        // a struck-through 10.0. A retail price of 8.5, or a selling price of "0", hides it. The
        // threshold treats anything under one cent as zero.
        if (!(item.isPriceEnable() && item.getRetailPrice() != null && price > 0.009 && item.getRetailPrice() > price)) {
            // Rows are recycled, so visibility is set explicitly in both branches.
            helper.setVisible(R.id.cate_yprice, false);
        } else {
            helper.setText(R.id.cate_yprice, MoneyFormatter.formatYuan(item.getRetailPrice()));
            ((TextView) helper.getView(R.id.cate_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.cate_yprice, true);
        }

        ImageView imageView = helper.getView(R.id.cate_img);
        ImageUtils.loadImage(imageView, item.getImg());

        GoodsTabsView tabsView = helper.getView(R.id.cate_tabs);
        tabsView.setTabs(item.getLabel());

    }

}
