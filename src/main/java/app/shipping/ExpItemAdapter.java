/*
 * Renders one tracking entry per row as a vertical timeline, showing its explanation text and its
 * date and time joined into one string. The row's layout position picks the styling. Position 0
 * gets the top marker, the first icon and colour C1. Later rows get the second icon and colour C4.
 * The connecting line is hidden only on the row whose position equals the size of the data list.
 */
package app.shipping;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.ExpListBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ExpItemAdapter extends BaseQuickAdapter<ExpListBean, BaseViewHolder> {

    public ExpItemAdapter(List<ExpListBean> data) {
        super(R.layout.re_exp_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExpListBean bean) {

        helper.setText(R.id.re_logi_title,bean.explain);
        // Date and time are concatenated directly, with no separator added between them.
        helper.setText(R.id.re_logi_time,bean.date+bean.time);

        // Every branch sets all five properties because rows are reused; a row once styled as the
        // first would otherwise keep the top marker and C1 colour when rebound at another
        // position.
        if (helper.getLayoutPosition()==0){
            //第一个

            helper.setVisible(R.id.re_top,true);
            helper.setVisible(R.id.re_logi_line,true);
            helper.setImageResource(R.id.re_logi_img,R.drawable.icon_logi_1);
            helper.setTextColor(R.id.re_logi_title,mContext.getColor(R.color.C1));
            helper.setTextColor(R.id.re_logi_time,mContext.getColor(R.color.C1));
        }else if (helper.getLayoutPosition()==getData().size()){
            helper.setVisible(R.id.re_top,false);
            helper.setVisible(R.id.re_logi_line,false);
            helper.setImageResource(R.id.re_logi_img,R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title,mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time,mContext.getColor(R.color.C4));

        }else {
            helper.setVisible(R.id.re_top,false);
            helper.setVisible(R.id.re_logi_line,true);
            helper.setImageResource(R.id.re_logi_img,R.drawable.icon_logi_2);
            helper.setTextColor(R.id.re_logi_title,mContext.getColor(R.color.C4));
            helper.setTextColor(R.id.re_logi_time,mContext.getColor(R.color.C4));

        }
    }
}
