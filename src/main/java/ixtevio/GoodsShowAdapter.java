package ixtevio;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

public class GoodsShowAdapter extends b_2<Goods, c_2> {

    public GoodsShowAdapter(List<Goods> mList) {
        super(R.layout.re_show_goods, mList);
    }

    @Override
    protected void r(c_2 helper, final Goods item) {
        // All row content is bound by GoodsItemView, which also receives the holder.
        GoodsItemView view = helper.e(R.id.view_goods_item);
        view.bind(item, helper);
    }
}
