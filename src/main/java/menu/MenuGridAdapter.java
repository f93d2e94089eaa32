package menu;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Grid adapter over MenuItem rows with the re_min_but_item layout; each row receives item.icon and
 * item.menuName.
 */
public class MenuGridAdapter extends b_2<MenuItem, c_2> {
    public MenuGridAdapter(List<MenuItem> list) {
        super(R.layout.re_min_but_item, list);
    }

    @Override
    protected void r(c_2 helper, MenuItem item) {
        helper.k(R.id.re_min_but_img, item.icon);
        helper.l(R.id.re_min_but_text, item.menuName);
    }
}
