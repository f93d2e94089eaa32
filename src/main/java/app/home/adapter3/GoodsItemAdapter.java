/*
 * Binds each Goods to the re_home_but row by handing the item and its holder to the GoodsItemView
 * inside it, which does the actual rendering. The adapter itself only routes convert to that view.
 */
package app.home.adapter3;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

public class GoodsItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsItemAdapter(List<Goods> data) {
        super(R.layout.re_home_but, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods _item) {
        bindGoodsItem(helper, _item);
    }

    private void bindGoodsItem(BaseViewHolder helper, Goods _item) {
        GoodsItemView itemView = helper.getView(R.id.view_goods_item);
        itemView.setData(_item, helper);
    }

}
