/*
 * Binds each `StaBean` to one statistics row: name, department, customer count, sales volume and
 * commission. The numeric fields are joined to an empty string so they are passed as text.
 */
package salesman;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.StaBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class SalesmanAdapter extends BaseQuickAdapter<StaBean, BaseViewHolder> {
    public SalesmanAdapter(List<StaBean> data) {
        super(R.layout.re_sta_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StaBean item) {
        helper.setText(R.id.sta_name,item.salesmanName);
        helper.setText(R.id.sta_bumen,item.department);
        helper.setText(R.id.sta_kehu,""+item.buyerCount);
        helper.setText(R.id.sta_xiaoshou,""+item.salesVolume);
        helper.setText(R.id.sta_yjin,""+item.tal_commission);
    }
}
