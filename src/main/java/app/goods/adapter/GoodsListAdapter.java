/*
 * Binds a list of Goods to rows of the re_goods_list layout, handing each item and its holder to
 * the row's GoodsItemView to fill in.
 */
package app.goods.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsListAdapter(List<Goods> list) {
        super(R.layout.re_goods_list, list);
    }

    @Override
    protected void convert(BaseViewHolder binder, Goods item) {
        // The item view fills the row by itself; the adapter sets nothing else on it.
        GoodsItemView goodsItemView = binder.getView(R.id.view_goods_item);
        goodsItemView.setData(item, binder);
    }
}
