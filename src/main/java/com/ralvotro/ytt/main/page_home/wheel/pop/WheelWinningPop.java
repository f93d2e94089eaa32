/*
 * Popup showing what a spin won. The WheStartBean passed to the constructor reaches the popup
 * through onParamsReceived, then initViews finds the image and two texts and initData fills them
 * from startBean.get; the OK button dismisses it.
 */
package com.ralvotro.ytt.main.page_home.wheel.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.home_bean.wheel.WheStartBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;

/**
 * Result of a winning spin: the prize image, name and description.
 */
public class WheelWinningPop extends BaseXPopup {
    /**
     * Must keep no field initializer: one would run after the super constructor returns and
     * overwrite the value onParamsReceived stored there.
     */
    private WheStartBean startBean;
    private ImageView prizeImage;
    private TextView nameText, descText, okButton;

    public WheelWinningPop(Context context, WheStartBean startBean) {
        super(context, 2, startBean);
    }

    @Override
    public void onParamsReceived(Object... params) {
        // Runs inside the super constructor, before onViewCreated reads it.
        startBean = (WheStartBean) params[0];
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_wheel_winning;
    }

    @Override
    protected void initViews() {
        super.initViews();
        prizeImage = (ImageView) findViewById(R.id.pop_whe_img);
        nameText = (TextView) findViewById(R.id.pop_whe_name);
        descText = (TextView) findViewById(R.id.pop_whe_msg);
        okButton = (TextView) findViewById(R.id.pop_whe_ok);
    }

    @Override
    protected void initData() {
        super.initData();
        // startBean.get must be non-null; its img, name and winning fill the three views.
        ImageUtils.loadImage(prizeImage, startBean.get.img);
        nameText.setText(startBean.get.name);
        descText.setText(startBean.get.winning);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismissPopup();
            }
        });
    }
}
