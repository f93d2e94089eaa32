/*
 * Lists promotion groups, each with a name, a description and a gift status line. A group with
 * discount_type 0 offers no choice, so its OK button is hidden and the status lists every gift.
 * Any other type shows the OK button, which opens SureGiftPop for that group. When the popup
 * reports a change, the status is rebuilt from the select flags, the whole list is redrawn and
 * this adapter's own listener receives event 100.
 */
package com.ralvotro.ytt.module.place.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.place_bean.GiftList;
import com.ralvotro.ytt.bean.place_bean.PlaceGift;
import com.ralvotro.ytt.module.place.pop.SureGiftPop;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.MoneyFormatter;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class PlaceGiftAdapter extends BaseQuickAdapter<PlaceGift, BaseViewHolder> {
    /**
     * Set through setOnViewChangeListener and may stay null, so the popup callback checks it
     * before use.
     */
    public EventListener listener;

    public PlaceGiftAdapter(List<PlaceGift> data) {
        super(R.layout.view_sure_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PlaceGift item) {
        helper.setText(R.id.re_gift_name, item.name);
        helper.setText(R.id.re_gift_msg, item.describe);
        TextView textView = helper.getView(R.id.re_gift_ok);
        if (item.discount_type == 0) {
            //无需促销 展示列表 无确定按钮
            textView.setVisibility(View.GONE);
            helper.setText(R.id.re_gift_state, getGiftSummary(item.gift));
        } else {
            //需要促销 展示列表 需要选择一个赠品
            helper.setText(R.id.re_gift_state, getSelectedGiftText(item.gift));
            textView.setVisibility(View.VISIBLE);
            // A new debounced listener is attached on every bind, replacing whatever a recycled
            // row held for its previous item.
            textView.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    BaseXPopup pop = new SureGiftPop(mContext, item);
                    // The callback ignores the data passed to it and re-reads the select flags in
                    // item.gift.
                    pop.setOnViewChangeListener(new EventListener() {
                        @Override
                        public void onEvent(int state, Object... data) {
                            helper.setText(R.id.re_gift_state, getSelectedGiftText(item.gift));
                            notifyDataSetChanged();
                            if (listener != null) listener.onEvent(100);
                        }
                    });
                    pop.showPopup();
                }
            });
        }
    }

    /**
     * Returns text for the first gift whose select is 1. Type 1 adds the normalized price, and
     * type 2 gives only the name and count. A selected gift of any other type is skipped and the
     * search goes on, and when nothing matches the result is empty.
     */
    public String getSelectedGiftText(List<GiftList> gift) {
        for (int i = 0; i < gift.size(); i++) {
            if (gift.get(i).select == 1) {
                if (gift.get(i).goods_type == 1) {
                    return "" + gift.get(i).name + " " + MoneyFormatter.normalizePrice(gift.get(i).price) + "" + gift.get(i).num;
                } else if (gift.get(i).goods_type == 2) {
                    return "" + gift.get(i).name + "" + gift.get(i).num;
                }
            }
        }
        return "";
    }

    /**
     * Appends an entry for each gift of type 1 or 2 in list order, then passes the whole string
     * through CommonUtils.removeLastChar; gifts of other types add nothing.
     */
    public String getGiftSummary(List<GiftList> gift) {
        String summary = "";
        for (int i = 0; i < gift.size(); i++) {
            if (gift.get(i).goods_type == 1) {
                summary += "" + gift.get(i).name + " " + MoneyFormatter.normalizePrice(gift.get(i).price) + "" + gift.get(i).num + "";
            }
            if (gift.get(i).goods_type == 2) {
                summary += "" + gift.get(i).name + "" + gift.get(i).num + "";
            }
        }
        return "" + CommonUtils.removeLastChar(summary);
    }

    public void setOnViewChangeListener(EventListener listener) {
        this.listener = listener;
    }

}
