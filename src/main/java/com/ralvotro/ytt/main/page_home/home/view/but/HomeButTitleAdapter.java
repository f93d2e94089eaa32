/*
 * Binds each tab title and styles it as selected or not from its isChack flag. The click handlers
 * that use this adapter clear every flag, set one, then call notifyDataSetChanged, so every row is
 * rebound and exactly one shows the selected style.
 */
package com.ralvotro.ytt.main.page_home.home.view.but;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeButTitleInfo;

import java.util.List;

public class HomeButTitleAdapter extends BaseQuickAdapter<HomeButTitleInfo, BaseViewHolder> {
    public HomeButTitleAdapter(@Nullable List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, HomeButTitleInfo item) {
        holder.setText(R.id.re_hbt_txt, item.title);

        // The flag is read only during binding, so changing it shows no effect until the row is
        // rebound.
        if (item.isChack) {
            // 选中状态：背景色 C1，字体色 C7
            holder.setTextColor(R.id.re_hbt_txt, getContext().getColor(R.color.C7));
            holder.setBackgroundRes(R.id.re_hbt_txt, R.drawable.bg_card_c1_3dp);
        } else {
            // 默认状态：背景色 C7，字体色 C2
            holder.setTextColor(R.id.re_hbt_txt, getContext().getColor(R.color.C2));
            holder.setBackgroundRes(R.id.re_hbt_txt, R.drawable.bg_card_c7_3dp);
        }
    }
}
