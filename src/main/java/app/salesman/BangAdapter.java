/*
 * Binds ranking rows of BangItemBean. The first three data rows show a medal image and later rows
 * show a rank number, each with the entry's name and formatted order amount.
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

public class BangAdapter extends BaseQuickAdapter<BangItemBean, BaseViewHolder> {

    public BangAdapter(List<BangItemBean> data) {
        super(R.layout.re_bang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangItemBean item) {

        // Header rows are subtracted so the first data row is position 0 and gets the first medal.
        int layoutPosition = helper.getLayoutPosition() - getHeaderLayoutCount();
        //处理奖牌
        if (layoutPosition < 3) {
            helper.setVisible(R.id.beng_item_phi, true);
            helper.setVisible(R.id.beng_item_pht, false);

            if (layoutPosition == 0) {
                ImageUtils.loadResource((ImageView)helper.getView(R.id.beng_item_phi), R.drawable.icon_paih_1);
            }
            if (layoutPosition == 1) {
                ImageUtils.loadResource((ImageView)helper.getView(R.id.beng_item_phi), R.drawable.icon_paih_2);
            }
            if (layoutPosition == 2) {
                ImageUtils.loadResource((ImageView)helper.getView(R.id.beng_item_phi), R.drawable.icon_paih_3);
            }
        }else {
            helper.setVisible(R.id.beng_item_phi, false);
            helper.setVisible(R.id.beng_item_pht, true);

            // The number shown is the raw layout position plus one, with no header subtraction.
            // With no header, the fourth row shows 4.
            helper.setText(R.id.beng_item_pht, ""+(helper.getLayoutPosition()+1));
        }

        helper.setText(R.id.beng_item_name, item.name)
            .setText(R.id.beng_item_price, MoneyFormatter.formatYuanString(item.order_amount));

    }
}
