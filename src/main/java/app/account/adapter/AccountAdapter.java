/*
 * Adapts a list of AccountItem records to rows of the item_change_account layout, filling each
 * row's two text views from the item.
 */
package app.account.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.AccountItem;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class AccountAdapter extends BaseQuickAdapter<AccountItem, BaseViewHolder> {

    public AccountAdapter(List<AccountItem> data) {
        super(R.layout.item_change_account, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AccountItem item) {
        // re_top visibility depends only on whether this row is at layout position 0, which sets
        // the first row apart from the rest.
        holder.setGone(R.id.re_top, holder.getLayoutPosition() == 0);

        holder.setText(R.id.tv_name, item.business_name);
        holder.setText(R.id.tv_company, item.username);
    }
}
