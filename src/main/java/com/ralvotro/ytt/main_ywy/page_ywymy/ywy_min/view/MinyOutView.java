/*
 * A single-button view. A debounced tap opens LoginActivity through startWithType with type 1, and
 * the view keeps no other state.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;

public class MinyOutView extends BaseXViewGroup {

    private TextView outButton;

    public MinyOutView(Context context) {
        super(context);
    }
    @Override
    public void initViews() {
        super.initViews();
        outButton = findViewById(R.id.miny_out);
    }
    @Override
    protected void initListeners() {
        super.initListeners();
        outButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Passes type 1 unchanged; its meaning is decided inside LoginActivity.
                LoginActivity.startWithType(getContext(), 1);
            }
        });
    }

    public MinyOutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public MinyOutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_out;
    }


}
