/*
 * Binds each sales record to one row of the re_xliang_item layout. BaseQuickAdapter calls convert
 * once for every item it shows.
 */
package sales;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.XiaoliangBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Sales of one goods for the salesman: picture, name, spec, maker, quantity sold, buyers and
 * amount.
 */
public class XliangAdapter extends BaseQuickAdapter<XiaoliangBean, BaseViewHolder> {

    /**
     * The given list becomes the adapter's data, and every row is inflated from re_xliang_item.
     */
    public XliangAdapter(List<XiaoliangBean> data) {
        super(R.layout.re_xliang_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XiaoliangBean item) {
        ImageUtils.loadImage((ImageView) helper.getView(R.id.re_xliang_img), item.picUrl);
        // Null text fields are written as empty strings, so every field of a row is set whatever
        // the record holds. buyerCount is a number and goes through String.valueOf instead.
        helper.setText(R.id.re_xliang_name, item.goodsName == null ? "" : item.goodsName);
        helper.setText(R.id.re_xliang_spec, item.specification == null ? "" : item.specification);
        helper.setText(R.id.re_xliang_company, item.manufacturer == null ? "" : item.manufacturer);
        helper.setText(R.id.re_xliang_count, item.sumCount == null ? "" : item.sumCount);
        helper.setText(R.id.re_xliang_buyers, String.valueOf(item.buyerCount));
        helper.setText(R.id.re_xliang_money, item.sumMoney == null ? "" : item.sumMoney);
    }
}
