/*
 * Binds each OrderYwyBean to one row of a list through BaseQuickAdapter, which calls convert for
 * each position it shows. Button taps are not handled here. They are registered as child clicks
 * for whoever owns the adapter. The payment flag and the status number of the order decide which
 * action buttons are visible.
 */
package app.salesorder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.OrderYwyBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SalesmanOrderAdapter extends BaseQuickAdapter<OrderYwyBean, BaseViewHolder> {

    public SalesmanOrderAdapter(List<OrderYwyBean> data) {
        super(R.layout.re_order_ywy_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderYwyBean item) {

        // Registers the row layout and four buttons as child clicks, so the owner's child-click
        // listener tells them apart by view id; this repeats on every bind because rows are
        // reused.
        helper.addOnClickListener(R.id.ory_lyout);
        helper.addOnClickListener(R.id.ory_zhifu);
        helper.addOnClickListener(R.id.ory_daifu);
        helper.addOnClickListener(R.id.ory_quxiao);
        helper.addOnClickListener(R.id.ory_zailai);

        helper.setText(R.id.ory_pay_type, getPaymentText(item));
        helper.setText(R.id.ory_name,item.business_name);
        // Concatenating with an empty string turns each field into text whatever its type, so
        // setText always receives a String.
        helper.setText(R.id.ory_onum,item.order_number+"");
        helper.setText(R.id.ory_time,item.create_time+"");
        helper.setText(R.id.ory_price,item.total_amount+"");
        // Both payment-related buttons appear only when payment is 0; ory_quxiao shows for status
        // up to 4 and ory_zailai for status above 4, so exactly one of those two is visible.
        helper.setVisible(R.id.ory_zhifu,item.payment==0);
        helper.setVisible(R.id.ory_daifu,item.payment==0);
        helper.setVisible(R.id.ory_quxiao,item.status_<=4);
        helper.setVisible(R.id.ory_zailai,item.status_>4);

    }

    /**
     * Picks the label from item.payment, with separate branches for 0, 1 and any other value.
     */
    public String getPaymentText(OrderYwyBean item) {
        int pa = item.payment;
        if (pa == 0) {
            return "";
        } else if (pa == 1) {
            return "";
        }
        return "";
    }
}
