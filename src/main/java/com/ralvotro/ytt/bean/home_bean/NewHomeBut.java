/*
 * Package-private data holder describing one goods record: prices, coupon and gift details, stock
 * limits, labels and display settings, all as public fields with no behaviour. Numeric fields use
 * boxed Integer, so any of them can be null as well as zero.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

class NewHomeBut {
    public Integer adId;
    public String backgroundColor;
    public Integer cartBasketType;
    public Integer chineseHerb;
    public String couponDiscountPercent;
    public String couponPrice;
    public String createTime;
    public String desc;
    public String expirationDate;
    /**
     * Price fields mix types: franchisePrice, giftPrice and promotionPrice are Integer, while the
     * other prices are kept as strings.
     */
    public Integer franchisePrice;
    public String giftDesc;
    public Integer giftPrice;
    /**
     * With the wildcard element type, callers can read elements only as Object.
     */
    public List<?> goodsLabel;
    public Integer id;
    public String img;
    public Integer initializeMinimum;
    public String initializeSellingPrice;
    public Integer isSpecialSale;
    public String manufacturerName;
    public String marketPrice;
    public Integer maximum;
    public Integer minimum;
    public String name;
    public Integer newTab;
    public Integer packages;
    public String params;
    public Integer piece;
    public String preferentialAmount;
    public String preferentialPercent;
    public Integer promotionPrice;
    public Integer quantity;
    public Integer restriction;
    public String retailPrice;
    public String sellingPrice;
    public String specification;
    public Integer startTime;
    public Integer statistics;
    public Integer status;
    public Integer targetType;
    public Integer topicId;
    public String url;

}
