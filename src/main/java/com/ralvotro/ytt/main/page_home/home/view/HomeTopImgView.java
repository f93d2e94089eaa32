/*
 * Lays out a strip of three promotional images and opens the matching banner when one is tapped.
 * initData hides the view, and initListener looks up the child views and sizes the strip from the
 * screen width. setData fills each image from the first entry of its own list. setData uses the
 * image fields assigned in initListener, so it must come after that step.
 */
package com.ralvotro.ytt.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.NewHomeItem;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;

public class HomeTopImgView extends BaseXViewGroup {

    private LinearLayout imgLayout;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;

    public HomeTopImgView(Context context) {
        super(context);
    }

    public HomeTopImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeTopImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initData(Context context) {
        // Starts hidden, so the strip shows only once setData finds at least one image;
        // super.initData is not called here.
        setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // View lookups happen here rather than in initView, so setData depends on this method
        // having run.
        imgLayout = findViewById(R.id.view_timg_lyout);
        img1 = findViewById(R.id.view_timg_img1);
        img2 = findViewById(R.id.view_timg_img2);
        img3 = findViewById(R.id.view_timg_img3);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        ViewGroup.LayoutParams lp = imgLayout.getLayoutParams();
        // Width is the screen width less ScreenUtils.dpToPx for 20 dp; for example, a 1080 px
        // screen at 3x density gives 1080 - 60 = 1020 px.
        lp.width = dm.widthPixels - ScreenUtils.dpToPx(getContext(), 20.0F);
        // Height keeps a fixed 0.41 ratio to the width, truncated by the int cast: 1020 * 0.41 =
        // 418.2 gives 418 px.
        lp.height = (int) (lp.width * 0.41);

        imgLayout.setLayoutParams(lp);

    }

    /**
     * item must be non-null because its lists are read directly. The whole strip is hidden only
     * when all three lists are empty; otherwise each slot is handled on its own.
     */
    public void setData(NewHomeItem item) {
        if (CollectionUtils.isEmpty(item.mainpushappB) && CollectionUtils.isEmpty(item.mainpushappD) && CollectionUtils.isEmpty(item.mainpushappC)) {
            setVisibility(GONE);
        } else {
            setVisibility(View.VISIBLE);
            // An empty slot is made INVISIBLE rather than GONE, so it keeps its space and the
            // other images stay in place.
            if (CollectionUtils.isEmpty(item.mainpushappB)) {
                img1.setVisibility(INVISIBLE);
            } else {
                // Only the first banner of each list is used: img1 takes list B, img2 list C and
                // img3 list D.
                ImageUtils.loadMediumOrClear(img1, item.mainpushappB.get(0).img);
                img1.setVisibility(View.VISIBLE);
                img1.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        // The tap reads the list again through the captured item at click time,
                        // rather than keeping the banner whose image was loaded above.
                        UrlRouter.openBanner(getContext(), item.mainpushappB.get(0));
                    }
                });
            }
            if (CollectionUtils.isEmpty(item.mainpushappC)) {
                img2.setVisibility(INVISIBLE);
            } else {
                ImageUtils.loadMediumOrClear(img2, item.mainpushappC.get(0).img);
                img2.setVisibility(View.VISIBLE);
                img2.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        UrlRouter.openBanner(getContext(), item.mainpushappC.get(0));
                    }
                });
            }

            if (CollectionUtils.isEmpty(item.mainpushappD)) {
                img3.setVisibility(INVISIBLE);
            } else {
                ImageUtils.loadMediumOrClear(img3, item.mainpushappD.get(0).img);
                img3.setVisibility(View.VISIBLE);
                img3.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        UrlRouter.openBanner(getContext(), item.mainpushappD.get(0));
                    }
                });
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_topimg;
    }
}
