/*
 * Binds one promotion goods row showing image, name, manufacturer, specification, expiry date,
 * purchase quantity and price. The price reads as a pending-review text while pricing is disabled.
 * A struck-through original price and one of two gift layouts appear only under the conditions
 * checked below. regm_lyout is registered for child clicks.
 */
package ui.adapter.promotion;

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

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(List<Goods> data) {
        super(R.layout.re_com_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        helper.addOnClickListener(R.id.regm_lyout);
        ImageUtils.loadImage((ImageView) helper.getView(R.id.regm_img), item.getImg());
        helper.setText(R.id.regm_name, item.getName());
        helper.setText(R.id.regm_cj, item.getManufacturerName());
        helper.setText(R.id.regm_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.regm_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.regm_num, "购买量: " + item.getFixed_buy());

        // When pricing is disabled the price slot shows "审核中" instead of a number.
        if (item.isPriceEnable()) {
            helper.setText(R.id.regm_prcie, MoneyFormatter.formatYuanString(item.getSellingPrice()));
        } else {
            helper.setText(R.id.regm_prcie, "审核中");
        }

        double sellPrice = 0, retailPrice = 0;
        // If reading either price throws, the value that failed and any after it stay 0. A selling
        // price that fails to parse therefore keeps the struck-through price hidden.
        try {
            sellPrice = Double.parseDouble(item.getSellingPrice());
            retailPrice = item.getRetailPrice();
        } catch (Exception e) {

        }

        // The original price is shown only when it exists, the selling price exceeds 0.009 and the
        // original is higher. For example, selling "8.50" with original 10 shows it; selling
        // "0.00" does not.
        if (item.isPriceEnable() && item.getRetailPrice() != null && sellPrice > 0.009 && retailPrice > sellPrice) {
            helper.setText(R.id.regm_yprice, MoneyFormatter.formatYuan(item.getRetailPrice()));
            ((TextView) helper.getView(R.id.regm_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.regm_yprice, true);
        } else {
            helper.setGone(R.id.regm_yprice, false);
        }

        ((GoodsTabsView) helper.getView(R.id.regm_tabs)).setTabs(item.getLabel());

        // The two gift layouts are mutually exclusive. One shows when the label contains "17" but
        // not "4", and the other when it contains "4" but not "17". A label with both or with
        // neither hides both layouts.
        if (item.getLabel().contains("17") && !item.getLabel().contains("4")) {
            helper.setGone(R.id.regm_hg_lyout, true);
            helper.setText(R.id.regm_hg_price, MoneyFormatter.formatYuan(item.getGiftPrice()));
        } else {
            helper.setGone(R.id.regm_hg_lyout, false);
        }
        if (item.getLabel().contains("4") && !item.getLabel().contains("17")) {
            helper.setGone(R.id.regm_mz_lyout, true);
            helper.setText(R.id.regm_mz_msg, MoneyFormatter.formatYuanString(item.getGiftDesc()));
        } else {
            helper.setGone(R.id.regm_mz_lyout, false);
        }

    }

}
