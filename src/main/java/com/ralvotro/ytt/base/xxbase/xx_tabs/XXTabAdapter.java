/*
 * Binds each XXTabBean to one tab cell: the name goes into re_tab_txt, the visibility of
 * re_tab_but follows isCheck, and a checked tab is drawn in colour C1 with fake bold while the
 * others use C2 and normal weight.
 */
package com.ralvotro.ytt.base.xxbase.xx_tabs;

import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.XXTabBean;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class XXTabAdapter extends BaseQuickAdapter<XXTabBean, BaseViewHolder> {


    public XXTabAdapter(List<XXTabBean> data) {
        super(R.layout.re_ywy_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XXTabBean item) {
        helper.setGone(R.id.re_tab_but, item.isCheck);
        TextView tab = (TextView) helper.getView(R.id.re_tab_txt);
        tab.setText(item.name);
        if (item.isCheck) {
            tab.setTextColor(getContext().getColor(R.color.C1));
            // Changing the paint's bold flag does not redraw the view by itself, hence the
            // invalidate.
            tab.getPaint().setFakeBoldText(true);
            tab.invalidate();
        } else {
            tab.setTextColor(getContext().getColor(R.color.C2));
            tab.getPaint().setFakeBoldText(false);
            tab.invalidate();
        }
    }
}
