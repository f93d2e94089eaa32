/*
 * Shows a chooser screen whose three buttons each open WheelActivity with a fixed type of 1, 2 or
 * 3. WheelActivity sends that type to the server to pick which wheel to load. A fourth control
 * closes the screen.
 */
package com.ralvotro.ytt.main.page_home.wheel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;

public class WheelStartActivity extends BaseXActivity {

    private LinearLayout backButton;
    private ImageView normalButton, pointButton, activityButton;

    @Override
    protected void onInitBundle(@Nullable Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .keyboardMode(16)
                .init();
        setTitleVisible(false);
        setTopVisible(false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Each click goes through DebouncedClickListener before WheelActivity starts with this
        // button's type. The other two buttons below follow the same pattern with types 2 and 3.
        normalButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                WheelActivity.start(WheelStartActivity.this, 1);
            }
        });

        pointButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                WheelActivity.start(WheelStartActivity.this, 2);
            }
        });

        activityButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                WheelActivity.start(WheelStartActivity.this, 3);
            }
        });

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // These views must be bound before initData attaches their click listeners.
        backButton = (LinearLayout) findViewById(R.id.whes_back);
        normalButton = (ImageView) findViewById(R.id.whees_mrcj);
        pointButton = (ImageView) findViewById(R.id.whees_jfcj);
        activityButton = (ImageView) findViewById(R.id.whees_hdcj);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wheel_start;
    }
}
