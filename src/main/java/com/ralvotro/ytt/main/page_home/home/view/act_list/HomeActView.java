/*
 * Shows a single activity section on the home page: a paging banner of goods, a link to the
 * promotion page, a tinted background and a backdrop image. findViews caches the child views,
 * setListeners wires the link, and setData fills the section. setData builds banner pages of eight
 * goods, which ActBannerAdapter lays out as two rows of four. The view starts hidden and becomes
 * visible only after setData receives a section with goods.
 */
package com.ralvotro.ytt.main.page_home.home.view.act_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.BannerActBean;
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

public class HomeActView extends BaseXViewGroup {

    public HomeActView(Context context) {
        super(context);
    }

    public HomeActView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeActView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        // This is the same layout as the rows of ActTitleAdapter, so the ids looked up in
        // findViews are shared with it.
        return R.layout.view_home_actlist;
    }



    /**
     * Last section passed to setData; its backdrop image and color are read right after it is
     * stored.
     */
    private HomeXActTitle data;
    private Banner banner;
    private LinearLayout rightLayout;

    private FrameLayout background;
    private ImageView image;

    @Override
    public void init(Context context) {
        super.init(context);
        // Stays hidden until setData gets a section with goods.
        setVisibility(GONE);
    }

    @Override
    public void findViews() {
        super.findViews();
        banner = (Banner) this.findViewById(R.id.view_actl_banner);
        rightLayout = (LinearLayout) this.findViewById(R.id.view_actl_right);
        background = (FrameLayout) this.findViewById(R.id.actview_bg);
        image = (ImageView) this.findViewById(R.id.actview_img);


    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // The link always opens the promotion route, whatever url the section carries.
        rightLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(HomeActView.this.getContext(), 5, "/newPromotion");
            }
        });
    }


    public void setData(HomeXActTitle data) {
        // Any exception while filling, such as a context that is not a LifecycleOwner, hides the
        // view instead of crashing.
        try {
            // A null section or one with no goods hides the view and leaves the earlier banner
            // pages as they were.
            if (data == null || CollectionUtils.isEmpty(data.list)) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            this.data = data;
            setBanner(data.list);

            ImageUtils.loadLargeThumbnail(image,this.data.img_backdrop);
            background.setBackground(ColorUtils.tintDrawableOrDefault(getContext(),R.drawable.icon_radius_c7_act_10dp,this.data.color_backdrop));
        } catch (Exception e) {
            setVisibility(GONE);
        }
    }


    private void setBanner(List<HomeXGoods> list) {


        // Eight goods per page fill the four-column grid as two rows, matching the halved cell
        // height in ActGoodsAdapter. Twenty goods give pages of 8, 8 and 4.
        List<List<HomeXGoods>> cut = CollectionUtils.partition(list,8);

        List<BannerActBean> actBeans = new ArrayList<>();
        for(int i=0;i<cut.size();i++){
            actBeans.add(new BannerActBean(cut.get(i)));
        }

        ActBannerAdapter adapter = new ActBannerAdapter(actBeans);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages advance every 5000 ms.
        banner.setLoopTime(5000);
        banner.setIntercept(false);
    }

}
