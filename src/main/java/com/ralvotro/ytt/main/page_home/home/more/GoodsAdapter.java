package com.ralvotro.ytt.main.page_home.home.more;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import adapter.BaseItemAdapter;
import app.adapter2.GoodsItemBinder;

/**
 * Each row is handed to a GoodsItemView that binds the goods itself.
 */
public class GoodsAdapter extends BaseItemAdapter<Goods, GoodsItemBinder> {

    public GoodsAdapter(List<Goods> list) {
        super(R.layout.re_goods_list, list);
    }

    private void bindGoodsItem(GoodsItemBinder conv, Goods item)
    {
        GoodsItemView view=conv.getView(R.id.view_goods_item);
        view.setData(item,conv);
    }

    @Override
    protected void convert(GoodsItemBinder conv, Goods item) {
        bindGoodsItem(conv,item);
    }
}
