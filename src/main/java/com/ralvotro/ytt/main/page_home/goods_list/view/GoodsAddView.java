/*
 * Shows a cart button for one goods item: the icon switches between a filled and an unfilled
 * drawable, and a count badge shows a quantity capped at the text "99+". Views come from the
 * view_goods_add layout in initViews, so the setters depend on that having run.
 */
package com.ralvotro.ytt.main.page_home.goods_list.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.goods.Goods;

public class GoodsAddView extends BaseXViewGroup {

    private FrameLayout cartLayout;
    private ImageView cartImage;
    private TextView cartNum;

    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        super.initViews();
        cartLayout = (FrameLayout) findViewById(R.id.view_gadd_cart_lyout);
        cartImage = (ImageView) findViewById(R.id.view_gadd_cart);
        cartNum = (TextView) findViewById(R.id.view_gadd_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }

    @Override
    public void initEvents() {
        super.initEvents();
    }

    /**
     * true picks the filled icon, false the unfilled one.
     */
    public void setCartImg(boolean b){
        if(b){
            cartImage.setImageResource(R.drawable.icon_home_shop);
        }else {
            cartImage.setImageResource(R.drawable.icon_home_shop_un);
        }
    }

    /**
     * A count of 0 or below hides the badge. For example, 5 shows "5", 99 shows "99", and 150
     * shows "99+".
     */
    public void setCartNum(int num){
        if(num>0){
            if(num>99){
                cartNum.setText("99+");
            }else {
                cartNum.setText(""+num);
            }
            cartNum.setVisibility(VISIBLE);
        }else {
            cartNum.setVisibility(GONE);
        }
    }

    /**
     * Only the icon follows the item's quantity (greater than 0 means filled); the count badge is
     * left unchanged.
     */
    public void setData(Goods g) {
        boolean b = g.getQuantity()>0;
        cartImage.setImageResource(b?R.drawable.icon_home_shop:R.drawable.icon_home_shop_un);
    }
}
