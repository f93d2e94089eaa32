/*
 * Binds each Goods entry into one home-list row of a BaseQuickAdapter. For every row, convert
 * fills the image, the name and three labelled text fields, sets the cart icon and the price text,
 * and registers child clicks. It also decides whether a divider view is shown, based on the row's
 * position.
 */
package app.adapter3;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsAddView;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsHomeAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {
    public GoodsHomeAdapter(List<Goods> data) {
        super(R.layout.item_view_home_bt_new_rx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Goods item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.home_but_img), item.getImg());
        helper.setText(R.id.home_but_name, item.getName());
        helper.setText(R.id.home_but_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.home_but_xq, "效期: " + item.getExpirationDate());
        helper.setText(R.id.home_but_cj, "厂家: " + item.getManufacturerName());
        // Clicks on the row layout and the add button are reported through the adapter's
        // child-click listener, not handled here.
        helper.addOnClickListener(R.id.home_but_lyout, R.id.home_but_add);
        GoodsAddView mHomeCarImg = (GoodsAddView) helper.getView(R.id.home_but_add);
        // The cart icon is in its filled state only when at least one unit is already in the cart
        // (quantity > 0).
        mHomeCarImg.setCartImg(item.getQuantity() > 0);
        // The first two positions hide home_but_view. The else branch must re-show it, because row
        // views are recycled and would otherwise stay hidden.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 1) {
            helper.setGone(R.id.home_but_view, true);
        } else {
            helper.setGone(R.id.home_but_view, false);
        }
        // Without price permission, the text "审核中" takes the place of the formatted selling price.
        if (item.isPriceEnable()) {
            helper.setText(R.id.home_but_price, MoneyFormatter.formatYuanString(item.getSellingPrice()));
        } else {
            helper.setText(R.id.home_but_price, "审核中");
        }
    }
}
