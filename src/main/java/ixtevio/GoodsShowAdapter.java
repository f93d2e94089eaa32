/*
 * Binds each Goods item into the re_show_goods row layout by passing the item and its view holder
 * to the row's GoodsItemView.
 */
package ixtevio;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsShowAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsShowAdapter(List<Goods> mList) {
        super(R.layout.re_show_goods, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        GoodsItemView view = helper.getView(R.id.view_goods_item);
        view.setData(item, helper);
    }
}
