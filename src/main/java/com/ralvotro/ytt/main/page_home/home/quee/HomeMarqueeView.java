/*
 * Shows a flipping marquee of HomeBanner names next to a fixed icon. For a null or empty list,
 * setData hides the whole view. Otherwise it makes the view visible, builds a new
 * HomeBannerMarqueeFactory for the list, hands it to the marquee and starts flipping. Flipping
 * stops whenever this view stops being visible and restarts only on the next setData call.
 */
package com.ralvotro.ytt.main.page_home.home.quee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.gongwen.marqueen.MarqueeView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.List;

import com.gongwen.marqueen.util.OnItemClickListener;

public class HomeMarqueeView extends BaseXViewGroup {


    public MarqueeView<LinearLayout, HomeBanner> marqueeView;
    private ImageView qrCodeImage;


    public HomeMarqueeView(Context context) {
        super(context);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setupMarquee(List<HomeBanner> notices) {


        // Each call hands the marquee a new factory holding only the list passed in.
        HomeBannerMarqueeFactory homeBannerMarqueeFactory = new HomeBannerMarqueeFactory(getContext());
        homeBannerMarqueeFactory.setData(notices);

        marqueeView.setOnItemClickListener(new OnItemClickListener<LinearLayout, HomeBanner>() {
            @Override
            public void onItemClickListener(LinearLayout textView, HomeBanner data, int position) {


            }
        });


        marqueeView.setAnimInAndOut(R.anim.in_bottom, R.anim.out_top);
        marqueeView.setMarqueeFactory(homeBannerMarqueeFactory);


        marqueeView.startFlipping();
    }


    @Override
    public void initViews() {
        super.initViews();
        marqueeView = findViewById(R.id.simpleMarqueeView);
        qrCodeImage = findViewById(R.id.qree_img);
        // The icon is loaded through the application context, so the Glide request is not tied to
        // an activity's lifecycle.
        Glide.with(MyApp.getInstance()).load(R.drawable.icon_gg_xlb).into(qrCodeImage);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_home_marquee;
    }

    /**
     * 控制跑马灯滚动
     */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Guards against calls that arrive before initViews has assigned marqueeView.
        if (marqueeView == null) {
            return;
        }

        // Only stopping is handled here; becoming visible again does not restart flipping, which
        // waits for the next setData.
        if (visibility != View.VISIBLE) {
            marqueeView.stopFlipping();
        }


    }

    public void setData(List<HomeBanner> notices) {

        // Null or empty lists hide the view and skip setupMarquee, leaving the marquee's earlier
        // content untouched.
        if (CollectionUtils.isEmpty(notices)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        setupMarquee(notices);
    }
}
