/*
 * Binds goods ranking rows of BangItemBean using goods_name and amount. The first three data rows
 * show a medal image and later rows show a rank number.
 */
package app.salesman;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ConsBangGoodsAdapter extends BaseQuickAdapter<BangItemBean, BaseViewHolder> {

    public ConsBangGoodsAdapter(List<BangItemBean> data) {
        super(R.layout.re_cons_bang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangItemBean item) {
        // Subtracting the header count makes the first data row 0, so medals go to data positions
        // 0 to 2 no matter how many headers sit above.
        int layoutPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        //处理奖牌
        if (layoutPosition < 3) {
            helper.setVisible(R.id.cbeng_item_phi, true);
            helper.setVisible(R.id.cbeng_item_pht, false);

            if (layoutPosition == 0) {
                ImageUtils.loadResource((ImageView)helper.getView(R.id.cbeng_item_phi), R.drawable.icon_paih_1);
            }
            if (layoutPosition == 1) {
                ImageUtils.loadResource((ImageView)helper.getView(R.id.cbeng_item_phi), R.drawable.icon_paih_2);
            }
            if (layoutPosition == 2) {
                ImageUtils.loadResource((ImageView)helper.getView(R.id.cbeng_item_phi), R.drawable.icon_paih_3);
            }
        }else {
            helper.setVisible(R.id.cbeng_item_phi, false);
            helper.setVisible(R.id.cbeng_item_pht, true);

            // The rank is the header-adjusted position plus one, so the fourth data row shows 4.
            helper.setText(R.id.cbeng_item_pht, ""+(layoutPosition+1));
        }

        helper.setText(R.id.cbeng_item_name, item.goods_name)
            .setText(R.id.cbeng_item_price, MoneyFormatter.formatYuanString(item.amount));
    }
}
