/*
 * Binds a list of menu items into rows built from the re_miny_item layout, showing each item's
 * icon and name.
 */
package fendeTra;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MenuYAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public MenuYAdapter(List<MenuItem> list) {
        super(R.layout.re_miny_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        helper.setImageResource(R.id.re_miny_img, item.icon);
        helper.setText(R.id.re_miny_text, item.menuName);
    }
}
