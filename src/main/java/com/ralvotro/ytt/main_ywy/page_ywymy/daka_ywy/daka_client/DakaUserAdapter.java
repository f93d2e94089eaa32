/*
 * Binds each client bean to one row, showing its business name, its address and a checkbox icon
 * chosen from isCheck.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.ywy.DakaUserBean;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DakaUserAdapter extends BaseQuickAdapter<DakaUserBean, BaseViewHolder> {

    public DakaUserAdapter(List<DakaUserBean> data) {
        super(R.layout.re_daka_user, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DakaUserBean item) {
        helper.setText(R.id.daka_user_name, item.business_name);
        helper.setText(R.id.daka_user_dizhi, item.address);

        int resource;
        // The adapter only reads isCheck; the picker's item click handler sets it, so the two
        // icons show which single row is selected.
        if (item.isCheck) {
            resource = R.drawable.icon_checkbox_regist_h;
        } else {
            resource = R.drawable.icon_checkbox_cart_un;
        }
        ImageView imageView = (ImageView) helper.getView(R.id.daka_user_check);
        ImageUtils.loadResource(imageView, resource);
    }
}
