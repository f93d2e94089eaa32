/*
 * Combines a single top image with a three-column grid of banner images. Each part is hidden until
 * its own setData overload supplies data. Each overload only ever makes the whole view visible and
 * never hides it. A tap on either part opens the matching banner through UrlRouter.openBanner.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter3.BannerImageAdapter;
import ui.dimens.Dimens;
import com.ralvotro.ytt.tools.ScreenUtils;

public class HomeAdvView extends BaseXViewGroup {
    public HomeAdvView(Context context) {
        super(context);
    }

    public HomeAdvView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeAdvView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_adv;
    }

    private ImageView advImg;
    private RecyclerView recyclerView;
    private HomeBanner banner;

    /**
     * Exposes the grid so a caller can work with it directly.
     */
    public RecyclerView getRe() {
        return recyclerView;
    }

    private BannerImageAdapter adapter;
    private List<HomeBanner> banners;

    @Override
    public void initData(Context context) {
        super.initData(context);
        banners = new ArrayList<>();
        // The adapter starts on this empty list. setData(List) later swaps in the caller's list
        // through setNewData.
        adapter = new BannerImageAdapter(banners);
    }

    @Override
    public void initView() {
        super.initView();
        advImg = findViewById(R.id.img_adv_top);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = advImg.getLayoutParams();
        // The height is the screen width minus 20dp, scaled by Dimens.iconSize / Dimens.cardHeight
        // in integer arithmetic. The multiplication comes first, so only the final result is
        // truncated.
        lp.height = (dm.widthPixels - ScreenUtils.dpToPx(getContext(), 20.0f)) * Dimens.iconSize / Dimens.cardHeight;
        advImg.setLayoutParams(lp);

        recyclerView = findViewById(R.id.view_adv_re);
        recyclerView.setAdapter(adapter);
        // Three columns. Nested scrolling is off, so the grid moves with its scrolling parent
        // instead of scrolling on its own.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setNestedScrollingEnabled(false);
        // The whole view and both parts start GONE. Each setData overload shows only its own part.
        setVisibility(GONE);
        recyclerView.setVisibility(View.GONE);
        advImg.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        advImg.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The image is only made visible when banner is non-null, so a tap here passes the
                // banner that setData stored.
                UrlRouter.openBanner(getContext(), banner);
            }
        });


        adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseAdapter, View view, int position) {
                // position indexes the banners field, which setData(List) points at the same list
                // the adapter displays.
                UrlRouter.openBanner(getContext(), banners.get(position));
            }
        });
    }

    /**
     * The field takes the caller's list itself, not a copy. A null or empty list hides only the
     * grid and leaves the outer view's visibility as it was.
     */
    public void setData(List<HomeBanner> data) {
        banners = data;
        if (CollectionUtils.isEmpty(banners)) {
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.setNewData(banners);
            recyclerView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
        }
    }

    /**
     * A null banner hides only the image. A non-null one loads banner.img and makes the whole view
     * visible.
     */
    public void setData(HomeBanner data) {
        this.banner = data;
        if (banner == null) {
            advImg.setVisibility(View.GONE);
        } else {
            advImg.setVisibility(VISIBLE);
            ImageUtils.loadBanner(advImg, banner.img);
            setVisibility(VISIBLE);
        }

    }

}
