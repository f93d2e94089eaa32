/*
 * Shows a home-page goods section as a carousel with a link to one list page. The view starts
 * hidden in initView, and only setData makes it visible. setData stores the title data, passes its
 * goods to setBanner, loads the top image and tints the background. setBanner wraps each group of
 * goods in a BannerZxBean and hands the groups to a ZxBannerAdapter, which builds one grid page
 * per group. Any exception in setData, including one thrown from setBanner, hides the section
 * again.
 */
package com.ralvotro.ytt.main.page_home.home.view.zx_list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.BannerZxBean;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 专卖专区
 */
public class HomeZxView extends BaseXViewGroup {
    public Banner banner;//轮播图
    public LinearLayout rightLayout;//更多按钮
    public ImageView actImage;//活动图片
    public FrameLayout actBackground;//活动背景封面图

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_zx;
    }

    public HomeZxView(Context context) {
        super(context);
    }

    public HomeZxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeZxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView() {
        super.initView();
        banner = findViewById(R.id.view_zx_banner);
        rightLayout = findViewById(R.id.view_zx_right);
        actImage = findViewById(R.id.actview_img);
        actBackground = findViewById(R.id.actview_bg);
        // The section stays hidden until setData receives a non-empty goods list, so an empty
        // section never appears.
        setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        rightLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the same route as tapping any goods cell in ZxGoodsAdapter.
                UrlRouter.openByType(getContext(), 5, "/specialDistrictList?id=31");
            }
        });
    }

    /**
     * Holds the last data setData accepted. It is replaced only when the new data has goods, so a
     * null or empty update hides the view but keeps the old value.
     */
    private HomeXActTitle actTitle = null;

    public void setData(HomeXActTitle newData) {
        try {
            if (newData == null || CollectionUtils.isEmpty(newData.list)) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                //更新数据
                this.actTitle = newData;
                //更新轮播图
                setBanner(actTitle.list);
                //更新图片和背景色
                ImageUtils.loadLargeThumbnail(actImage, actTitle.img_backdrop);
                Drawable tint = ColorUtils.tintDrawableOrDefault(getContext(), R.drawable.icon_radius_c7_act_10dp, actTitle.color_backdrop);
                actBackground.setBackground(tint);
            }
        } catch (Exception e) {
            // Catches failures from image loading, tinting and setBanner, such as the
            // LifecycleOwner cast failing when the context is not one.
            setVisibility(View.GONE);
        }
    }

    private void setBanner(List<HomeXGoods> actList) {
        // The partition size of 4 matches the four grid columns that each page uses in
        // ZxBannerAdapter.
        List<List<HomeXGoods>> banners = CollectionUtils.partition(actList, 4);
        List<BannerZxBean> beans = new ArrayList<>();
        for (int i = 0; i < banners.size(); i++)
            beans.add(new BannerZxBean(banners.get(i)));
        ZxBannerAdapter adapter = new ZxBannerAdapter(beans);
        // Each call installs a new adapter. The cast requires the hosting context to be a
        // LifecycleOwner; otherwise the exception reaches the catch in setData and the section is
        // hidden.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setLoopTime(5000);
        banner.setIntercept(false);
    }
}
