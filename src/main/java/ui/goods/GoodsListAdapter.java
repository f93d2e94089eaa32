package ui.goods;

import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import app.adapter2.BaseQuickAdapter;
import app.adapter2.GoodsItemBinder;

public class GoodsListAdapter extends BaseQuickAdapter<Goods, GoodsItemBinder> {

    public GoodsListAdapter(@Nullable List<Goods> data) {
        super(R.layout.re_goods_list,data);
    }

    @Override
    protected void convert(GoodsItemBinder helper, Goods item) {
        GoodsItemView view = helper.getView(R.id.view_goods_item);
        view.setData(item,helper);
    }
}
