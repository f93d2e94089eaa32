/*
 * Binds one promotion block with its name, price, mark and activity date, plus a nested vertical
 * list of its goods drawn by GoodsAdapter. re_com_add is registered for the outer adapter's
 * child-click listener. A child click inside a nested goods row opens GoodsDetailActivity for that
 * goods item.
 */
package ui.adapter.promotion;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.ComBean;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PromotionAdapter extends BaseQuickAdapter<ComBean, BaseViewHolder> {

    public PromotionAdapter(List<ComBean> data) {
        super(R.layout.re_com, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComBean bean) {

        helper.setText(R.id.re_com_title, bean.name);
        helper.setText(R.id.re_com_price, bean.price);
        helper.setText(R.id.re_com_lib, bean.mark);
        helper.setText(R.id.re_com_huod, "活动日期：" + bean.time);
        // Taps on re_com_add go to the item-child click listener that the owner of this adapter
        // sets.
        helper.addOnClickListener(R.id.re_com_add);

        List<Goods> items = bean.items;
        BaseQuickAdapter goodsAdapter = new GoodsAdapter(items);
        RecyclerView rv = (RecyclerView) helper.getView(R.id.re_com_re);
        rv.setAdapter(goodsAdapter);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setNestedScrollingEnabled(false);

        // GoodsAdapter registers regm_lyout as a child view, so a tap there arrives here and opens
        // the goods entry at the same position in this block's item list.
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View localView, int position) {
                Goods bean = items.get(position);
                GoodsDetailActivity.start(mContext, bean.getId());
            }
        });

    }
}
