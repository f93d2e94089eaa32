/*
 * Shows the assets card and sends taps to two screens: the assets area opens AssetsYwyActivity
 * with 0, and the apply button opens TixianActivity. initListener dereferences both fields, so
 * initView must have bound them first.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.ywy_min.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main_ywy.page_ywymy.assets_ywy.AssetsYwyActivity;
import com.ralvotro.ytt.main_ywy.page_ywymy.assets_ywy.fragment.TixianActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;

public class MinyZichanView extends BaseXViewGroup {

    /**
     * Public so the host can reach these views directly; they stay null until initView runs.
     */
    public LinearLayout assetsLayout;
    public ImageView applyButton;

    public MinyZichanView(@NonNull Context context) {
        super(context);
    }

    public MinyZichanView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MinyZichanView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_miny_zichan;
    }

    @Override
    public void initView() {
        super.initView();
        assetsLayout = findViewById(R.id.zichan_lyout);
        applyButton = findViewById(R.id.zichan_shenqing);
    }

    @Override
    protected void initListener() {
        super.initListener();
        assetsLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Passes 0 as the second argument to AssetsYwyActivity.start; its meaning is
                // defined there.
                AssetsYwyActivity.start(getContext(), 0);
            }
        });

        applyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                TixianActivity.start(getContext());
            }
        });
    }
}
