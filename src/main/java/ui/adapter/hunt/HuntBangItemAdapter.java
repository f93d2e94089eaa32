/*
 * Binds one goods entry inside a ranking card, showing its name, manufacturer, formatted selling
 * price and image.
 */
package ui.adapter.hunt;

import android.text.TextUtils;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class HuntBangItemAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public HuntBangItemAdapter(List<Goods> list) {
        super(R.layout.re_hunt_bang_item, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {

        // A goods entry with a null or empty name hides its root and binds nothing else. The other
        // branch calls setVisible(true) again so that a recycled row reappears.
        if(TextUtils.isEmpty(item.getName())){
            helper.setVisible(R.id.rhb_root,false);
        }else {
            helper.setVisible(R.id.rhb_root,true);

            helper.setText(R.id.rhb_yxname, item.getName());
            helper.setText(R.id.rhb_msg, item.getManufacturerName());
            helper.setText(R.id.rhb_price, MoneyFormatter.formatYuanString(item.getSellingPrice()));
            ImageUtils.loadImage((ImageView) helper.getView(R.id.rhb_img), item.getImg());
        }
    }
}
