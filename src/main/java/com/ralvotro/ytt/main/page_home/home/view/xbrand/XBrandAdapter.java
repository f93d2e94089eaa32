package com.ralvotro.ytt.main.page_home.home.view.xbrand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageLoader;
import com.ralvotro.ytt.tools.ListUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.SafeClickListener;
import com.ralvotro.ytt.tools.UrlRouter;

import java.util.List;

import app.adapter2.c_2;

/***
 * XBrand 的适配器
 */
public class XBrandAdapter extends o2.b_2<HomeXActTitle, c_2> {
    /**
     * Lists the activity titles of one banner page, each with its title image and up to two goods.
     */
    int index = 0;

    public XBrandAdapter(List<HomeXActTitle> data) {
        super(R.layout.view_home_xbrand_item, data);
        index = 0;
    }

    @Override
    protected void r(c_2 holder, HomeXActTitle actTitle) {
        // 第一项隐藏顶部区域
        holder.j(R.id.re_top, holder.getLayoutPosition() != 0);
        holder.c(R.id.view_xbrand_img,R.id.view_xbrand_lyout1,R.id.view_xbrand_lyout2);
        ImageLoader.loadTitleImage(holder.e(R.id.view_xbrand_img), actTitle.img);

        holder.e(R.id.view_xbrand_img).setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                UrlRouter.openByType(XBrandAdapter.this.v(), actTitle.target_type, actTitle.url);
            }
        });


        // 左边商品的显示
        if (!ListUtils.isEmpty(actTitle.list)) {
            bindLeftGoods(holder, actTitle.list.get(0));
        }

        // 绑定右边商品的显示
        if (!ListUtils.isEmpty(actTitle.list) && actTitle.list.size() > 1) {
            bindRightGoods(holder, actTitle.list.get(1));
        }
    }

    /**
     * 绑定左边的商品显示
     */
    private void bindLeftGoods(c_2 holder, HomeXGoods goods) {
        LinearLayout layout=holder.e(R.id.view_xbrand_lyout1);
        ImageView img=holder.e(R.id.view_xbrand_img1);
        TextView name=holder.e(R.id.view_xbrand_name1);
        TextView price=holder.e(R.id.view_xbrand_price1);
        TextView old_price=holder.e(R.id.view_xbrand_yprice1);
        // A null goods entry keeps its space with INVISIBLE, so the other column does not shift.
        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(img, goods.pic);
        name.setText(goods.name);
        bindPrice(goods, price, old_price);

        // 绑定跳转
        layout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(XBrandAdapter.this.v(), goods.id);
            }
        });
    }

    /**
     * 绑定右边的商品显示
     */
    private void bindRightGoods(c_2 holder, HomeXGoods goods) {
        LinearLayout layout=holder.e(R.id.view_xbrand_lyout2);
        ImageView img=holder.e(R.id.view_xbrand_img2);
        TextView name=holder.e(R.id.view_xbrand_name2);
        TextView price=holder.e(R.id.view_xbrand_price2);
        TextView old_price=holder.e(R.id.view_xbrand_yprice2);

        if (goods == null) {
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        ImageLoader.loadImage(img, goods.pic);
        name.setText(goods.name);
        bindPrice(goods, price, old_price);

        // 绑定跳转
        layout.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                GoodsDetailActivity.start(XBrandAdapter.this.v(), goods.id);
            }
        });
    }

    /**
     * 绑定价格
     */
    public void bindPrice(HomeXGoods goods, TextView price, TextView oldPrice) {
        // Prices that are missing or not numeric parse as 0, which hides the crossed-out price
        // below.
        double goodPrice = 0;
        double goodCrossedPrice = 0;
        try {
            goodPrice = Double.parseDouble(goods.price);
            goodCrossedPrice = Double.parseDouble(goods.crossed_price);
        } catch (Exception ignore) {
        }

        if (goods.priceEnable) {
            price.setText(MoneyFormatter.formatYuan(goodPrice));
        } else {
            price.setText("审核中");
        }
        // The crossed-out price shows only when price is enabled, the price is above 0.009 (so at
        // least one cent), and the crossed price is higher. For example, 12.5 against 15.0 shows
        // 15.0 struck through. Flag 16 is the strike-through paint flag.
        if (goods.priceEnable && goodPrice > 0.009 && goodCrossedPrice > goodPrice) {
            oldPrice.setText(MoneyFormatter.formatYuan(goodCrossedPrice));
            oldPrice.getPaint().setFlags(16);
            oldPrice.setVisibility(View.VISIBLE);
        } else {
            oldPrice.setVisibility(View.GONE);
        }
    }
}
