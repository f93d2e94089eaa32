/*
 * Shows a list of strings as popup rows, with one text view per string.
 */
package poplist;

import com.ralvotro.ytt.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 弹窗文本列表适配器
 */

public class PopListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public PopListAdapter(List<String> data) {
        // The row layout is fixed here, and the given list goes to the base adapter as its data.
        super(R.layout.item_pop_xxlist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.item_xxp_text, item);
    }
}
