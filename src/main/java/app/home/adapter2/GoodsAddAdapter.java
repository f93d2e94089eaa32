/*
 * Binds Goods to rows of the re_full_goods_add layout, leaving all filling of a row to its
 * GoodsItemView with the item and holder.
 */
package app.home.adapter2;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAddAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAddAdapter(List<Goods> list) {
        super(R.layout.re_full_goods_add, list);
    }

    @Override
    protected void convert(BaseViewHolder binder, Goods item) {
        // Same binding as the goods list; only the row layout differs.
        GoodsItemView goodsItemView = binder.getView(R.id.view_goods_item);
        goodsItemView.setData(item, binder);
    }
}
