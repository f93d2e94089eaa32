package app.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.GoodsItemBinder;

public class GoodsAdapter  extends BaseQuickAdapter<Goods, GoodsItemBinder> {

    public GoodsAdapter(List<Goods> data) {
        super(R.layout.re_diy_item,data);
    }

    @Override
    protected void convert(GoodsItemBinder helper, Goods item) {
        GoodsItemView itemView = helper.getView(R.id.view_goods_item);
        itemView.setData(item,helper);
    }


}
