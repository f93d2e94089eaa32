/*
 * Shows one on/off switch for content recommendations and stores its state in preferences under
 * the key "dxts". initListeners reads the stored value to set the switch, then attaches a listener
 * that writes the new value on each toggle and shows a short loading indicator.
 */
package com.ralvotro.ytt.main.page_min.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;

import prefs.SpUtil;

public class NewsActivity extends BaseXActivity {
    private TextView msgView;
    private SwitchCompat switchView;

    public static void start(Context context) {
        Intent intent = new Intent(context, NewsActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);

        setTopVisible(true);
        setTitle("消息设置");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        msgView = findViewById(R.id.dxts_msg);
        switchView = findViewById(R.id.dxts_switch);

        msgView.setText("关闭后，" + getString(R.string.app_name) + "将不再根据您的个人偏好来推荐内容");
        // dxts 为 0 表示开启，1 表示关闭
        Integer val = (Integer) SpUtil.get(this, "dxts", 0);
        if (val == 0) {
            switchView.setChecked(true);
        } else {
            switchView.setChecked(false);
        }

        // The listener is attached after the first setChecked call, so restoring the saved state
        // neither writes it back nor shows the loader. For example, turning the switch off stores
        // 1, and reopening the screen reads 1 and shows it off.
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean isOn) {
                if (isOn) {
                    SpUtil.put(NewsActivity.this, "dxts", 0);
                } else {
                    SpUtil.put(NewsActivity.this, "dxts", 1);
                }
                showLoading();
                // This Handler uses the current thread's looper, here the UI thread, and hides the
                // loader after 900 ms. The put call above does not wait for this delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                }, 900);
            }
        });

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_dxts;
    }
}
