/*
 * Renders the vertical goods list nested inside promotion cards, one row per Goods with image,
 * name, specification and price. PromotionAdapter caps the list at two items and handles row
 * clicks itself, so this adapter only binds views.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class VerticalGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public VerticalGoodsAdapter(List<Goods> data) {
        super(R.layout.re_vgoods_root, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        ImageView iv_goods_img = holder.getView(R.id.hv_goods_img);
        ImageUtils.loadImageDefault(iv_goods_img, item.getImg());
        holder.setText(R.id.hv_goods_name, item.getName());
        holder.setText(R.id.hv_goods_gg, item.getSpecification());
        // When the price is not enabled the row shows the fixed under-review label; no retail
        // price is shown in either case.
        if (item.isPriceEnable()) {
            holder.setText(R.id.hv_goods_price, MoneyFormatter.formatYuanString(item.getSellingPrice()));
        } else {
            holder.setText(R.id.hv_goods_price, "审核中");
        }
    }
}
