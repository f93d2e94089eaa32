/*
 * Hands every Goods entry to the GoodsItemView inside the re_diy_item layout, which does all the
 * drawing for the row.
 */
package app.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter  extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(List<Goods> data) {
        super(R.layout.re_diy_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        // The holder is passed along with the data, leaving all per-row binding to the item view.
        GoodsItemView itemView = helper.getView(R.id.view_goods_item);
        itemView.setData(item,helper);
    }


}
