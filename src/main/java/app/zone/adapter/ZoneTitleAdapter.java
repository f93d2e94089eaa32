/*
 * Renders zone title tabs. Each tab shows its name, and isCheck switches both the text colour and
 * the background drawable between a selected pair and an unselected pair. A top view is visible
 * only for the row at layout position 0.
 */
package app.zone.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;

import java.util.List;

public class ZoneTitleAdapter extends BaseQuickAdapter<ZoneTitleBean, BaseViewHolder> {

    public ZoneTitleAdapter( List<ZoneTitleBean> data) {
        super(R.layout.re_zone_title, data);
    }

    @Override
    protected void convert(com.chad.library.adapter.base.BaseViewHolder helper, ZoneTitleBean item) {

        helper.setVisible(R.id.re_top,helper.getLayoutPosition()==0);
        helper.setText(R.id.re_zont_txt,item.name);

        // Colour and background are set in both branches because a recycled row must drop the
        // previous row's selected look.
        if(item.isCheck){
            helper.setTextColor(R.id.re_zont_txt, Color.parseColor("#FF9846"));
            helper.setBackgroundRes(R.id.re_zont_txt, R.drawable.icon_zone_title);
        }else{
            helper.setTextColor(R.id.re_zont_txt, getContext().getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_zont_txt, R.drawable.icon_zone_title_no);
        }
    }
}
