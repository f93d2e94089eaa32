package app.account.adapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.min_bean.AccountItem;

import java.util.List;

import app.adapter2.b_2;
import app.adapter2.c_2;

public class AccountAdapter extends b_2<AccountItem, c_2> {

    public AccountAdapter(List<AccountItem> data) {
        super(R.layout.item_change_account, data);
    }

    @Override
    protected void r(c_2 holder, AccountItem item) {
        holder.j(R.id.re_top, holder.getLayoutPosition() == 0);

        holder.l(R.id.tv_name, item.business_name);
        holder.l(R.id.tv_company, item.username);
    }
}
