package app.home.adapter2;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Lists goods in the re_full_goods_add layout, one GoodsItemView per row.
 */
public class GoodsAddAdapter extends b_2<Goods, c_2> {

    public GoodsAddAdapter(List<Goods> list) {
        super(R.layout.re_full_goods_add, list);
    }

    @Override
    protected void r(c_2 binder, Goods item) {
        GoodsItemView goodsItemView = binder.e(R.id.view_goods_item);
        // Binding is delegated to GoodsItemView, which also receives the holder.
        goodsItemView.bindGoods(item, binder);
    }
}
