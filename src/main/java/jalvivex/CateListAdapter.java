/*
 * Binds Goods into category product rows: name, manufacturer, specification, expiry, label icon,
 * price, struck-through retail price, discounted price, image and tags. The price fields depend on
 * isPriceEnable; when it is false the row shows the under-review text and hides both the retail
 * and the discount price. Clicks on cate_add and cate_lyout are registered so the adapter's
 * item-child click listener receives them and can tell the add button from the row body.
 */
package jalvivex;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CateListAdapter extends BaseQuickAdapter<Goods, BaseViewHolder> {

    public CateListAdapter(List<Goods> mList) {
        super(R.layout.re_cate_list, mList);
    }

    @Override
    protected void convert(BaseViewHolder helper, final Goods item) {
        helper.addOnClickListener(R.id.cate_add, R.id.cate_lyout);

        helper.setText(R.id.cate_name, item.getName());
        helper.setText(R.id.cate_cj, item.getManufacturerName());
        helper.setText(R.id.cate_gg, "规格: " + item.getSpecification());
        helper.setText(R.id.cate_xq, "效期: " + item.getExpirationDate());
        ImageView imageView = helper.getView(R.id.cate_xq_img);
        CommonUtils.setLabelVisibility(item, imageView);

        //价格
        if (item.isPriceEnable()) {
            helper.setText(R.id.cate_prcie, MoneyFormatter.buildYuanSpan(item.getSellingPrice(), item.getUnit()));
        } else {
            helper.setText(R.id.cate_prcie, "审核中");
        }

        //原价（删除线）
        double goodsSellPriceDouble = 0d;
        // A missing or non-numeric selling price makes the parse throw, so the value stays 0 and
        // the struck-through retail price below stays hidden.
        try {
            goodsSellPriceDouble = Double.parseDouble(item.getSellingPrice());
        } catch (Exception ignored) {
        }

        // The retail price appears only when it is above a selling price above 0.009, e.g. selling
        // "12.5" with retail 15.0 shows 15.0 struck through, while selling "0" or retail 12.0
        // hides it; in this library setGone(id, true) makes the view visible and false makes it
        // gone.
        if (item.isPriceEnable()
                && item.getRetailPrice() != null
                && goodsSellPriceDouble > 0.009D
                && (item.getRetailPrice() > goodsSellPriceDouble)) {
            helper.setText(R.id.cate_yprice, MoneyFormatter.formatYuan(item.getRetailPrice()));
            TextView textView = helper.getView(R.id.cate_yprice);
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setGone(R.id.cate_yprice, true);
        } else {
            helper.setGone(R.id.cate_yprice, false);
        }

        //优惠价
        if (item.isPriceEnable()
                && !TextUtils.isEmpty(item.getAfter_discount_price())) {
            // The discount text is shown exactly as supplied, without MoneyFormatter.
            helper.setText(R.id.cate_cprice, item.getAfter_discount_price());
            helper.setVisible(R.id.cate_cprice, true);
        } else {
            helper.setGone(R.id.cate_cprice, false);
        }

        ImageView cate_img = helper.getView(R.id.cate_img);
        ImageUtils.loadImage(cate_img, item.getImg());

        GoodsTabsView tabsView = helper.getView(R.id.cate_tabs);
        tabsView.setTabs(item.getLabel());
    }
}
