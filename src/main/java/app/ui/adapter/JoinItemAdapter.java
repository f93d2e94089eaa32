/*
 * Binds HomeItem products into a horizontal row item: image, selling price, name, maker,
 * specification and expiry date, with fallback text for empty fields. A struck-through retail
 * price appears only when it is above the selling price. An end marker appears on the last item,
 * and expired dates get a different color.
 */
package app.ui.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class JoinItemAdapter extends BaseQuickAdapter<HomeItem, BaseViewHolder> {

    public JoinItemAdapter( List<HomeItem> list) {
        super(R.layout.re_item_join_top_item, list);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeItem item) {

        ImageView imageView = (ImageView) holder.getView(R.id.join_top_item_img);
        ImageUtils.loadImageNoPlaceholder(imageView, item.getImg());
        // An empty selling price is formatted as 0.
        holder.setText(R.id.join_top_item_price,MoneyFormatter.formatYuanString( TextUtils.isEmpty(item.getSellingPrice())?"0":item.getSellingPrice()));
        holder.setText(R.id.join_top_item_title, item.getName());
        holder.setText(R.id.join_top_item_company, TextUtils.isEmpty(item.getManufacturerName())?"暂无":item.getManufacturerName());
        holder.setText(R.id.join_top_item_spec, "规格: "+(TextUtils.isEmpty(item.getSpecification())?"暂无":item.getSpecification()));
        holder.setText(R.id.join_top_item_term,"效期: "+ (TextUtils.isEmpty(item.getExpirationDate())?"无":item.getExpirationDate()));

        TextView textView = (TextView) holder.getView(R.id.join_top_item_yprice);
        // Example: retail 12.5 with selling 9.9 shows 12.5 struck through. Retail 0.005, or retail
        // 9.9 with selling 12.5, hides the view. A null price also hides it.
        if (item.getRetailPrice() != null
                && item.getSellingPrice() != null
                && Double.parseDouble(item.getRetailPrice() ) > 0.009
                && Double.parseDouble(item.getRetailPrice() ) > Double.parseDouble(TextUtils.isEmpty(item.getSellingPrice()) ? "0" : item.getSellingPrice())) {
            // setFlags replaces all paint flags with the strike-through flag alone.
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            textView.setText(MoneyFormatter.formatYuanString(item.getRetailPrice()));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }

        // The adapter position is compared with the data size, so only the last item shows the
        // right-hand marker. The else branch resets recycled views.
        if(holder.getAdapterPosition()==getData().size()-1){
            holder.setVisible(R.id.join_top_item_right,true);
        }else {
            holder.setVisible(R.id.join_top_item_right,false);
        }

        // Expired dates use C1 and all others C4. Both branches are set because views are
        // recycled.
        if (TimeUtils.isExpired(item.getExpirationDate())) {
            holder.setTextColor(R.id.join_top_item_term, mContext.getResources().getColor(R.color.C1));
        } else {
            holder.setTextColor(R.id.join_top_item_term, mContext.getResources().getColor(R.color.C4));
        }

    }

}
