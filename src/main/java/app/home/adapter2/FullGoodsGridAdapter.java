package app.home.adapter2;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Grid cell for a goods item; the add button and the cell body report clicks to FullListAdapter.
 */
public class FullGoodsGridAdapter extends b_2<Goods, c_2> {
    public FullGoodsGridAdapter(List<Goods> goods) {
        super(R.layout.re_fullg_item2, goods);

    }

    @Override
    protected void r(c_2 holder, Goods item) {
        // These two ids must match the ids checked in FullListAdapter's child-click listener.
        holder.c(R.id.full2_add,R.id.full2_lyout);
        ImageUtils.loadImage(holder.e(R.id.full2_img), item.getImg());
        holder.l(R.id.full2_name, item.getName());
        holder.l(R.id.full2_gg, item.getSpecification());
        // Price goes through MoneyFormatter.formatYuanString before display.
        holder.l(R.id.full2_price, MoneyFormatter.formatYuanString(item.getSellingPrice()));
    }
}
