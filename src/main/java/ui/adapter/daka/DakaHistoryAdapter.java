/*
 * Binds one check-in history record to a row, prefixing each of its five text fields with a fixed
 * Chinese label. The fields are report time, unit, address, coordinates and reporter.
 */
package ui.adapter.daka;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.DakaHisBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DakaHistoryAdapter extends BaseQuickAdapter<DakaHisBean, BaseViewHolder> {

    public DakaHistoryAdapter(List<DakaHisBean> list) {
        super(R.layout.re_daka_his, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DakaHisBean item) {
        helper.setText(R.id.daka_his_sj, "上报时间: " + item.create_time);
        helper.setText(R.id.daka_his_dw, "上报单位: " + item.business_name);
        helper.setText(R.id.daka_his_diz, "上报地址: " + item.address);
        // Longitude and latitude share one text view and are split onto two lines by the newline.
        helper.setText(R.id.daka_his_zb, "经度: " + item.longX + "\n纬度: " + item.lat);
        helper.setText(R.id.daka_his_ren, "上报人: " + item.salesman_name);
    }
}
