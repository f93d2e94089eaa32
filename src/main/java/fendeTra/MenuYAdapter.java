package fendeTra;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Adapter over MenuItem rows with the re_miny_item layout, binding icon and menuName.
 */
public class MenuYAdapter extends b_2<MenuItem, c_2> {
    public MenuYAdapter(List<MenuItem> list) {
        super(R.layout.re_miny_item, list);
    }

    @Override
    protected void r(c_2 helper, MenuItem item) {
        helper.k(R.id.re_miny_img, item.icon);
        helper.l(R.id.re_miny_text, item.menuName);
    }
}
