/*
 * Binds menu items into grid cells built from the re_min_but_item layout, showing each item's icon
 * and name.
 */
package menu;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class MenuGridAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {
    public MenuGridAdapter(List<MenuItem> list) {
        super(R.layout.re_min_but_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        helper.setImageResource(R.id.re_min_but_img, item.icon);
        helper.setText(R.id.re_min_but_text, item.menuName);
    }
}
