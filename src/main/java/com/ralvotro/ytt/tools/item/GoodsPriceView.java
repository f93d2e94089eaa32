/*
 * Shows a goods price with its tag and struck-through original price, and lets a permitted user
 * edit the price in place. setData derives the active and original prices from a PopAddBean and
 * resets lastPrice and modifiedPrice to the active price before calling showPrice. The edit icon
 * swaps the price row for an input row. Confirm checks the entry against salesmanPrice, reports it
 * as event 100 and stores it as modifiedPrice, which getXiugaiPrice returns.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.PopAddBean;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import logging.Logger;

public class GoodsPriceView extends BaseXViewGroup {

    public GoodsPriceView(Context context) { super(context); }

    public GoodsPriceView(Context context, AttributeSet attrs) { super(context, attrs); }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    //当前价格
    private double lastPrice = 0;
    //业务员最低价格
    private double salesmanPrice = 0;
    //用户的修改价格
    private double modifiedPrice = 0;
    //是否可编辑
    private boolean editable = false;

    //----------------组件
    private LinearLayout priceLayout;
    private LinearLayout editLayout;
    private TextView priceTag;      //标签
    private TextView priceText;     //价格
    private TextView costText;      //划线价格
    private ImageView editIcon;
    private TextView rmbText;
    private TextView cancelButton;  //取消
    private TextView confirmButton; //确认
    private EditText priceEdit;

    @Override
    public void initViews(){
        super.initViews();
        priceLayout = findViewById(R.id.tv_price_lyout);
        priceTag = findViewById(R.id.tv_prcie_txt);
        priceText = findViewById(R.id.tv_price);
        costText = findViewById(R.id.tv_price_cost);
        // setFlags replaces the paint's flags with only the strike-through flag, so the original
        // price is drawn crossed out.
        costText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        editIcon = findViewById(R.id.tv_price_up);
        editLayout = findViewById(R.id.up_price_lyout);
        rmbText = findViewById(R.id.up_price_rmb);
        cancelButton = findViewById(R.id.up_price_no);
        confirmButton = findViewById(R.id.up_price_ok);
        priceEdit = findViewById(R.id.up_price_edt);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        editIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //价格编辑界面
                priceLayout.setVisibility(GONE);
                editLayout.setVisibility(VISIBLE);
                // With no current price the field keeps whatever it held and the keyboard stays
                // closed. Otherwise the price is prefilled with the cursor at its end.
                if(lastPrice!=0){
                    priceEdit.setText(""+lastPrice);
                    priceEdit.setSelection(priceEdit.getText().toString().length());
                    KeyboardUtils.showKeyboard(priceEdit);
                }
            }
        });

        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                priceLayout.setVisibility(VISIBLE);
                editLayout.setVisibility(GONE);
                KeyboardUtils.hideKeyboardFromView(priceEdit);
            }
        });

        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Empty or unparseable input stays 0 and is treated as no input.
                double newPrice = 0;
                try{
                    newPrice = Double.parseDouble(priceEdit.getText().toString());
                }catch (Exception e){}
                if(newPrice==0){
                    ErrorToast.showErrorText("请输入修改价格");
                    return;
                }
                // For example, with salesmanPrice 12.5, entering 10 is refused with a toast naming
                // 12.5, while 12.5 itself passes.
                if(newPrice < salesmanPrice){
                    ErrorToast.showErrorText("该商品最低售卖价格为"+salesmanPrice);
                    return;
                }
                KeyboardUtils.hideKeyboardFromView(priceEdit);
                // The listener hears of the new price before the view updates. lastPrice is not
                // changed, so reopening the editor prefills the price from the last setData.
                getListener().onEvent(100,newPrice);
                modifiedPrice = newPrice;
                priceText.setText(MoneyFormatter.formatYuan(modifiedPrice));
                priceLayout.setVisibility(VISIBLE);
                editLayout.setVisibility(GONE);
            }
        });
    }

    public void setData(Goods goods){
        try{
            // setData(PopAddBean) then overwrites salesmanPrice with the bean's salesman_price, so
            // that value is the one kept.
            salesmanPrice = goods.getSalesman_price();
            PopAddBean data = GoodsAddPop.buildBean(goods);
            setData(data);
        }catch (Exception e){
            Logger.logError(e);
        }
    }

    public void setData(PopAddBean data){
        try{
            double leftPrice = getActivePrice(data);
            double costPrice = getOriginalPrice(data);
            // Rebinding drops any earlier edit, since both prices are reset to the active one.
            this.lastPrice = leftPrice;
            this.modifiedPrice = leftPrice;
            this.salesmanPrice = data.salesman_price;
            //显示价格
            showPrice(data,leftPrice,costPrice);
        }catch (Exception e){
            Logger.logError(e);
        }
    }

    public double getXiugaiPrice(){
        return modifiedPrice;
    }

    public void showPrice(PopAddBean data,double leftPrice,double costPrice){
        try{
            // The not-logged-in and pending-review cases both end with only a status text in the
            // price view.
            if(!MyApp.getInstance().isSessionValid()){
                //未登录
                priceText.setText("未登录");
                return;
            }
            if(!data.priceEnable){
                //审核中
                priceText.setText("审核中");
                return;
            }
            switch (data.goods_type_label){
                case 1:
                    //拼团
                    priceTag.setText("拼团价");
                    priceTag.setVisibility(VISIBLE);
                    break;
                case 2:
                    //秒杀
                    priceTag.setText("秒杀价");
                    priceTag.setVisibility(VISIBLE);
                    break;
                default:
                    // A promotion tag needs both a non-empty pre time and a positive promotion
                    // price, the same test getActivePrice uses to pick the promotion price.
                    if(TextUtils.isEmpty(data.promotionPreTime) || data.promotionPrice<=0){
                        //正常
                        priceTag.setText("");
                        priceTag.setVisibility(GONE);
                        break;
                    }else{
                        //活动价
                        priceTag.setText("活动价");
                        priceTag.setVisibility(VISIBLE);
                        break;
                    }
            }
            //价格可修改&&可以编辑--->显示箭头
            boolean showEditView = data.cartBasketType == 10 && data.can_change_price == 1 && editable;
            editIcon.setVisibility(showEditView? VISIBLE : GONE);
            //显示价格
            priceText.setText(MoneyFormatter.buildYuanSpanFromNumber(leftPrice, data.unit));
            //显示原价
            if(leftPrice>0.009 && costPrice>leftPrice){
                costText.setText(MoneyFormatter.formatYuan(costPrice));
                costText.setVisibility(VISIBLE);
            }else{
                costText.setVisibility(GONE);
            }
        }catch (Exception e){
            Logger.logError(e);
        }
    }

    /**
     * Returns the promotion price when a pre time is set and that price is positive, else the
     * parsed selling price; a null or unparseable selling price gives 0. For example,
     * promotionPrice 8.5 with sellingPrice "10" gives 8.5.
     */
    private static double getActivePrice(PopAddBean data){
        try{
            if(!TextUtils.isEmpty(data.promotionPreTime)){
                //活动价
                if(data.promotionPrice>0){
                    return data.promotionPrice;
                }
            }
            return Double.parseDouble(data.sellingPrice);
        }catch (Exception e){
            return 0;
        }
    }

    /**
     * During a promotion the selling price becomes the crossed-out original; otherwise the retail
     * price is used. For example, no promotion with sellingPrice 10 and retailPrice 12 gives
     * active 10 and original 12. A null retailPrice or a bad selling price gives 0, which hides
     * the struck price.
     */
    private static double getOriginalPrice(PopAddBean data){
        try{
            if(!TextUtils.isEmpty(data.promotionPreTime)){
                //活动价
                if(data.promotionPrice>0){
                    return Double.parseDouble(data.sellingPrice);
                }
            }
            return data.retailPrice.doubleValue();
        }catch (Exception e){
            return 0;
        }
    }

    //修改尺寸
    public void setState(int state){
        // State 0 is the compact size and 1 the larger one, in sp; any other value leaves the
        // sizes unchanged.
        switch (state){
            case 0:
                priceText.setTextSize(19);
                rmbText.setTextSize(19);
                costText.setTextSize(12);
                break;
            case 1:
                priceText.setTextSize(23);
                rmbText.setTextSize(23);
                costText.setTextSize(14);
                break;
        }
    }



}
