/*
 * Shows a single floating ad image and opens its banner link when tapped. It starts hidden; the
 * caller sets the picture with setImg and decides visibility with setVisible, as setImg alone
 * never shows it.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

/**
 * Floating ad on the right of the home page (position indexPopupRight); a tap opens its banner
 * link.
 */
public class HomeDfcView extends BaseXViewGroup {
    private ImageView adImage;
    private HomeBanner banner;

    public HomeDfcView(Context context) {
        super(context);
    }

    public HomeDfcView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeDfcView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_dfc;
    }

    @Override
    protected void initView() {
        super.initView();
        adImage = findViewById(R.id.home_dfc_img);
        setVisibility(GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        adImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The null check covers taps that arrive before setImg has supplied a banner.
                if (banner != null) UrlRouter.openBanner(getContext(), banner);
            }
        });
    }

    public void setVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * banner must not be null, since its img is read at once; the image loads into adImage but
     * visibility is unchanged.
     */
    public void setImg(HomeBanner banner) {
        this.banner = banner;
        ImageUtils.loadImage(adImage, banner.img);
    }
}
