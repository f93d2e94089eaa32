/*
 * Binds each gallery entry to a row holding a title image and an auto-scrolling image banner.
 * convert copies the image URL of every gallery item, in order, into a string list and hands it to
 * a HomeBannerAdapter. Banner taps are routed back to the gallery item at the same position, so
 * the URL list and galleryList must keep the same order and length.
 */
package app.home.adapter;

import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.ChGalleryBean;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MyDrawableIndicator;
import com.ralvotro.ytt.tools.UrlRouter;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ChGalleryAdapter extends BaseQuickAdapter<ChGalleryBean, BaseViewHolder> {
    public ChGalleryAdapter(List<ChGalleryBean> data) {
        super(R.layout.re_ch_gallery_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ChGalleryBean item) {

        ImageUtils.loadResource(holder.getView(R.id.re_gall_timg), item.nameImg);
        // Index i in this list matches index i in galleryList, which the click listener below
        // relies on.
        List<String> data = new ArrayList<>();
        for (int i = 0; i < item.galleryList.size(); i++) {
            data.add(item.galleryList.get(i).img);
        }
        Banner banner = holder.getView(R.id.re_gall_banner);
            /* ------------------------------- HomeBanner -----------------------------------*/
        HomeBannerAdapter fixedHeaderAdapter = new HomeBannerAdapter(data);
        final int red = R.drawable.icon_zy_banner_no;
        final int mSelectedColor = R.drawable.icon_zy_banner_ok;
        // The two drawables are the unselected and selected dot images; the two numbers are passed
        // unchanged to MyDrawableIndicator.
        banner.setIndicator(new MyDrawableIndicator(getContext(), red, mSelectedColor, 10, 12));
        banner.setLoopTime(5000);
        // The cast requires the adapter's context to be a LifecycleOwner, such as an activity; any
        // other context throws ClassCastException here.
        banner.setAdapter(fixedHeaderAdapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setOnBannerListener((data1, position) -> UrlRouter.openBanner(getContext(), item.galleryList.get(position)));
        // Posted so it runs after layout, when getWidth returns the measured width; the height is
        // set to 1.3 times the width, so a 1000 px wide banner becomes 1300 px tall.
        banner.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = banner.getLayoutParams();
                lp.height = Double.valueOf(banner.getWidth() * 1.3).intValue();
                banner.setLayoutParams(lp);
            }
        });

    }
}
