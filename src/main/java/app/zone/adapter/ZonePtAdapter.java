/*
 * Renders group-buy rows from ZPtListBean. Each row shows the picture, name, manufacturer, spec
 * and expiry; the minimum, maximum and current quantities; the participant and sold counts; and
 * the remaining stock. The quantity controls and the confirm button are child clicks that the host
 * handles. The group price and selling price arrive as strings and are parsed to doubles. The
 * selling price is shown struck through only when it is above a nonzero group price.
 */
package app.zone.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.zone.ZPtListBean;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.List;

public class ZonePtAdapter extends BaseQuickAdapter<ZPtListBean, BaseViewHolder> {
    public ZonePtAdapter(List<ZPtListBean> list) {
        super(R.layout.re_zone_pt_item, list);
    }


    @Override
    protected void convert(BaseViewHolder helper, ZPtListBean item) {
        helper.addOnClickListener(R.id.re_zpt_ok, R.id.re_zpt_remove, R.id.re_zpt_edt, R.id.re_zpt_add);
        ImageView img = helper.getView(R.id.re_zpt_img);
        ImageUtils.loadImage(img, item.picture);

        helper.setText(R.id.re_zpt_name, item.name);
        helper.setText(R.id.re_zpt_cj, "厂家: " + item.manufacturer_name);
        helper.setText(R.id.re_zpt_gg, "规格: " + item.specification);
        helper.setText(R.id.re_zpt_xq, "效期: " + item.expiration_date);

        helper.setText(R.id.re_zpt_qg, "" + item.minimum);
        helper.setText(R.id.re_zpt_xg, "" + item.maximum);
        helper.setText(R.id.re_zpt_edt, "" + item.num);
        helper.setText(R.id.re_zpt_msg, "已有" + item.people_number_actual + "人参团");
        helper.setText(R.id.re_zpt_yp, "已拼: " + item.buy_number_actual);
        helper.setText(R.id.re_zpt_kc, "仅剩: " + item.quantity_virtual);

        // The bounds are inclusive, as in the combo rows. num equal to minimum shows the disabled
        // minus icon, and num equal to maximum shows the disabled plus icon.
        if (item.num <= item.minimum) {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove_no);
        } else {
            helper.setImageResource(R.id.re_zpt_remove, R.drawable.icon_zone_com_remove);
        }

        if (item.num >= item.maximum) {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add_no);
        } else {
            helper.setImageResource(R.id.re_zpt_add, R.drawable.icon_zone_com_add);
        }

        // Both values default to 0, so a value that fails to parse reads as zero. If price parses
        // and selling_price does not, price keeps its parsed value and yPrice stays 0.
        double price = 0;
        double yPrice = 0;
        try {
            price = Double.parseDouble(item.price);
            yPrice = Double.parseDouble(item.selling_price);
        } catch (Exception e) {
        }

        helper.setText(R.id.re_zpt_price, MoneyFormatter.formatYuan(price));

        // 0.009 treats any amount under one cent as no price. For example, price 9.9 with yPrice
        // 12.5 shows 12.5 struck through. A price of 0, or a yPrice of 9.9, hides the view.
        if (price > 0.009 && yPrice > price) {
            helper.setText(R.id.re_zpt_yprice, MoneyFormatter.formatYuan(yPrice));
            ((TextView) helper.getView(R.id.re_zpt_yprice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.re_zpt_yprice, true);
        } else {
            helper.setVisible(R.id.re_zpt_yprice, false);
        }
    }
}
