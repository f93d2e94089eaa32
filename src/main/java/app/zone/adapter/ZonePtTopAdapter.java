/*
 * Renders the group-buy session tabs from ZPtTopListBean. A tab's status picks its title, whether
 * the countdown layout or a plain time text is visible, and which time is shown. A running session
 * counts down to end_time, an upcoming one shows its formatted start_time, and an ended one shows
 * its formatted end_time. isClick switches the tab between two colour-and-background sets. Each
 * tab is 180dp wide, except that with exactly two tabs the screen width minus 20dp is split
 * between them.
 */
package app.zone.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.zone.ZPtTopListBean;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZonePtTimeView;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.List;

public class ZonePtTopAdapter extends BaseQuickAdapter<ZPtTopListBean, BaseViewHolder> {
    public ZonePtTopAdapter(List<ZPtTopListBean> data) {
        super(R.layout.re_zone_pt_top_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZPtTopListBean item) {

        // Only the status 1 branch feeds this timer view; the other branches hide its layout.
        ZonePtTimeView timerView = helper.getView(R.id.re_zptop_time_view);
        // 1 进行中  2即将开始  3已结束
        switch (item.status){
            case 1:
                helper.setText(R.id.re_zptop_title,"进行中");
                helper.setVisible(R.id.re_zpt_lyout,true);
                helper.setVisible(R.id.re_zptop_time,false);
                if (!TextUtils.isEmpty(item.end_time)) {
                    // Seconds left until end_time: the parsed end time minus the current time,
                    // both in milliseconds, divided by 1000. An end 90 000 ms from now passes 90,
                    // and an end_time already past gives a negative value.
                    final long start = (TimeUtils.parseToMillis(item.end_time, "yyyy-MM-dd HH:mm:ss") - TimeUtils.getCurrentTime()) / 1000L;
                    timerView.setStartTime(start);
                }
                break;
            case 2:
                helper.setText(R.id.re_zptop_title,"即将开始");
                helper.setVisible(R.id.re_zpt_lyout,false);
                helper.setVisible(R.id.re_zptop_time,true);
                if (!TextUtils.isEmpty(item.start_time)) {
                    // The start time in epoch milliseconds, shown below as month/day hour:minute.
                    final long start = TimeUtils.parseToMillis(item.start_time, "yyyy-MM-dd HH:mm:ss");
                    TimeUtils.getCurrentTime();
                    helper.setText(R.id.re_zptop_time,  TimeUtils.formatMillis(start,"MM/dd HH:mm"));
                }

                break;
            // Status 3 and any unknown status share the ended display.
            case 3:
            default:

                helper.setText(R.id.re_zptop_title,"已结束");
                helper.setVisible(R.id.re_zpt_lyout,false);
                helper.setVisible(R.id.re_zptop_time,true);
              //  超时
                if (!TextUtils.isEmpty(item.end_time)) {
                    final long start =  TimeUtils.parseToMillis(item.end_time, "yyyy-MM-dd HH:mm:ss");
                    helper.setText(R.id.re_zptop_time, TimeUtils.formatMillis(start,"MM/dd HH:mm"));
                }
                break;
        }
        // Both branches set all three text colours and the background, since a recycled tab view
        // keeps the previous tab's styling.
        if(item.isClick){
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C8));
            helper.setTextColor(R.id.re_zptop_time, mContext.getColor(R.color.C8));
            helper.setBackgroundRes(R.id.re_zptop_bg,R.drawable.icon_zone_pt_topbg);
            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C8));

        }else{
            helper.setTextColor(R.id.re_zptop_title, mContext.getColor(R.color.C7));
            helper.setTextColor(R.id.re_zptop_time, mContext.getColor(R.color.C7));
            helper.setBackgroundRes(R.id.re_zptop_bg,R.drawable.icon_zone_pt_topbg_c);

            helper.setTextColor(R.id.re_zpt_bt, mContext.getColor(R.color.C7));
        }

        // 设置item的宽度，当分类为2个时，适配屏幕
        int childWidth= ScreenUtils.dp2px(mContext,180);
        // With two tabs, each takes half the usable width. For example, a 1080px screen at density
        // 3 gives (1080 - 60) / 2 = 510px per tab. Any other tab count keeps 180dp per tab.
        if (getData().size()==2) {
            // mContext is cast to Activity to read the screen width, so this branch requires an
            // Activity context.
            int parentWidth=ScreenUtils.getScreenWidth((Activity) mContext)-ScreenUtils.dp2px(mContext,20);
            childWidth=parentWidth/getData().size();

        }
        // 宽度就用这个手动设置
        ViewGroup.LayoutParams layoutParams = helper.getView(R.id.re_zptop_bg).getLayoutParams();
        // The width is applied to the background view on every bind, so it follows the current
        // data size.
        layoutParams.width = childWidth;
        helper.getView(R.id.re_zptop_bg).setLayoutParams(layoutParams);
    }
}
