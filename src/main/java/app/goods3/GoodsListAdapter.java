/*
 * Inflates re_goods_list for each Goods and hands both the item and its holder to the embedded
 * GoodsItemView, which does the actual binding with that row's holder.
 */
package app.goods3;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(List<Goods> data) {
        super(R.layout.re_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemView goodsItemView = helper.getView(R.id.view_goods_item);
        goodsItemView.setData(item, helper);
    }

}
