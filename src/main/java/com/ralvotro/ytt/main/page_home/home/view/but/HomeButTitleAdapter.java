package com.ralvotro.ytt.main.page_home.home.view.but;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.adapter2.b_2;
import app.adapter2.c_2;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeButTitleInfo;

import java.util.List;

/**
 * Tab row; each tab's look follows its isChack flag, so callers must notify after changing
 * selection.
 */
public class HomeButTitleAdapter extends b_2<HomeButTitleInfo, c_2> {
    public HomeButTitleAdapter(@Nullable List<HomeButTitleInfo> data) {
        super(R.layout.item_view_home_bt_title, data);
    }

    @Override
    protected void r(@NonNull c_2 holder, HomeButTitleInfo item) {
        holder.l(R.id.re_hbt_txt, item.title);

        if (item.isChack) {
            // 选中状态：背景色 C1，字体色 C7
            holder.m(R.id.re_hbt_txt, v().getColor(R.color.C7));
            holder.i(R.id.re_hbt_txt, R.drawable.bg_card_c1_3dp);
        } else {
            // 默认状态：背景色 C7，字体色 C2
            holder.m(R.id.re_hbt_txt, v().getColor(R.color.C2));
            holder.i(R.id.re_hbt_txt, R.drawable.bg_card_c7_3dp);
        }
    }
}
