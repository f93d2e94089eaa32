/*
 * Holds one goods entry: id, name, picture, manufacturer, specification, unit, a price string,
 * quantity limits, cart and favorite codes, a label list and three package counts. All methods are
 * plain accessors with no checks. As a result, quantity is never clamped between minimum and
 * maximum, and counts may be fractional because they are doubles.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class RegularItem {

    private int goodsId;
    private String goodsName;
    private String picture;
    private String manufacturer;
    private String specification;
    private double minimum;
    private double quantity;
    /**
     * sellingPrice is text, so arithmetic on it needs parsing first; a non-numeric string is
     * stored without complaint.
     */
    private String sellingPrice;
    private int cartBasketType;
    private int cumulative;
    /**
     * List<?> accepts a list of any element type; reading an element yields only Object, so
     * callers must cast.
     */
    private List<?> label;
    private int favoriteStatus;
    private String unit;
    private int restriction;
   /**
    * packages, number and piece are separate doubles; setting one does not recompute the others.
    */
   private  double  packages;//外包
    private  double  number;//个数
    private  double piece; //件数

    public void setNumber(double number) {
        this.number = number;
    }

    /**
     * maximum is declared further down; an unset instance gives 0.0 here, the same as minimum, so
     * a zero range is the default.
     */
    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getNumber() {
        return number;
    }
    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(double minimum) {

        this.minimum = minimum;
    }

    public double getPackages() {
        return packages;
    }


    public double getPiece() {
        return piece;
    }
    

    public void setPackages(double packages) {
        this.packages = packages;
    }


    public void setPiece(double piece) {
        this.piece = piece;
    }



    /**
     * Declared after the methods that use it; placement does not change behavior.
     */
    private double maximum;

    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCumulative() {
        return cumulative;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public List<?> getLabel() {
        return label;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getPicture() {
        return picture;
    }

    public int getRestriction() {
        return restriction;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUnit() {
        return unit;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setCumulative(int cumulative) {
        this.cumulative = cumulative;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLabel(List<?> label) {
        this.label = label;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRestriction(int restriction) {
        this.restriction = restriction;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public double getQuantity() {
        return quantity;
    }

    /**
     * Stores quantity as given, with no comparison against minimum, maximum or restriction; for
     * example, setQuantity(50) with maximum 10 keeps 50.
     */
    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }
}
