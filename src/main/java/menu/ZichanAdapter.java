package menu;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.AssetsItem;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

public class ZichanAdapter extends b_2<AssetsItem, c_2> {
    public ZichanAdapter(List<AssetsItem> list) {
        super(R.layout.re_min_zc_item, list);
    }

    @Override
    protected void r(c_2 helper, AssetsItem item) {
        // The min_zc_view flag is false only for the first row (position 0) and true for every
        // later row.
        helper.j(R.id.min_zc_view, helper.getLayoutPosition() != 0);
        helper.l(R.id.min_zc_name, item.menuName);
        helper.l(R.id.min_zc_msg, item.value);
    }
}
