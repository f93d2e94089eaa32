/*
 * Binds one Goods record into a product row and forwards taps to the listener. initViews finds the
 * child views, and initListeners sends event 101 for the row and 102 for the add-to-cart view.
 * setData stores the goods and fills the texts and sub-views, delegating formatting to GoodsBinder
 * and to the state, add, price and tag views.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsAddView;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import com.chad.library.adapter.base.BaseViewHolder;

import logging.Logger;

public class GoodsItemView extends BaseXViewGroup {

    public GoodsItemView(Context context) { super(context); }

    public GoodsItemView(Context context, AttributeSet attrs) { super(context, attrs); }

    public GoodsItemView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_item;
    }

    //控件
    private LinearLayout container;
    private TextView nameText;    // 商品名称
    private TextView specText;        // 商品规格
    private TextView expiryText;    // 商品有效期
    private TextView manufacturerText;        // 商品生产厂家
    private TextView productionText;        // 商品生产日期
    private TextView usageText; //销量
    private TextView limitText; //限购
    private TextView costPriceText;  //优惠后的价格
    private GoodsStateImgView stateImgView;
    private GoodsTabsImgView tabImgView;
    private GoodsAddView addView;  //加入购物车
    private GoodsPriceView priceView;

    //数据模型
    private Goods goods;

    @Override
    public void initViews(){
        super.initViews();
        container = findViewById(R.id.regmn_lyout);
        nameText = findViewById(R.id.regmn_name);
        manufacturerText = findViewById(R.id.regmn_cj);
        specText = findViewById(R.id.regmn_gg);
        expiryText = findViewById(R.id.regmn_xq);
        productionText = findViewById(R.id.regmn_scrq);
        usageText = findViewById(R.id.regmn_syu);
        limitText = findViewById(R.id.regmn_pt_xg);
        costPriceText = findViewById(R.id.regmn_cprice);
        tabImgView = findViewById(R.id.regmn_tabimg_view);
        addView = findViewById(R.id.regmn_add_view);
        priceView = findViewById(R.id.regmn_price_view);
        stateImgView = findViewById(R.id.regmn_img_view);
    }

    @Override
    public void initListeners(){
        super.initListeners();
        // Both listeners read the goods field at click time rather than capturing it, so a
        // recycled row reports its current goods; before the first setData it is null.
        container.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                getListener().onEvent(101,goods);
            }
        });
        addView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                getListener().onEvent(102,goods);
            }
        });
    }

    /**
     * itemBinder may be null when the view is used outside a BaseRecyclerViewAdapterHelper list.
     * When it is present, the row and add-view ids are registered with it, so the adapter's
     * child-click callback can also see those taps.
     */
    public void setData(Goods goods, BaseViewHolder itemBinder){
        this.goods = goods;
        // Empty or null text fields fall back to a placeholder. Any exception is logged and ends
        // binding early, so views after the failing step keep what an earlier bind left.
        try{
            if(itemBinder!=null){
                itemBinder.addOnClickListener(R.id.regmn_lyout,R.id.regmn_add_view);
            }
            //商品名称
            GoodsBinder.bindGoodsName(goods,nameText);
            //商品厂家
            manufacturerText.setText(TextUtils.isEmpty(goods.getManufacturerName()) ? "暂无" : goods.getManufacturerName());
            //商品规格
            specText.setText("规格: " + (TextUtils.isEmpty(goods.getSpecification())?"暂无":goods.getSpecification()));
            //商品有效期
            expiryText.setText("效期: " + (TextUtils.isEmpty(goods.getExpirationDate())?"暂无":goods.getExpirationDate()));
            //商品生产日期
            productionText.setText("生产日期: "+(TextUtils.isEmpty(goods.getProductionDate())?"暂无":goods.getProductionDate()));
            //商品的状态图片
            stateImgView.setData(goods);
            //商品添加购物车
            addView.setData(goods);
            //商品价格
            priceView.setData(goods);
            //顶部的标签图片
            tabImgView.setTabImg(goods);
            // 优惠后的价格
            GoodsBinder.bindAfterDiscountPrice(goods, costPriceText);
            //商品名称
            GoodsBinder.bindGoodsName(goods,nameText);
            //限购,销量
            GoodsBinder.bindPromotionInfo(goods, limitText, usageText);
            //商品是否过期效果
            GoodsBinder.setExpiredColor(goods, expiryText);
        }catch (Exception e){
            Logger.logError(e);
        }
    }

}
