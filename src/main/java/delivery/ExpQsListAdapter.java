/*
 * Binds each log entry's message and time into re_exp_item and styles the row by its position in
 * the data.
 */
package delivery;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.ExpQsList;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The delivery log of one package, newest first: the first entry is highlighted, the last has no
 * connecting line below it.
 */
public class ExpQsListAdapter extends BaseQuickAdapter<ExpQsList, BaseViewHolder> {

    public ExpQsListAdapter(List<ExpQsList> data) {
        super(R.layout.re_exp_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpQsList item) {
        helper.setText(R.id.re_logi_title, item.message);
        helper.setText(R.id.re_logi_time, item.time);
        // The look follows the row's layout position. A list of one entry is both first and last,
        // so that row is highlighted and has no line.
        boolean first = helper.getLayoutPosition() == 0;
        boolean last = helper.getLayoutPosition() == getData().size() - 1;
        helper.setVisible(R.id.re_top, first);
        helper.setVisible(R.id.re_logi_line, !last);
        helper.setImageResource(R.id.re_logi_img, first ? R.drawable.icon_logi_1 : R.drawable.icon_logi_2);
        // The highlighted row uses C1 for both texts and the others use C4; Context.getColor needs
        // API 23 or higher.
        int color = mContext.getColor(first ? R.color.C1 : R.color.C4);
        helper.setTextColor(R.id.re_logi_title, color);
        helper.setTextColor(R.id.re_logi_time, color);
    }
}
