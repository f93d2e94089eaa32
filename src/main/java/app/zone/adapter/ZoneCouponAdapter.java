/*
 * Renders coupon rows from CouponItem: the face value, the name, and a usage-threshold line built
 * from the formatted use condition. A marker view is shown only when getReceive() returns 1.
 */
package app.zone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class ZoneCouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public ZoneCouponAdapter(List<CouponItem> data) {
        super(R.layout.re_zone_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        helper.setText(R.id.re_zcou_price,MoneyFormatter.formatYuan(item.getDenomination()));
        helper.setText(R.id.re_zcou_name,item.getName());
        helper.setText(R.id.re_zcou_mk,"满"+ CommonUtils.formatDecimal(item.getUseCondition())+"可用");
        // Any value other than 1 hides the marker. Both branches set visibility because recycled
        // row views keep the previous row's visibility.
        if(item.getReceive()==1){
            helper.setVisible(R.id.re_zcou_ylq,true);
        }else{
            helper.setVisible(R.id.re_zcou_ylq,false);
        }
    }
}
