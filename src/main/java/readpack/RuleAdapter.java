/*
 * Binds each exchange rule to a re_readp_rule_item row.
 */
package readpack;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.ReadPckTxtBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * The rules of the red-packet exchange, one line each.
 */
public class RuleAdapter extends BaseQuickAdapter<ReadPckTxtBean, BaseViewHolder> {

    public RuleAdapter(List<ReadPckTxtBean> data) {
        super(R.layout.re_readp_rule_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReadPckTxtBean item) {
        // A null rule text shows as an empty line instead of failing in setText.
        helper.setText(R.id.re_readp_rule, item.value == null ? "" : item.value);
    }
}
