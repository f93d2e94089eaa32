/*
 * Binds each member-sales row and writes an empty string in place of every nullable field. Without
 * these checks, string concatenation would print "null", and a row without a salesman would
 * dereference null.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.huiyuanxl_ywy.view;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.HuiyuanBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * One customer's purchases: shop, account, order count, amount and its salesman (may be null).
 */
public class HuiyuanAdapter extends BaseQuickAdapter<HuiyuanBean, BaseViewHolder> {

    public HuiyuanAdapter(List<HuiyuanBean> data) {
        super(R.layout.re_huiyuan_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuiyuanBean item) {
        helper.setText(R.id.re_hy_shop, item.enterpriseName == null ? "" : item.enterpriseName);
        helper.setText(R.id.re_hy_name, item.userName == null ? "" : item.userName);
        helper.setText(R.id.re_hy_orders, "订单数：" + item.orderCount);
        // The null check keeps the label from reading "销售额：null" when there is no amount.
        helper.setText(R.id.re_hy_money, "销售额：" + (item.sumMoney == null ? "" : item.sumMoney));
        helper.setText(R.id.re_hy_ywy, item.salesman == null ? "" : item.salesman.name);
    }
}
