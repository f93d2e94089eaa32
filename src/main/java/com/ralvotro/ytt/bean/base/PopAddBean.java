/*
 * Product data for a popup where the user adds an item; it implements IGood, whose methods here
 * read stock, limits, price, name and dates from the public fields. Some quantity rules are
 * derived on read: getMiddleNum, getPieceNum and getMaxNum replace zero or negative stored values
 * with defaults. getBuyMax and getMinNum return the raw fields unchanged. The list fields start as
 * empty ArrayLists rather than null.
 */
package com.ralvotro.ytt.bean.base;

import com.ralvotro.ytt.bean.goods.IGood;

import java.util.ArrayList;
import java.util.List;

public class PopAddBean implements IGood {

    public String licenseNumber;//批准文号,
    public String name;//名字,
    public String manufacturerName;//生产厂家
    public String dosageForm;//剂型",
    public String specification;
    public String unit;
    public String marketPrice;//市场价
    public String sellingPrice;//门店价格
    public String expirationDate;//有效期
    public int can_change_price;//能否议价,可以 1
    /**
     * Starts empty rather than null, as do label and goodsTag below.
     */
    public List<PopAddItemBean> itemList = new ArrayList<>();
    public List<String> label = new ArrayList<>();

    public String imgUrl;
    public int goods_type_label;//商品标签1：双十一，2：爆品
    public int id;
    public int restriction;//限制 除两个标签
    public int goodsId;//商品id
    public List<String> goodsTag = new ArrayList<>();//优惠标签
    public int cartBasketType;
    public String after_discount_price;//商家优惠后的价格
    /**
     * Boxed Double, so unlike the primitive fields it can be null when unset.
     */
    public Double couponPrice;//优惠券价格
    public Double retailPrice;//	金额	零售价不为空并在零售价范围 ，如果没有零售价，则显示销售价
    /*最大最小*/
    public double minimum;//最小购买量,
    public double maximum;//最大购买量,
    public double quantity;//库存,
    public double stepValue;//采购步进值 阶梯 ,
    public double packages;//采购中包
    public double piece;//采购中件包
    public double salesman_price;
    /*判断价格是否可以输入*/
    public boolean priceEnable;

    public int expired_activity_id;//过期活动id :0 表示 可参加活动
    public double promotionMaximum;//活动购买最大量，"promotion_maximum": 221.0 参见活动购买量直接引用这个字段
    public double promotionMaximumNew;
    public double promotionPrice;
    public String promotionPreTime;

    private int is_zbz;//是否政策帮扶

    @Override
    public int getIs_zbz() {
        return is_zbz;
    }

    public void setIs_zbz(int is_zbz) {
        this.is_zbz = is_zbz;
    }

    @Override
    public String getManufacturerName() {
        return manufacturerName;
    }

    @Override
    public double getStockNum() {
        return quantity;
    }

    @Override
    public String getImg() {
        return imgUrl;
    }

    @Override
    public int Restriction() {
        return restriction;
    }

    @Override
    public int getGoodsId() {
        return goodsId;
    }

    @Override
    public int getCartBasketType() {
        return cartBasketType;
    }

    @Override
    public String getSpecification() {
        return specification;
    }

    @Override
    public String getUnit() {
        return unit;
    }

    @Override
    public double getPieceNum() {
        // Falls back to the middle pack size when piece is not positive: piece 0 with packages 12
        // gives 12, and with both 0 the result is 1.
        return piece <= 0 ? getMiddleNum() : piece;
    }

    @Override
    public double stepValue() {
        return stepValue;
    }


    @Override
    public double getMiddleNum() {
        // A zero or negative packages value reads as 1; for example packages -2 gives 1 and
        // packages 6 gives 6.
        return (packages <= 0) ? 1 : packages;
    }

    @Override
    public double getMaxNum() {
        // A negative maximum means no limit here and becomes 9999999; getBuyMax below returns the
        // raw value, negatives included.
        return maximum < 0 ? 9999999 : maximum;
    }

    @Override
    public double getMinNum() {
        return minimum;
    }

    @Override
    public double getBuyMax() {
        return maximum;
    }

    @Override
    public boolean isPriceEnable() {
        return priceEnable;
    }

    @Override
    public String getBuyPrice() {
        // String concatenation turns a null sellingPrice into the text "null".
        return sellingPrice + "";
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDateTime() {
        return expirationDate;
    }

}
