/*
 * Shows a single tappable image banner. It stays hidden until setData receives a banner that has
 * an image. A tap is debounced and opens the stored banner through UrlRouter.openBanner.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

public class HomeAboutView extends BaseXViewGroup {
    public HomeAboutView(Context context) {
        super(context);
    }

    public HomeAboutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAboutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_about;
    }

    private ImageView aboutImg;

    @Override
    public void initView() {
        super.initView();
        aboutImg = findViewById(R.id.about_img);
        // Hidden from creation; only setData can make it visible.
        setVisibility(GONE);
    }


    @Override
    protected void initListener() {
        super.initListener();
        aboutImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // banner stays null until the first valid setData, so a tap before then does
                // nothing.
                if (banner != null) {
                    UrlRouter.openBanner(getContext(), banner);
                }
            }
        });
    }

    private HomeBanner banner;

    /**
     * A null banner or an empty img hides the view and leaves the earlier banner in place. Because
     * the view is GONE, that banner cannot be tapped. A valid banner is stored before its image
     * loads, so a tap opens the same banner that is shown.
     */
    public void setData(HomeBanner data) {
        if (data == null || TextUtils.isEmpty(data.img)) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            this.banner = data;
            ImageUtils.loadBanner(aboutImg, data.img);
        }
    }
}
