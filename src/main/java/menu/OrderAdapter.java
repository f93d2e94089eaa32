package menu;

import android.widget.LinearLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MinTopBean;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

public class OrderAdapter extends b_2<MinTopBean, c_2> {
    public OrderAdapter(List<MinTopBean> list) {
        super(R.layout.re_min_top_item, list);
    }

    @Override
    protected void r(c_2 helper, MinTopBean item) {
        helper.k(R.id.re_min_top_img, item.imgName);
        helper.l(R.id.re_min_top_text, item.title);
        LinearLayout layout = (LinearLayout) helper.e(R.id.re_min_top_lyout);
        // Badge setup runs only while the badge has no target view. Later binds, such as a
        // recycled row, just pass item.number again, so setup is not repeated.
        if (item.qBadgeView.getTargetView() == null) {
            // 设置角标参数
            item.qBadgeView.d(0, 0, false);
            // 绑定目标控件
            item.qBadgeView.h(layout);
            // 设置角标数字
            item.qBadgeView.a(item.number);
        } else {
            // 设置角标数字
            item.qBadgeView.a(item.number);
        }
    }
}
