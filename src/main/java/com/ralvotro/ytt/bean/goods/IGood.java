/*
 * Read-only view of a product that Goods implements, giving id, display text, price as text and
 * quantity limits; stepValue and Restriction drop the get prefix.
 */
package com.ralvotro.ytt.bean.goods;

public interface IGood {
    int getGoodsId();
    int getCartBasketType();
    int getIs_zbz();
    String getDateTime();
    String getImg();
    String getName();
    String getManufacturerName();
    String getSpecification();
    String getBuyPrice();
    String getUnit();
    double getStockNum();
    double getMaxNum();
    double getPieceNum();
    double getMiddleNum();
    double getMinNum();
    double getBuyMax();
    double stepValue();
    boolean isPriceEnable();
    int Restriction();
}
