/*
 * Renders search category title rows. Each row shows its name, in a fixed hex colour when isCheck
 * is set and in colour C2 otherwise. A top view is visible only on the first row.
 */
package app.zone.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.zone.ZTitleItemBean;

import java.util.List;

public class ZoneSearchTitleAdapter extends BaseQuickAdapter<ZTitleItemBean, BaseViewHolder> {
    public ZoneSearchTitleAdapter( List<ZTitleItemBean> data) {
        super(R.layout.re_zone_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZTitleItemBean item) {
        // getLayoutPosition is read at bind time, so only the row currently at position 0 shows
        // the top view.
        helper.setVisible(R.id.re_top,helper.getLayoutPosition()==0);
        helper.setText(R.id.re_zonc_txt,item.name);
        if(item.isCheck){
            helper.setTextColor(R.id.re_zonc_txt, Color.parseColor("#FF7707"));
        }else{
            helper.setTextColor(R.id.re_zonc_txt, getContext().getColor(R.color.C2));

        }
    }
}
