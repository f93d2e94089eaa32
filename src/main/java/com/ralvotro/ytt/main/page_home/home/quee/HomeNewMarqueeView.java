/*
 * A marquee of HomeBanner names that opens the tapped banner; it starts hidden until setData
 * supplies at least one banner. setupMarquee keeps the list in banners, builds a
 * HomeBannerMarqueeFactory for it and starts flipping. The marquee item click and the surrounding
 * qrLayout click apply the same routing rule, and qrLayout picks the banner currently displayed.
 * Flipping stops when this view stops being visible, and the host can call resumeFlipping to start
 * it again.
 */
package com.ralvotro.ytt.main.page_home.home.quee;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.gongwen.marqueen.MarqueeView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import com.gongwen.marqueen.util.OnItemClickListener;

public class HomeNewMarqueeView extends BaseXViewGroup {


    private MarqueeView<LinearLayout, HomeBanner> marqueeView;
    private ImageView qrCodeImage;
    /**
     * Kept so the qrLayout click can look up the banner behind the displayed marquee child; it
     * stays null until setupMarquee runs.
     */
    private List<HomeBanner> banners;

    public HomeNewMarqueeView(Context context) {
        super(context);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeNewMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupMarquee(List<HomeBanner> banners) {

        this.banners = banners;
        HomeBannerMarqueeFactory homeBannerMarqueeFactory = new HomeBannerMarqueeFactory(getContext());
        homeBannerMarqueeFactory.setData(banners);

        marqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, HomeBanner>() {
            @Override
            public void onItemClickListener(LinearLayout textView, HomeBanner data, int position) {

                // Routing rule: a banner with target_type 4 and an empty url opens
                // HomeQueeActivity with its adId. Anything else, including target_type 4 with a
                // url, goes to UrlRouter.openBanner. Example: target_type 4 with url "" launches
                // HomeQueeActivity, while target_type 4 with a non-empty url goes to openBanner.
                if (data.target_type == 4 && TextUtils.isEmpty(data.url)) {
                    HomeQueeActivity.launch(getContext(), data.adId);
                } else {
                    UrlRouter.openBanner(getContext(), data);
                }

            }
        });
        marqueeView.setAnimInAndOut(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(homeBannerMarqueeFactory);
        marqueeView.startFlipping();
    }

    private LinearLayout qrLayout;

    @Override
    public void initViews() {
        super.initViews();
        marqueeView = findViewById(R.id.simpleMarqueeView);
        qrCodeImage = findViewById(R.id.qree_img);
        qrLayout = findViewById(R.id.qree_lyout);

        // Hidden from the start, so nothing shows until setData receives a non-empty list.
        setVisibility(GONE);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        qrLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // An empty or null list means no banners have been set yet, so the tap does
                // nothing.
                if (CollectionUtils.isEmpty(banners)) {
                    return;
                }

                // getDisplayedChild is used as an index into banners, which relies on the marquee
                // holding one child per banner in list order. The routing matches the item click
                // in setupMarquee.
                if (banners.get(marqueeView.getDisplayedChild()).target_type == 4 && TextUtils.isEmpty(banners.get(marqueeView.getDisplayedChild()).url)) {
                    HomeQueeActivity.launch(getContext(), banners.get(marqueeView.getDisplayedChild()).adId);
                } else {
                    UrlRouter.openBanner(getContext(), banners.get(marqueeView.getDisplayedChild()));
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_new_home_marquee;
    }

    /**
     * 控制跑马灯滚动
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (marqueeView == null) {
            return;
        }

        // Only stops flipping; resumeFlipping or a new setData starts it again.
        if (visibility != View.VISIBLE) {
            marqueeView.stopFlipping();
        }
    }

    public void setData(List<HomeBanner> banners) {

        // Null or empty lists hide the view without clearing banners, so resumeFlipping and the
        // qrLayout click keep using the previous list.
        if (CollectionUtils.isEmpty(banners)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setupMarquee(banners);
    }

    public void resumeFlipping() {
        // 有数据时尝试恢复跑马灯
        if (marqueeView != null && !CollectionUtils.isEmpty(banners)) {
            marqueeView.startFlipping();
        }
    }
}
