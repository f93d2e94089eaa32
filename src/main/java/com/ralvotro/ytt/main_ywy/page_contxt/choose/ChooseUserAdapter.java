/*
 * Binds each member row to its username and business name. The ywy_type marker is shown only for
 * the member whose username matches the cached logged-in user.
 */
package com.ralvotro.ytt.main_ywy.page_contxt.choose;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.YwyUserBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import app.update2.UserCache;

public class ChooseUserAdapter extends BaseQuickAdapter<YwyUserBean, BaseViewHolder> {

    public ChooseUserAdapter(List<YwyUserBean> data) {
        super(R.layout.re_choose_user_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, YwyUserBean item) {
        helper.setText(R.id.ywy_uname, item.username);
        helper.setText(R.id.ywy_umsg, item.business_name);
        // 当前登录用户显示标记
        try{
            // Any exception while reading the cached user, such as a missing cached user, hides
            // the marker instead of failing the row.
            boolean b = UserCache.getUser().user_info.username.equals(item.username);
            helper.setVisible(R.id.ywy_type, b);
        }catch (Exception e){
            helper.setVisible(R.id.ywy_type, false);
        }
    }
}
