/*
 * Renders each SelectionItem as one text button whose style follows its isClick flag: selected
 * items get C7 text on bg_card_c1_3dp, others get C4 text on the outlined bg_card_c4_line_3dp.
 */
package app.home.adapter3;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.bean.home_bean.SelectionItem;

import java.util.List;

public class SelectionAdapter extends BaseQuickAdapter<SelectionItem, BaseViewHolder> {

    public SelectionAdapter(List<SelectionItem> data) {
        super(R.layout.re_week_titme, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectionItem item) {
        helper.setText(R.id.tv_btn_xy,item.name);
        TextView tv_btn_xy = (TextView) helper.getView(R.id.tv_btn_xy);
        // Both branches set text color and background, so a recycled view never keeps the other
        // state's style.
        if(item.isClick){
            tv_btn_xy.setTextColor(ColorUtils.getColor(R.color.C7));
            tv_btn_xy.setBackgroundResource(R.drawable.bg_card_c1_3dp);
        }else {
            tv_btn_xy.setTextColor(ColorUtils.getColor(R.color.C4));
            tv_btn_xy.setBackgroundResource(R.drawable.bg_card_c4_line_3dp);
        }

    }
}
