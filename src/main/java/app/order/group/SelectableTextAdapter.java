/*
 * Shows a list of strings where the item equal to the selected string is coloured `C1` and every
 * other item `C3`. The divider is hidden on the first row.
 */
package app.order.group;

import com.ralvotro.ytt.R;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectableTextAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Must be set before any row binds, because `convert` calls `equals` on it. Setting it does
     * not redraw, so the caller must notify the adapter.
     */
    private String selectedItem;

    public SelectableTextAdapter(List<String> data) {
        super(R.layout.re_pop_blist, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.re_blist_text, item);
        // The first row has no divider above it; every later row shows one.
        if (helper.getLayoutPosition() == 0) {
            helper.setVisible(R.id.re_blist_line, false);
        } else {
            helper.setVisible(R.id.re_blist_line, true);
        }
        if (selectedItem.equals(item)) {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C1));
        } else {
            helper.setTextColor(R.id.re_blist_text, mContext.getColor(R.color.C3));
        }
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }
}
