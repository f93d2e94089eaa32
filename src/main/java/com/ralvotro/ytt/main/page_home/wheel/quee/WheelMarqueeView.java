/*
 * Rolls a list of winner lines through a ViewFlipper. initView sets the in and out animations once
 * and hides the view; each setData call rebuilds the flipper's children from the list, one
 * inflated row per winner, and starts flipping only when there is something to flip to.
 */
package com.ralvotro.ytt.main.page_home.wheel.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.wheel.WheelMqrqussList;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.List;

/**
 * Rolling list of recent winners ("user won prize"); hidden while the list is empty.
 */
public class WheelMarqueeView extends BaseXViewGroup {
    private ViewFlipper flipper;

    public WheelMarqueeView(Context context) {
        super(context);
    }

    public WheelMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WheelMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_wheel_quee;
    }

    @Override
    protected void initView() {
        super.initView();
        flipper = findViewById(R.id.whe_quee_flipper);
        flipper.setInAnimation(getContext(), R.anim.in_bottom);
        flipper.setOutAnimation(getContext(), R.anim.out_top);
        setVisibility(GONE);
    }

    public void setData(List<WheelMqrqussList> list) {
        // Stopping and clearing first means a second call replaces the rows instead of adding to
        // them, and a flipper left running on old rows is halted.
        flipper.stopFlipping();
        flipper.removeAllViews();
        if (CollectionUtils.isEmpty(list)) {
            setVisibility(GONE);
            return;
        }
        for (WheelMqrqussList item : list) {
            View itemView = View.inflate(getContext(), R.layout.view_wheel_quee_item, null);
            TextView text = itemView.findViewById(R.id.whe_quee_txt);
            // Each row is built from the item's user_name and award_name placed into a fixed
            // sentence.
            text.setText("恭喜 " + item.user_name + " 获得 " + item.award_name);
            flipper.addView(itemView);
        }
        setVisibility(VISIBLE);
        // With one item flipping would only re-show the same row, so it stays still; three items,
        // for example, give three children that cycle.
        if (list.size() > 1) flipper.startFlipping();
    }
}
