/*
 * Renders one product card during live play, with name, manufacturer name, specification,
 * formatted price and thumbnail, and reports buy taps. initViews binds the widgets from
 * view_play_shop. setData fills them from a GoodsData and keeps it for the buy handler, which
 * sends event 111 to the listener.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.view.shop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardevan.live.bean.GoodsData;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

public class PlayShopView extends BaseXViewGroup {
    TextView nameView;
    TextView manufacturerView;
    TextView specView;
    TextView priceView;
    TextView buyButton;
    ImageView thumbView;
    /**
     * Last GoodsData passed to setData; the buy handler reads its goods when tapped.
     */
    GoodsData data;

    public PlayShopView(Context context) {
        super(context);
    }


    @Override
    public void initViews() {
        super.initViews();
        nameView = findViewById(R.id.play_name);
        thumbView = findViewById(R.id.play_img);
        manufacturerView = findViewById(R.id.play_gs);
        specView = findViewById(R.id.play_gg);
        priceView = findViewById(R.id.play_price);
        buyButton = findViewById(R.id.play_ok);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        buyButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Event 111 carries quantity, goodsId and id of the goods, in that order; setData
                // must have run before a tap, since data is read here.
                getListener().onEvent(111, data.goods.quantity, data.goods.goodsId, data.goods.id);
            }
        });

        // A listener is still attached so that taps on the price are consumed by this view.
        priceView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // clicks on the price are consumed without action
            }
        });
    }

    /**
     * data.goods must be non-null, since every field is read from it; the price goes through
     * MoneyFormatter.formatYuan before display.
     */
    public void setData(GoodsData data) {
        this.data = data;
        nameView.setText(data.goods.name);
        manufacturerView.setText(data.goods.manufacturerName);
        specView.setText(data.goods.specification);
        priceView.setText(MoneyFormatter.formatYuan(data.goods.price));
        ImageUtils.loadImage(thumbView, data.goods.thumbnail);
    }

    public PlayShopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayShopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_shop;
    }

}
