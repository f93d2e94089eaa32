package menu;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MenuItem;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

/**
 * Adapter over MenuItem rows with the re_min_center_item layout; MenuCenterAltAdapter binds the
 * same view ids.
 */
public class MenuCenterAdapter extends b_2<MenuItem, c_2> {

    public MenuCenterAdapter(List<MenuItem> list) {
        super(R.layout.re_min_center_item, list);
    }

    @Override
    protected void r(c_2 helper, MenuItem item) {
        helper.k(R.id.re_cen_top_img, item.icon);
        helper.l(R.id.re_cen_top_text, item.menuName);
    }
}
