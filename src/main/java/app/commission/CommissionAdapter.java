/*
 * Binds each commission rule to one row of the re_ticheng_item layout. The picture is loaded
 * through ImageUtils, the text fields show an empty string in place of null, and the three amounts
 * are formatted by CommonUtils.formatDecimal.
 */
package app.commission;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.TichengBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Commission rule of one goods for the salesman: picture, name, spec, maker, sales baseline and
 * the salesman's and manager's commission.
 */
public class CommissionAdapter extends BaseQuickAdapter<TichengBean, BaseViewHolder> {

    public CommissionAdapter(List<TichengBean> data) {
        // BaseQuickAdapter inflates this layout for every row of data.
        super(R.layout.re_ticheng_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TichengBean item) {
        // picture is passed as it is, even when null.
        ImageUtils.loadImage((ImageView) helper.getView(R.id.re_ticheng_img), item.picture);
        helper.setText(R.id.re_ticheng_name, item.goods_name == null ? "" : item.goods_name);
        helper.setText(R.id.re_ticheng_spec, item.specification == null ? "" : item.specification);
        helper.setText(R.id.re_ticheng_company, item.manufacturer_name == null ? "" : item.manufacturer_name);
        // The amounts go to formatDecimal without a null check here, unlike the text fields above.
        helper.setText(R.id.re_ticheng_baseline, CommonUtils.formatDecimal(item.salesamount_baseline));
        helper.setText(R.id.re_ticheng_salesman, CommonUtils.formatDecimal(item.commission_number_salesman));
        helper.setText(R.id.re_ticheng_master, CommonUtils.formatDecimal(item.commission_number_master));
    }
}
