/*
 * Renders recommendation sections, each built from one HomeBanner: a title, an optional full-width
 * banner image, an optional three-column grid of goods and a more link. The banner and the grid
 * are each hidden when their source is empty and bound otherwise. The banner opens the entry
 * through UrlRouter.openBanner, and the more link opens target_type with url. A grid tap opens the
 * good's detail screen unless the good's id is 0.
 */
package app.home.adapter3;

import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;
import toast.ToastUtil;
import ui.dimens.Dimens;
import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {
    /**
     * Handed to each nested goods grid in bindGoodsList through setRecycledViewPool.
     */
    RecyclerView.RecycledViewPool recycledPool;

    public RecommendAdapter(List<HomeBanner> data) {
        super(R.layout.view_reco2_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        helper.setText(R.id.reco_title, item.name);
        // The base class's setVisible switches between VISIBLE and INVISIBLE, so a hidden banner
        // or grid still keeps its space.
        if (TextUtils.isEmpty(item.img)) {
            helper.setVisible(R.id.reco_banner, false);
        } else {
            helper.setVisible(R.id.reco_banner, true);
            bindBanner(helper, item);
        }
        if (CollectionUtils.isEmpty(item.list)) {
            helper.setVisible(R.id.reco_re, false);
        } else {
            helper.setVisible(R.id.reco_re, true);
            bindGoodsList(helper, item.list);
        }
        LinearLayout more = helper.getView(R.id.reco_more);
        // The listener captures this bind's item. Setting it again on each bind keeps a recycled
        // section from opening the previous item's link.
        more.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                UrlRouter.openByType(mContext, item.target_type, item.url);
            }
        });
    }

    private void bindBanner(BaseViewHolder helper, HomeBanner item) {
        ImageView reco_banner = helper.getView(R.id.reco_banner);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        // Height follows width by the Dimens ratio: the screen width minus 20dp is multiplied by
        // labelWidth before dividing by cardHeightL, which keeps integer precision. For example,
        // 1020px at a 1-to-3 ratio gives 340px.
        int ww = dm.widthPixels - ScreenUtils.dp2px(getContext(), 20);
        reco_banner.getLayoutParams().height = ww * Dimens.labelWidth / Dimens.cardHeightL;
        ImageUtils.loadBannerPlaceholder(reco_banner, item.img);
        reco_banner.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                UrlRouter.openBanner(getContext(), item);
            }
        });
    }

    private void bindGoodsList(BaseViewHolder helper, List<Goods> products) {
        RecyclerView re = helper.getView(R.id.reco_re);
        BaseQuickAdapter adapter = new RecommendItemAdapter(products);
        re.setAdapter(adapter);
        re.setLayoutManager(new GridLayoutManager(mContext, 3));
        re.setNestedScrollingEnabled(false);
        re.setRecycledViewPool(recycledPool);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // An id of 0 shows a not-found toast instead of starting the detail screen.
                // products is captured directly since it is never reassigned in this method.
                if (products.get(position).getId() == 0) {
                    ToastUtil.show(mContext, "未查询到商品信息");
                    return;
                }
                GoodsDetailActivity.start(mContext, products.get(position).getId());
            }
        });

    }
}
