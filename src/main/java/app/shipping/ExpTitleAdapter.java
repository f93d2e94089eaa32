/*
 * Shows one ERP order number per row, with a copy view that puts that number on the clipboard and
 * shows a toast. The exp_jian view is hidden when the list holds a single entry, and re_top is
 * shown only on the row at adapter position 0.
 */
package app.shipping;

import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.ExpBean;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import toast.ToastUtil;

public class ExpTitleAdapter extends BaseQuickAdapter<ExpBean, BaseViewHolder> {

    public ExpTitleAdapter(List<ExpBean> data) {
        super(R.layout.re_exp_title_item, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ExpBean bean) {

        helper.setText(R.id.exp_number,bean.ErpOrder);
        // The whole list's size is checked at bind time, so rows already on screen only update
        // this view when they are bound again.
        if (mData.size()==1){
            helper.setVisible(R.id.exp_jian, false);
        }else {
            helper.setVisible(R.id.exp_jian, true);
        }
        helper.setVisible(R.id.re_top,helper.getAdapterPosition()==0);

        // The bean captured by the listener is the one being bound now, and setting a new listener
        // on each bind replaces the one left from the row's earlier use.
        helper.getView(R.id.exp_fz).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                CommonUtils.copyToClipboard(mContext,bean.ErpOrder);
                ToastUtil.showToast(mContext,"");
            }
        });
    }
}
