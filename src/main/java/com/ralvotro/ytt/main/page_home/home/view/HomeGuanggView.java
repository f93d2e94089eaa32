/*
 * Lays out a three-image ad block, with one large image on the left and two stacked on the right,
 * and each image opens its own banner when tapped. initView sizes the left image from the screen
 * width and hides the block. setData loads whichever slots the bean provides and shows the block
 * when at least one slot is present.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.bean.home_bean.HomeImgPart;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;

public class HomeGuanggView extends BaseXViewGroup {

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_guangg;
    }

    public HomeGuanggView(@NonNull Context context) {
        super(context);
    }

    private ImageView upImage;
    private ImageView downImage;
    private ImageView leftImage;

    @Override
    public void initView() {
        super.initView();
        upImage = findViewById(R.id.view_home_up_img);
        downImage = findViewById(R.id.view_home_down_img);
        leftImage = findViewById(R.id.view_home_left_img);
        DisplayMetrics dm = this.getResources().getDisplayMetrics();

        ViewGroup.LayoutParams layoutParams = leftImage.getLayoutParams();
        // Width is the screen width minus 20dp (converted by ScreenUtils.dpToPx), divided by 1.8.
        // Height is that same unrounded value times 0.7. On a 1080px screen where 20dp is 60px,
        // 1020 / 1.8 = 566.67, giving a width of 566 and a height of 396 (from 396.67).
        layoutParams.width = (int) ((dm.widthPixels - ScreenUtils.dpToPx(getContext(), 20.0F)) / 1.8);
        layoutParams.height = (int) ((dm.widthPixels - ScreenUtils.dpToPx(getContext(), 20.0F)) / 1.8 * 0.7);
        leftImage.setLayoutParams(layoutParams);

        // The block stays hidden until setData finds at least one banner.
        setVisibility(GONE);
    }

    /**
     * The block is hidden first, and each non-null banner slot turns it visible again. An imgPart
     * whose three slots are all null therefore leaves the block gone. imgPart itself must be
     * non-null.
     */
    public void setData(final HomeImgPart imgPart) {

        setVisibility(GONE);

        HomeBanner left = imgPart.left;
        if (left != null) {
            ImageUtils.loadBannerPlaceholder(leftImage, left.img);
            // The click reads imgPart.left when the tap happens, so it uses the bean's field at
            // that moment rather than the local copied above.
            leftImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    UrlRouter.openBanner(getContext(), imgPart.left);
                }
            });
            setVisibility(VISIBLE);
        }

        HomeBanner rightUp = imgPart.right_up;
        if (rightUp != null) {
            ImageUtils.loadBannerPlaceholder(upImage, rightUp.img);
            upImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    UrlRouter.openBanner(getContext(), imgPart.right_up);
                }
            });
            setVisibility(VISIBLE);
        }

        HomeBanner rightDown = imgPart.right_down;
        if (rightDown != null) {
            ImageUtils.loadBannerPlaceholder(downImage, rightDown.img);
            downImage.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    UrlRouter.openBanner(getContext(), imgPart.right_down);
                }
            });
            setVisibility(VISIBLE);
        }

    }

    public HomeGuanggView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeGuanggView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
