/*
 * Binds a goods row with its name, standard, specification, origin, image, labels and prices. It
 * registers the add button and the whole row as click targets, so the owner's child-click listener
 * can tell them apart. When pricing is disabled, the price slot shows a review label. Otherwise it
 * shows the selling price, plus a struck-through retail price only when that is higher than a
 * positive selling price.
 */
package app.home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsAdapter(List<Goods> data) {
        super(R.layout.re_ch_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods goods) {
        holder.addOnClickListener(R.id.chr_add, R.id.chr_lyout);
        holder.setText(R.id.chr_name, goods.getName());
        holder.setText(R.id.chr_cj, "执行标准: " + goods.getLicenseNumber());
        holder.setText(R.id.chr_gg, "规格: " + goods.getSpecification());
        holder.setText(R.id.chr_xq, "产地: " + goods.getOrigin());
        holder.setText(R.id.chr_prcie, MoneyFormatter.formatYuanString(goods.getSellingPrice()));
        // The selling price arrives as a string; if parsing fails, sp stays 0, which later hides
        // the retail price.
        double sp = 0;
        try {
            sp = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
        }
        // Rows are recycled, so every branch sets the retail view's visibility explicitly and no
        // stale state from a previous item is left behind.
        if (!goods.isPriceEnable()) {
            holder.setText(R.id.chr_prcie, "审核中");
            holder.setVisible(R.id.chr_yprice, false);
        } else {

            holder.setText(R.id.chr_prcie, MoneyFormatter.formatYuanString(goods.getSellingPrice()));
            holder.setVisible(R.id.chr_yprice, true);

            // Example: a selling price of "8.50" with a retail price of 10.0 shows both; a selling
            // price of "0" or a retail price of 8.0 hides the retail price.
            if (!goods.isPriceEnable() || goods.getRetailPrice() == null
                    || !(sp > 0.009)
                    || !(goods.getRetailPrice() > sp)
            ) {
                holder.setVisible(R.id.chr_yprice, false);

            } else {
                TextView textView = holder.getView(R.id.chr_yprice);
                // setFlags replaces all paint flags with strike-through alone.
                textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                holder.setText(R.id.chr_yprice, MoneyFormatter.formatYuan(goods.getRetailPrice()));
                holder.setVisible(R.id.chr_yprice, true);
            }
        }
        ImageUtils.loadImage(holder.getView(R.id.chr_img), goods.getImg());
        GoodsTabsView vTabs = holder.getView(R.id.chr_tabs);
        vTabs.setTabs(goods.getGoodsLabel());
    }
}
