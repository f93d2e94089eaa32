/*
 * Renders special-offer Goods with name, specification, image and a single price. The price shown
 * is the retail price formatted by MoneyFormatter.formatYuan. Unlike CommodityAdapter or
 * VerticalGoodsAdapter, there is no price-enabled check and no selling price.
 */
package app.home.adapter3;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class SpecialOfferAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {


    public SpecialOfferAdapter(List<Goods> data) {
        super(R.layout.re_tj_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        helper.setText(R.id.tj_name, item.getName());
        helper.setText(R.id.tj_model, item.getSpecification());
        helper.setText(R.id.tj_price, MoneyFormatter.formatYuan(item.getRetailPrice()));
        ImageUtils.loadImage((ImageView) helper.getView(R.id.tj_img), item.getImg());
    }
}
