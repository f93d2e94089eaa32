/*
 * Renders the left category list: each NewCateBean shows its name, and its isClick flag switches
 * the row between a highlighted look (C1 text on C7 background, bold medium typeface) and a plain
 * look (C4 text on C6 background, normal typeface).
 */
package jalvivex;

import android.graphics.Typeface;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.NewCateBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import logging.Logger;

public class CateLeftAdapter extends BaseQuickAdapter<NewCateBean, BaseViewHolder> {

    public CateLeftAdapter(List<NewCateBean> op) {
        super(R.layout.item_cate_left, op);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewCateBean item) {
        holder.setTextColor(R.id.cal_name, item.isClick ? mContext.getColor(R.color.C1) : mContext.getColor(R.color.C4));
        holder.setBackgroundColor(R.id.cal_lyout, item.isClick ? mContext.getColor(R.color.C7) : mContext.getColor(R.color.C6));
        holder.setText(R.id.cal_name, item.name);
        // Any failure while setting the typeface is only logged, so the row keeps the colors and
        // text already set above.
        try {
            TextView cal_name = holder.getView(R.id.cal_name);
            Typeface normalTypeface = Typeface.create("sans-serif-medium", Typeface.BOLD);
            Typeface defaultTypeface = Typeface.defaultFromStyle(Typeface.NORMAL);

            Typeface typeface = item.isClick ? normalTypeface : defaultTypeface;
            cal_name.setTypeface(typeface);
            cal_name.postInvalidate();
        } catch (Exception e) {
            Logger.log(e);
        }
    }
}
