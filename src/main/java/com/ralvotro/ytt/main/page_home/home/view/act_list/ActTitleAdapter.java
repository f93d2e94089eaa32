/*
 * Lists activity sections vertically; each row holds a goods banner, a tappable link area, a
 * tinted background and a backdrop image. For every row, convert builds a banner whose pages are
 * chunks of three goods, drawn by ActBannerAdapter and ActGoodsAdapter. It then wires the link
 * area to that row's own url.
 */
package com.ralvotro.ytt.main.page_home.home.view.act_list;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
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

public class ActTitleAdapter extends BaseQuickAdapter<HomeXActTitle, BaseViewHolder> {

    public ActTitleAdapter(@Nullable List<HomeXActTitle> data) {
        super(R.layout.view_home_actlist, data);
    }

    /**
     * Each chunk from partition becomes one BannerActBean, so every chunk of up to three goods is
     * one banner page.
     */
    private void setBanner(BaseViewHolder helper, List<HomeXGoods> list, final HomeXActTitle title) {

        Banner banner = (Banner) helper.getView(R.id.view_actl_banner);


        List<List<HomeXGoods>> cut = CollectionUtils.partition(list, 3);

        List<BannerActBean> actBeans = new ArrayList<>();
        for (int i = 0; i < cut.size(); i++) {
            actBeans.add(new BannerActBean(cut.get(i)));
        }

        ActBannerAdapter adapter = new ActBannerAdapter(actBeans);
        // The cast needs the adapter's context to implement LifecycleOwner, otherwise it throws
        // ClassCastException. The observer lets the banner follow that owner's lifecycle.
        banner.setAdapter(adapter)
                .addBannerLifecycleObserver((LifecycleOwner) getContext());
        // Pages advance every 5000 ms.
        banner.setLoopTime(5000);
    }


    @Override
    protected void convert(BaseViewHolder helper, final HomeXActTitle item) {

        setBanner(helper, item.list, item);

        helper.getView(R.id.view_actl_right).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Rows without a url ignore taps instead of routing to an empty path.
                if (TextUtils.isEmpty(item.url)) {
                    return;
                }
                UrlRouter.openByType(ActTitleAdapter.this.getContext(), 5, item.url);
            }
        });

        (helper.getView(R.id.actview_bg)).setBackground(ColorUtils.tintDrawableOrDefault(mContext, R.drawable.icon_radius_c7_act_10dp, item.color_backdrop));

        // The backdrop image loads above the background, which was just tinted with the row's
        // backdrop color.
        ImageUtils.loadLargeThumbnail((ImageView) helper.getView(R.id.reco_banner), item.img_backdrop);

    }


}
