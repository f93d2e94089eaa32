package app.goods.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Same binding as GoodsAddAdapter, but it uses the re_goods_list layout.
 */
public class GoodsListAdapter extends b_2<Goods, c_2> {
    public GoodsListAdapter(List<Goods> list) {
        super(R.layout.re_goods_list, list);
    }

    @Override
    protected void r(c_2 binder, Goods item) {
        GoodsItemView goodsItemView = binder.e(R.id.view_goods_item);
        // GoodsItemView fills the row from the item and the holder.
        goodsItemView.bindGoods(item, binder);
    }
}
