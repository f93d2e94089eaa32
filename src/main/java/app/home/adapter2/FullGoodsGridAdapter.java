/*
 * Fills one grid cell per Goods with its image, name, specification and selling price formatted as
 * yuan, and registers the add button and the cell layout as child-click targets.
 */
package app.home.adapter2;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class FullGoodsGridAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public FullGoodsGridAdapter(List<Goods> goods) {
        super(R.layout.re_fullg_item2, goods);

    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        // Clicks on these two views reach the adapter's OnItemChildClickListener, which
        // FullListAdapter sets to open details or add to cart.
        holder.addOnClickListener(R.id.full2_add,R.id.full2_lyout);
        ImageUtils.loadImage(holder.getView(R.id.full2_img), item.getImg());
        holder.setText(R.id.full2_name, item.getName());
        holder.setText(R.id.full2_gg, item.getSpecification());
        holder.setText(R.id.full2_price, MoneyFormatter.formatYuanString(item.getSellingPrice()));
    }
}
