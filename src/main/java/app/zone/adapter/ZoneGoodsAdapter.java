/*
 * Renders a goods tile inside a combo row: the image, the name, the fixed purchase quantity
 * prefixed with "x", and the selling price. When isPriceEnable() is false, the price text is
 * replaced by a fixed status string.
 */
package app.zone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class ZoneGoodsAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public ZoneGoodsAdapter(List<Goods> goods) {
        super(R.layout.re_zone_com_iitem, goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageView img = helper.getView(R.id.re_zonm_item_img);
        ImageUtils.loadImage(img,item.getImg());

        helper.setText(R.id.re_zonm_item_name,item.getName());
        // The getFixed_buy value is concatenated as is, so 3 becomes "x3".
        helper.setText(R.id.re_zonm_item_num,  "x"+item.getFixed_buy());
        
        if(item.isPriceEnable()) {
            helper.setText(R.id.re_zonm_item_price, MoneyFormatter.formatYuanString(item.getSellingPrice()));
        }else{
            helper.setText(R.id.re_zonm_item_price,"审核中");
        }
    }
}
