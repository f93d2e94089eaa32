/*
 * Fills each order row from an AsseList entry: the order number prefixed with "订单：", and the
 * entry's note, creation time and commission shown as given.
 */
package app.asse;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.AsseList;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderListAdapter extends BaseQuickAdapter<AsseList, BaseViewHolder> {
    public OrderListAdapter(List<AsseList> data) {
        super(R.layout.re_asse_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AsseList item) {
        // The title is a constant, so every row shows the same label whatever the item holds.
        helper.setText(R.id.ass_left_title,"下单人员：");
        helper.setText(R.id.ass_left_order,"订单："+item.order_number);
        helper.setText(R.id.ass_left_chuk,item.mark);
        helper.setText(R.id.ass_left_time,item.create_time);
        helper.setText(R.id.ass_left_price,item.commission);
    }
}
