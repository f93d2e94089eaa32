/*
 * Binds each Goods to the GoodsItemView in its row layout. All field rendering is left to that
 * view's setData, which receives the row's holder along with the item.
 */
package app.zone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

public class ZoneGoodsItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public ZoneGoodsItemAdapter( List<Goods> data) {
        super(R.layout.re_zone_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        GoodsItemView view = helper.getView(R.id.view_goods_item);
        view.setData(item,helper);

    }
}
