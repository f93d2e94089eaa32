/*
 * Popup shown after a spin that wins nothing; it has no data, only a layout and an OK button that
 * dismisses it.
 */
package com.ralvotro.ytt.main.page_home.wheel.pop;

import android.content.Context;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.DebouncedClickListener;

/**
 * Result of a spin without a prize.
 */
public class WheelWinningNoPop extends BaseXPopup {

    public WheelWinningNoPop(Context context) {
        super(context, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_wheel_no;
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // pop_whe_no_ok is the only view wired here; its tap closes the popup.
        findViewById(R.id.pop_whe_no_ok).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }
}
