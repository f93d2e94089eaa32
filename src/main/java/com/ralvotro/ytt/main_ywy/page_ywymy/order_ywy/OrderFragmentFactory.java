/*
 * A fragment for one order tab, created through newInstance with the tab bean in its arguments.
 * initViews binds the list and the totals line. bindListeners shows the totals each loaded page
 * reports and opens an order's detail from its row. loadData gives the list the tab's filter and
 * its status. The status is the position of the tab name in OrderYwyActivity.TABS, so renaming or
 * reordering those names changes what each tab requests, and a name not found gives -1.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.ywy.OrderYwyBean;
import com.ralvotro.ytt.bean.ywy.OrderYwyRoot;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.order_ywy.view.OrderYwyListView;
import com.ralvotro.ytt.module.order.OrderDetailActivity;
import com.ralvotro.ytt.tools.EventListener;

import java.util.Arrays;

/**
 * One order tab of OrderYwyActivity: the totals of the tab's orders and their list. The tab bean
 * carries its name (the order state) and the PostSearchBean filter in data.
 */
public class OrderFragmentFactory extends BaseFragment {

    private OrderYwyListView listView;
    private TextView totalText;

    public static OrderFragmentFactory newInstance(XXTabBean tab) {
        Bundle args = new Bundle();
        // Stored as a serializable argument, which the platform keeps when it recreates the
        // fragment.
        args.putSerializable("tab", tab);
        OrderFragmentFactory fragment = new OrderFragmentFactory();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        super.initViews();
        listView = findView(R.id.ory_list_view);
        totalText = findView(R.id.ory_total);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        listView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {
                // The first event argument is taken as the page's OrderYwyRoot; the event code is
                // not checked.
                OrderYwyRoot root = (OrderYwyRoot) args[0];
                // For example, total 12, amount 3600 and average 300 show as "订单数：12    销售额：3600
                // 客单价：300".
                totalText.setText("订单数：" + root.total + "    销售额：" + root.amount + "    客单价：" + root.average_amount);
            }
        });
        listView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the row itself opens the order; the pay and cancel buttons do nothing here.
                if (view.getId() == R.id.ory_lyout) {
                    // The position is read against the adapter's current data when the click
                    // happens.
                    OrderYwyBean bean = (OrderYwyBean) adapter.getData().get(position);
                    // The numeric order id becomes a string by concatenation with an empty string.
                    OrderDetailActivity.startOrderDetail(getContext(), "" + bean.order_id);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The arguments exist only for instances built through newInstance.
        XXTabBean tab = (XXTabBean) getArguments().getSerializable("tab");
        // For example, the tab "待完成" is at index 2 and is sent as status 2, while "全部" sends 0.
        listView.setSearchBean((PostSearchBean) tab.data, Arrays.asList(OrderYwyActivity.TABS).indexOf(tab.name));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_ywy;
    }
}
