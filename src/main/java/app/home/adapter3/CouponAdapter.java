/*
 * Shows each HomeItem as a coupon card with its denomination and condition title, styled as either
 * already received or still available. The receive flag picks both the background drawable and the
 * text color of the three text views. Both branches set every one of these, so a recycled card
 * never keeps the other state's look.
 */
package app.home.adapter3;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;

import java.text.DecimalFormat;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {
    public CouponAdapter(List<HomeItem> data) {
        super(R.layout.item_home_view_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeItem _item) {
        DecimalFormat decimalFormat = new DecimalFormat("######0.##");
        // Concatenating with an empty string turns the denomination into text. This keeps the
        // value from reaching the setText overload that treats an int as a string resource id.
        helper.setText(R.id.tv_num, "" + _item.denomination);
        helper.setText(R.id.tv_conditions, _item.title);
        // Only a value of exactly 1 counts as received; any other value, including 0, gets the
        // available style.
        if (_item.receive == 1) {
            helper.setBackgroundRes(R.id.coup_lyout, R.drawable.icon_bg_item_conpou_c);
            helper.setTextColor(R.id.tv_num, mContext.getColor(R.color.C5));
            helper.setTextColor(R.id.tv_tn, mContext.getColor(R.color.C5));
            helper.setTextColor(R.id.tv_conditions, mContext.getColor(R.color.C5));
        } else {
            helper.setBackgroundRes(R.id.coup_lyout, R.drawable.icon_bg_item_conpou);
            helper.setTextColor(R.id.tv_num, mContext.getColor(R.color.C8));
            helper.setTextColor(R.id.tv_tn, mContext.getColor(R.color.C8));
            helper.setTextColor(R.id.tv_conditions, mContext.getColor(R.color.C8));
        }
    }
}
