/*
 * Binds each RankBean to a re_rank_item row, numbering rows by position and showing empty text
 * wherever a field is null.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.rank_ywy;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.RankBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One ranking row: place, salesman, sales and commission.
 */
public class RankAdapter extends BaseQuickAdapter<RankBean, BaseViewHolder> {

    public RankAdapter(List<RankBean> data) {
        super(R.layout.re_rank_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankBean item) {
        // The place is the layout position plus one, so the third row shows 3; the ranking order
        // is therefore the order of the list as delivered.
        helper.setText(R.id.re_rank_no, "" + (helper.getLayoutPosition() + 1));
        helper.setText(R.id.re_rank_name, item.name == null ? "" : item.name);
        // A null total still shows its label, with nothing after it rather than the word null.
        helper.setText(R.id.re_rank_sales, "销售额：" + (item.total_sales == null ? "" : item.total_sales));
        helper.setText(R.id.re_rank_commission, "提成：" + (item.total_commission == null ? "" : item.total_commission));
    }
}
