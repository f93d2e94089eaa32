/*
 * Binds a list of menu items into list rows built from the re_min_center_item layout, showing each
 * item's icon and name.
 */
package fendeTra;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MenuCenterAltAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    public MenuCenterAltAdapter(List<MenuItem> list) {
        super(R.layout.re_min_center_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        helper.setImageResource(R.id.re_cen_top_img, item.icon);
        helper.setText(R.id.re_cen_top_text, item.menuName);
    }
}
