/*
 * Declares only private fields, with no accessors or other members, so Java code outside the class
 * cannot read or set them directly.
 */
package com.ralvotro.ytt.bean.goods;

public class GoodsList {

    private int specialSaleGoodsStatus;
    private int normalGoodsStatus;
    private int brandId;
    private int category;
    private String pinyin;
    private double serialNumber;
    private String licenseNumber;
    private String marketingAuthorizationHolder;
    private String type;
    private String articleNumber;
    private double initializeSellingPrice;
    private double marketPrice;
    private int chineseHerb;
    private int gift;

}
