/*
 * Shows the Bp section on the home page: a paging banner of goods, a link to a special district
 * list, a tinted background and a backdrop image. findViews caches the child views and hides the
 * section, and setListeners wires the link. setData fills the section, building banner pages of
 * four goods that BpBannerAdapter lays out as one row each. Any exception while filling hides the
 * section again.
 */
package com.ralvotro.ytt.main.page_home.home.view.baopin_list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.BannerBpBean;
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

public class HomeBpView extends BaseXViewGroup {

    public HomeBpView(Context context) {
        super(context);
    }

    public HomeBpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeBpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_bp;
    }


    /**
     * Last section given to setData; its backdrop fields are read right after it is stored.
     */
    private HomeXActTitle data;
    /**
     * These views are public, so other code can reach them; they are null until findViews assigns
     * them.
     */
    public Banner banner;
    public LinearLayout rightLayout;

    public ImageView image;
    public FrameLayout background;

    @Override
    public void findViews() {
        super.findViews();
        banner = (Banner) this.findViewById(R.id.view_zx_banner);
        rightLayout = (LinearLayout) this.findViewById(R.id.view_zx_right);
        image = (ImageView) this.findViewById(R.id.actview_img);
        background = (FrameLayout) this.findViewById(R.id.actview_bg);
        // The section stays hidden until setData gets goods; unlike HomeActView, it is hidden here
        // rather than in init.
        setVisibility(GONE);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // This relies on findViews having assigned rightLayout; otherwise the call throws
        // NullPointerException.
        rightLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                UrlRouter.openByType(HomeBpView.this.getContext(), 5, "/specialDistrictList?id=29");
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

            ImageUtils.loadLargeThumbnail(image, this.data.img_backdrop);
            this.background.setBackground(ColorUtils.tintDrawableOrDefault(getContext(), R.drawable.icon_radius_c7_act_10dp, this.data.color_backdrop));
        } catch (Exception e) {
            setVisibility(GONE);
        }

    }

    private void setBanner(List<HomeXGoods> list) {


        // Four goods per page make one row of the four-column grid, matching BpGoodsAdapter's
        // full-height cells. Ten goods give pages of 4, 4 and 2.
        List<List<HomeXGoods>> cut = CollectionUtils.partition(list, 4);

        List<BannerBpBean> bpBeans = new ArrayList<>();
        for (int i = 0; i < cut.size(); i++) {
            bpBeans.add(new BannerBpBean(cut.get(i)));
        }

        BpBannerAdapter adapter = new BpBannerAdapter(bpBeans);
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages advance every 5000 ms.
        banner.setLoopTime(5000);
        banner.setIntercept(false);
    }

}
