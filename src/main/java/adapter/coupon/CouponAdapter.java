/*
 * Binds each coupon item into one row of a list. The quick-adapter base inflates
 * item_means_coupon_all for every row and calls convert with that row's holder and item. convert
 * fills the amount, title, name, usage period, scope text and status icon from the item's getters,
 * and no state is kept between rows.
 */
package adapter.coupon;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.CouponItem;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CouponAdapter extends BaseQuickAdapter<CouponItem, BaseViewHolder> {
    public CouponAdapter(List<CouponItem> data) {
        super(R.layout.item_means_coupon_all, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponItem item) {
        TextView tv_money = helper.getView(R.id.tv_money);
        TextView tv_cill = helper.getView(R.id.tv_cill);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_date = helper.getView(R.id.tv_date);
        TextView tv_info = helper.getView(R.id.tv_info);
        ImageView iv_status = helper.getView(R.id.iv_status);

        // The pattern keeps up to two decimals and drops trailing zeros: 10.0 shows as 10, 10.50
        // as 10.5, and 3.456 rounds to 3.46.
        DecimalFormat df = new DecimalFormat("######0.##");
        tv_money.setText(""+df.format(item.getDenomination()));
        // A null or empty title is shown as an empty string.
        if(TextUtils.isEmpty(item.getTitle())){
            tv_cill.setText("");
        }else{
            tv_cill.setText(item.getTitle());
        }
        tv_name.setText(item.getName());
        // equals is called on the end date, so it must be non-null; when both dates are identical,
        // the date prints once instead of as a range.
        if(item.getUseEndDate().equals(item.getUseStartDate())){
            tv_date.setText("使用时间："+item.getUseStartDate());
        }else{
            try{
                // Both dates are parsed as year-month-day and reprinted without the year; if
                // either fails to parse, the catch shows the raw strings joined by 至 ("to").
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat ff = new SimpleDateFormat("MM-dd");
                Date ds = sdf.parse(item.getUseStartDate());
                Date de = sdf.parse(item.getUseEndDate());
                tv_date.setText("使用时间："+ff.format(ds)+"至"+ff.format(de));
            }catch (Exception e){
                tv_date.setText("使用时间："+item.getUseStartDate()+"至"+item.getUseEndDate());
            }
        }
        tv_info.setText("适用范围："+item.getDescription());
        if(item.getReceive() == 1){
            iv_status.setVisibility(View.VISIBLE);
        }else{
            iv_status.setVisibility(View.GONE);
        }
    }
}
