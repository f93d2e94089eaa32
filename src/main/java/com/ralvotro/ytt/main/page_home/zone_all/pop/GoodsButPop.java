/*
 * Popup that shows a goods item's label and gift description. onParamsReceived stores the Goods,
 * onInitFinished looks up the two text views, and initListeners fills them. initListeners reads
 * both the goods and the views, so it relies on both having been set before it runs.
 */
package com.ralvotro.ytt.main.page_home.zone_all.pop;

import android.text.TextUtils;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.goods.Goods;

public class GoodsButPop extends BaseXPopup {


    private TextView labelView; //label

    private TextView msgView; //msg

    protected GoodsButPop() {
        super(null, 0);
    }


    private Goods goods;

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // The first parameter must be a Goods; any other type throws ClassCastException here.
        this.goods = (Goods) params[0];
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        if (goods.getLabel().contains("4")) {
            labelView.setText("");
        }
        if (goods.getLabel().contains("17")) {
            labelView.setText("");

        }
        if (!TextUtils.isEmpty(goods.getGiftDesc())) {
            msgView.setText(goods.getGiftDesc());

        }

    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();

        labelView = (TextView) findViewById(R.id.pop_but_label);
        msgView = (TextView) findViewById(R.id.pop_but_msg);

    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_but_goods;
    }


}
