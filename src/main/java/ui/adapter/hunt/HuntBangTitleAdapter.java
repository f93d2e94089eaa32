/*
 * Binds a ranking title tab, where the item's isChack flag selects the highlighted or plain look.
 */
package ui.adapter.hunt;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.hunt_bean.HuntBangTitleBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HuntBangTitleAdapter extends BaseQuickAdapter<HuntBangTitleBean, BaseViewHolder> {

    public HuntBangTitleAdapter(List<HuntBangTitleBean> list) {
        super(R.layout.item_view_bang_title, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HuntBangTitleBean item) {
        helper.setText(R.id.re_hbt_txt, item.title);

        // Both branches set the colour and the re_hbt_but visibility, because recycled holders
        // keep the previous item's state.
        if (item.isChack) {
            helper.setTextColor(R.id.re_hbt_txt, mContext.getColor(R.color.C1));
            helper.setVisible(R.id.re_hbt_but, true);
        } else {
            helper.setTextColor(R.id.re_hbt_txt, mContext.getColor(R.color.C3));
            helper.setVisible(R.id.re_hbt_but, false);
        }
    }
}
