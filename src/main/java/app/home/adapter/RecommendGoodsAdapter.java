/*
 * Binds one card in the horizontal recommendation list: image, name, manufacturer, specification,
 * labels and price. The add button and the card body are registered as click targets, which
 * RecommendAdapter handles. A struck-through retail price is shown beside the selling price only
 * when it is higher.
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

public class RecommendGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public RecommendGoodsAdapter(List<Goods> data) {
        super(R.layout.re_ch_reco_items, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods goods) {
        holder.addOnClickListener(R.id.re_chro_add, R.id.re_chro_lyout);
        ImageUtils.loadImage(holder.getView(R.id.re_chro_img), goods.getImg());
        holder.setText(R.id.re_chro_name, goods.getName());
        holder.setText(R.id.re_chro_gs, goods.getManufacturerName());
        holder.setText(R.id.re_chro_gg, goods.getSpecification());

        holder.setText(R.id.re_chro_price, MoneyFormatter.formatYuanString(goods.getSellingPrice()));
        // If the string parse throws, rp is never assigned; a null retail price throws on unboxing
        // inside the try. Either way the value that failed stays 0.
        double sp = 0, rp = 0;
        try {
            sp = Double.parseDouble(goods.getSellingPrice());
            rp = goods.getRetailPrice();
        } catch (Exception e) {
        }
        // Example: a selling price of "20" with a retail price of 25.0 shows the struck retail
        // price; a selling price of "0.005" hides it, because it is not above 0.009.
        if (!goods.isPriceEnable() || goods.getRetailPrice() == null
                || !(sp > 0.009)
                || !(rp > sp)
        ) {
            holder.setVisible(R.id.re_chro_price_0, false);

        } else {
            holder.setText(R.id.re_chro_price_0, MoneyFormatter.formatYuan(goods.getRetailPrice()));
            holder.setVisible(R.id.re_chro_price_0, true);
        }
        // Strike-through is applied on every bind, whether the view is visible or not, so the text
        // is always struck when it appears.
        TextView textView = holder.getView(R.id.re_chro_price_0);
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        GoodsTabsView vTabs = holder.getView(R.id.re_tabs);
        vTabs.setTabs(goods.getGoodsLabel());
    }
}
