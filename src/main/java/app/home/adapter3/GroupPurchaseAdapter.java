/*
 * Renders group-purchase PtBean entries as simple cards with picture, name, specification and a
 * price line prefixed by a fixed group-buy label. There is no price-enabled check or strikethrough
 * here; the price string is formatted and shown on each bind.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.PtBean;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

/**
 * 拼团商品
 */
public class GroupPurchaseAdapter extends BaseQuickAdapter<PtBean, BaseViewHolder> {

    public GroupPurchaseAdapter(List<PtBean> data) {
        super(R.layout.view_home_pt_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PtBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.hpt_img), item.picture);
        helper.setText(R.id.hpt_name, item.name);
        helper.setText(R.id.hpt_des, item.specification);
        helper.setText(R.id.hpt_price, "拼团价" + MoneyFormatter.formatYuanString(item.price));
    }
}
