/*
 * Binds top-row entries into the re_min_top_item layout, showing an image, a title and a number
 * badge that each entry carries with it.
 */
package menu;

import android.widget.LinearLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.MinTopBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class OrderAdapter extends BaseQuickAdapter<MinTopBean, BaseViewHolder> {
    public OrderAdapter(List<MinTopBean> list) {
        super(R.layout.re_min_top_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MinTopBean item) {
        helper.setImageResource(R.id.re_min_top_img, item.imgName);
        helper.setText(R.id.re_min_top_text, item.title);
        LinearLayout layout = (LinearLayout) helper.getView(R.id.re_min_top_lyout);
        // A badge without a target yet gets a zero offset and is attached to this row's layout.
        // After that, later binds only refresh the count, so the badge stays on the layout it was
        // first attached to.
        if (item.qBadgeView.getTargetView() == null) {
            // 设置角标参数
            item.qBadgeView.setGravityOffset(0, 0, false);
            // 绑定目标控件
            item.qBadgeView.bindTarget(layout);
            // 设置角标数字
            item.qBadgeView.setBadgeNumber(item.number);
        } else {
            // 设置角标数字
            item.qBadgeView.setBadgeNumber(item.number);
        }
    }
}
