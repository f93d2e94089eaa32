/*
 * Binds each CateBean to a title row whose name changes colors according to the bean's isCheck
 * flag.
 */
package app.cate;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.CateBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class CateTitleAdapter extends BaseQuickAdapter<CateBean, BaseViewHolder> {

    public CateTitleAdapter(List<CateBean> data) {
        super(R.layout.item_cate_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CateBean item) {

        helper.setText(R.id.tv_name, item.name);

        // Checked rows use C7 text on a C1 background, and unchecked rows use C4 on C7. Both
        // branches set both colors, so a reused row never keeps the previous item's look.
        if (item.isCheck) {
            helper.setTextColor(R.id.tv_name, mContext.getColor(R.color.C7));
            helper.setBackgroundColor(R.id.tv_name, mContext.getColor(R.color.C1));
        }else {
            helper.setTextColor(R.id.tv_name, mContext.getColor(R.color.C4));
            helper.setBackgroundColor(R.id.tv_name, mContext.getColor(R.color.C7));
        }
    }
}
