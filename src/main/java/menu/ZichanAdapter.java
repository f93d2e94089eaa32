/*
 * Binds asset entries into rows showing a name and a value, with a view in the row that only the
 * first row displays.
 */
package menu;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.AssetsItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ZichanAdapter extends BaseQuickAdapter<AssetsItem, BaseViewHolder> {
    public ZichanAdapter(List<AssetsItem> list) {
        super(R.layout.re_min_zc_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssetsItem item) {
        // setGone hides min_zc_view whenever the layout position is not 0, so it shows only on the
        // top row.
        helper.setGone(R.id.min_zc_view, helper.getLayoutPosition() != 0);
        helper.setText(R.id.min_zc_name, item.menuName);
        helper.setText(R.id.min_zc_msg, item.value);
    }
}
