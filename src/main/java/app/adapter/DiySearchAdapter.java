/*
 * Binds each search option into the re_diy_search row layout, showing its name and choosing one of
 * two backgrounds from the item's check flag.
 */
package app.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.DiySearchItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DiySearchAdapter extends BaseQuickAdapter<DiySearchItem, BaseViewHolder> {
    public DiySearchAdapter(List<DiySearchItem> data) {
        super(R.layout.re_diy_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiySearchItem item) {
        // Only the row at layout position 0 shows the re_top view, so that header appears once
        // above the list.
        helper.setVisible(R.id.re_top, helper.getLayoutPosition() == 0);
        helper.setText(R.id.re_diyt_txt, item.name);
        if (item.isCheck) {
            helper.setBackgroundRes(R.id.re_diyt_txt, R.drawable.icon_radius_c1_100dp);
        } else {
            helper.setBackgroundRes(R.id.re_diyt_txt, R.drawable.icon_zone_search_100dp_no);
        }
    }
}
