/*
 * Builds promotion cards from HomeBanner entries: a header image and name, an optional tinted
 * background, and a nested vertical list of up to two of the entry's goods. Tapping the card
 * background opens the banner's own target through UrlRouter, while tapping a nested good opens
 * that good's detail screen. Each bind creates a fresh VerticalGoodsAdapter and layout manager for
 * the nested list.
 */
package app.home.adapter3;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

public class PromotionAdapter extends BaseQuickAdapter<HomeBanner, BaseViewHolder> {


    public PromotionAdapter(List<HomeBanner> data) {
        super(R.layout.re_prom_root, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBanner item) {
        ImageView imgProm = helper.getView(R.id.prom_root_img);
        ImageUtils.loadCtEmpty(imgProm, item.img);
        helper.setText(R.id.prom_root_name, item.name);
        bindProducts(helper, item.list, item);
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        if (!TextUtils.isEmpty(item.background_color)) {
            LinearLayout root = helper.getView(R.id.prom_root_bg);
            // mutate gives this card its own drawable state, so setting the color does not tint
            // other users of the same drawable resource.
            GradientDrawable drawable = (GradientDrawable) mContext.getDrawable(R.drawable.bg_card_prom_top).mutate();
            drawable.setColor(Color.parseColor(item.background_color));
            root.setBackground(drawable);
        }
        helper.getView(R.id.prom_root_bg).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                UrlRouter.openBanner(getContext(), item);
            }
        });
    }

    /**
     * products must not be null, since size() is called on it directly.
     */
    private void bindProducts(BaseViewHolder helper, List<Goods> products, HomeBanner item) {
        // show at most two goods
        if (products.size() > 2)
            products = products.subList(0, 2);
        RecyclerView re = helper.getView(R.id.prom_root_re);
        BaseQuickAdapter adapter = new VerticalGoodsAdapter(products);
        re.setAdapter(adapter);
        re.setLayoutManager(new LinearLayoutManager(mContext));
        re.setNestedScrollingEnabled(false);
        // An effectively final copy is needed because the anonymous listener cannot capture the
        // reassigned products parameter.
        List<Goods> finalProducts = products;
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions index into the trimmed list, so a tap only ever reaches one of the
                // first two goods.
                Goods goods = finalProducts.get(position);
                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        });
    }
}
