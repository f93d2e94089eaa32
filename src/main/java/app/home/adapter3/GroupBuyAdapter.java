/*
 * Lays out group-buy goods as cards whose width depends on how many items the list holds, then
 * fills in image, name, specification and prices. Both prices arrive as strings and are parsed to
 * doubles. The crossed price is shown struck through only when it exceeds a real selling price.
 * Tapping any card opens the group zone page through UrlRouter rather than the individual item.
 */
package app.home.adapter3;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

public class GroupBuyAdapter extends BaseQuickAdapter<HomeXGoods, BaseViewHolder> {
    public GroupBuyAdapter(List<HomeXGoods> data) {
        super(R.layout.view_home_group_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeXGoods item) {
        int w;
        // With three or fewer items, the cards split the screen width minus 60dp evenly; for
        // example, a 1080px screen at density 3 gives (1080 - 180) / 3 = 300px each. With more
        // items, each card is a fixed 180dp. mContext must be an Activity because of the cast.
        if (getData().size() <= 3) {
            w = (ScreenUtils.screenWidth((Activity) mContext) - ScreenUtils.dp2px(mContext, 60)) / 3;
        } else {
            w = ScreenUtils.dp2px(mContext, 180);
        }
        ViewGroup.LayoutParams lp = helper.getView(R.id.grou_lyout).getLayoutParams();
        lp.width = w;
        helper.getView(R.id.grou_lyout).setLayoutParams(lp);

        ImageUtils.loadImage((ImageView) helper.getView(R.id.grou_img), item.pic);
        helper.setText(R.id.grou_name, item.name);
        helper.setText(R.id.grou_gg, item.specification);
        // onDebouncedClick ignores which card was tapped and always opens type 5 with the group
        // zone path.
        helper.getView(R.id.grou_lyout).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(getContext(), 5, "/groupZone");
            }
        });
        double priceF = 0.00;
        double priceS = 0.00;
        // Both parses share one try. If price fails, crossed_price stays 0.00 as well; if only
        // crossed_price fails, priceF keeps its parsed value.
        try {
            priceF = Double.parseDouble(item.price);
            priceS = Double.parseDouble(item.crossed_price);
        } catch (Exception e) {

        }
        // When priceEnable is false, the price slot shows a fixed under-review label instead of
        // the amount.
        if (item.priceEnable) {
            helper.setText(R.id.grou_price, MoneyFormatter.formatYuan(priceF));
        } else {
            helper.setText(R.id.grou_price, "审核中");
        }
        // For example, price "19.9" with crossed_price "29.9" shows 29.9 struck through. A price
        // below one cent, or a crossed price not above it, hides the second label.
        if (item.priceEnable && priceF > 0.009 && priceS > priceF) {
            helper.setText(R.id.grou_price_0, MoneyFormatter.formatYuan(priceS));
            ((TextView) helper.getView(R.id.grou_price_0)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            helper.setVisible(R.id.grou_price_0, true);
        } else {
            helper.setVisible(R.id.grou_price_0, false);
        }
    }
}
