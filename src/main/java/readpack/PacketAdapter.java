/*
 * Binds red-packet exchange entries to rows of re_readp_pack_item; BaseQuickAdapter calls convert
 * for each row it shows.
 */
package readpack;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.ReadPckBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Red packets that can be exchanged for points: name, amount, points needed and validity.
 */
public class PacketAdapter extends BaseQuickAdapter<ReadPckBean, BaseViewHolder> {

    public PacketAdapter(List<ReadPckBean> data) {
        super(R.layout.re_readp_pack_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckBean item) {
        // Null text fields show as empty text; points is numeric and shown as its decimal form.
        helper.setText(R.id.re_readp_name, item.name == null ? "" : item.name);
        helper.setText(R.id.re_readp_amount, item.amount == null ? "" : item.amount);
        helper.setText(R.id.re_readp_points, String.valueOf(item.points));
        // Validity is shown as "start - end"; a missing side stays blank, so only an end time
        // reads " - end".
        helper.setText(R.id.re_readp_time, (item.start_time == null ? "" : item.start_time)
                + " - " + (item.end_time == null ? "" : item.end_time));
    }
}
