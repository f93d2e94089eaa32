/*
 * Binds each Goods row by passing the item and its holder to the GoodsItemView found in the row
 * layout.
 */
package com.ralvotro.ytt.main.page_home.home.more;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.item.GoodsItemView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsAdapter(List<Goods> list) {
        super(R.layout.re_goods_list, list);
    }

    private void bindGoodsItem(BaseViewHolder conv, Goods item)
    {
        GoodsItemView view=conv.getView(R.id.view_goods_item);
        // The holder is handed over along with the item, so the item view gets both for every
        // bind.
        view.setData(item,conv);
    }

    @Override
    protected void convert(BaseViewHolder conv, Goods item) {
        bindGoodsItem(conv,item);
    }
}
