package app.asse;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.AsseList;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Binds one AsseList row into R.layout.re_asse_item; the order number gets the "订单：" prefix, and
 * the other fields are shown as they are.
 */
public class OrderListAdapter extends b_2<AsseList, c_2> {
    public OrderListAdapter(List<AsseList> data) {
        super(R.layout.re_asse_item, data);
    }

    @Override
    protected void r(c_2 helper, AsseList item) {
        helper.l(R.id.ass_left_title,"下单人员：");
        helper.l(R.id.ass_left_order,"订单："+item.order_number);
        helper.l(R.id.ass_left_chuk,item.mark);
        helper.l(R.id.ass_left_time,item.create_time);
        helper.l(R.id.ass_left_price,item.commission);
    }
}
