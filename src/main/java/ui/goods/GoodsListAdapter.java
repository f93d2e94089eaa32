/*
 * Binds a list of Goods to rows inflated from re_goods_list. Each row's rendering is left to the
 * GoodsItemView inside it, which receives both the item and its view holder.
 */
package ui.goods;

import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_list,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemView view = helper.getView(R.id.view_goods_item);
        view.setData(item,helper);
    }
}
