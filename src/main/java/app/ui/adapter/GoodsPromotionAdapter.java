/*
 * Binds each Goods item into the promotion item layout: image, name, maker, specification, expiry
 * date, price, and a buy button whose icon depends on stock. The buy button and the card root are
 * registered as child click targets, so the host handles taps on them through the adapter's child
 * click listener.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class GoodsPromotionAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public GoodsPromotionAdapter(List<Goods> list) {
        super(R.layout.item_goods_promotion, list);
    }

    private void bindGoodsItem(BaseViewHolder holder, Goods goods) {
        ImageView iv = (ImageView) holder.getView(R.id.iv_img);
        ImageUtils.loadImageNoPlaceholder(iv, goods.getImg());

        holder.setText(R.id.tv_name, goods.getName());
        holder.setText(R.id.tv_company, goods.getManufacturerName());
        holder.setText(R.id.tv_model, "规格：" + goods.getSpecification());
        TextView tv_time = (TextView) holder.getView(R.id.tv_time);
        // An empty expiry date shows a fallback text instead of an empty value.
        tv_time.setText("效期：" + (TextUtils.isEmpty(goods.getExpirationDate()) ? "无" : goods.getExpirationDate()));

        holder.addOnClickListener(R.id.iv_btn_buy);
        holder.addOnClickListener(R.id.cv_lyout);

        // Expired dates use color C1 and all others C4. Both branches set a color because views
        // are recycled and would otherwise keep the previous item's color.
        if (TimeUtils.isExpired(goods.getExpirationDate())) {
            holder.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.tv_time, mContext.getResources().getColor(R.color.C4));
        }

        ImageView ivBtnBuy = (ImageView) holder.getView(R.id.iv_btn_buy);
        // A stock of 0 or less shows the disabled add icon.
        if (goods.getStockNum() > 0) {
            ivBtnBuy.setImageResource(R.drawable.icon_list_goods_add);
        } else {
            ivBtnBuy.setImageResource(R.drawable.icon_list_goods_add_un);
        }
        holder.setText(R.id.tv_price, MoneyFormatter.formatYuanString(goods.getSellingPrice()));

        // The two extra price views are hidden on every bind in this list.
        holder.getView(R.id.tv_price_cust).setVisibility(View.GONE);
        holder.getView(R.id.tv_price_jm).setVisibility(View.GONE);
    }

    @Override
    protected void convert(BaseViewHolder holder, Goods item) {
        bindGoodsItem(holder, item);
    }
}
