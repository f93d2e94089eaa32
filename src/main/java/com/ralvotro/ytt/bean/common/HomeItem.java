/*
 * Carries one product or promotion entry for display: names, image and link, price texts, discount
 * figures, labels and ladder prices. Fields are public, and most also have a getter and setter
 * pair that reads or writes the field directly with no checks or copying. Both access styles
 * therefore see the same state. Prices such as market, retail and selling price are kept as
 * strings, while the gift amount, discount range and value-per-pack figures are doubles.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.bean.base.LadderPrice;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable, so for Java serialization every non-null field value, including the
 * goodsLabel and tieredPricingList lists and their elements, must be serializable too.
 */
public class HomeItem implements Serializable {
    /**
     * 背景色
     */
    public String backgroundColor;
    /**
     * Plain int with accessors; no values are checked here.
     */
    public int cartBasketType;
    /**
     * denomination is held as text, unlike giftPrice, which is a double.
     */
    public String denomination, desc;
    /**
     * 到期时间
     */
    public String expirationDate;
    /**
     * 送红包面值
     */
    public double giftPrice;
    /**
     * 常备站标签
     */
    public List<String> goodsLabel;
    /**
     * 商品ID
     */
    public int id, login, receive;
    /**
     * Has no getter or setter, so it is reachable only as a public field.
     */
    public String licenseNumber;
    /**
     * marketPrice is text like retailPrice and sellingPrice, so any arithmetic or comparison on
     * prices needs parsing first.
     */
    public String manufacturerName, img, marketPrice, name, params;
    /**
     * 最大优惠价格
     */
    public double maximum;
    /**
     * Read and written alongside maximum; nothing here enforces an order between the two.
     */
    public double minimum;
    /**
     * Plain int flag with accessors, starting at zero.
     */
    public int newTab;
    /**
     * 该商品所有大包装数的性价比，例如两盒的性价比
     */
    public double packages;
    /**
     * Read through isPriceEnable, the JavaBean form for a boolean property; it starts false.
     */
    public boolean priceEnable;
    /**
     * 该商品所有拆零数的性价比，例如：3粒的性价比
     */
    public double piece;
    /**
     * Plain int with accessors; no range is enforced.
     */
    public int quantity;
    /**
     * 优惠百分比， 和文本
     */
    public String preferentialPercent;
    /**
     * 零售价
     */
    public String retailPrice;
    /**
     * 销售价
     */
    public String sellingPrice;
    /**
     * 自定义规格
     */
    public String specification;
    /**
     * Both are plain ints; this class ties neither to url or params.
     */
    public int targetType, topicId;
    /**
     * 阶梯价格
     */
    public List<LadderPrice> tieredPricingList;
    /**
     * Has no accessor, unlike most fields, so it is set and read only as a public field.
     */
    public String title;
    /**
     * Also without accessors, like title and licenseNumber.
     */
    public String unit;
    /**
     * 跳转时链接地址
     */
    public String url;
    /**
     * Stored as free text with plain accessors.
     */
    public String useCondition;


    /**
     * Leaves every reference field null and every number zero or false, so goodsLabel and
     * tieredPricingList must be null-checked before iterating.
     */
    public HomeItem() {
    }

    /**
     * Returns the double as stored, with no rounding.
     */
    public double getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(double giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Returns the stored list itself, null until set, so changes through it alter this item.
     */
    public List<String> getGoodsLabel() {
        return goodsLabel;
    }

    /**
     * Stores the caller's list as is; later changes to that list show through here.
     */
    public void setGoodsLabel(List<String> goodsLabel) {
        this.goodsLabel = goodsLabel;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getDenomination() {
        return denomination;
    }

    public void setDenomination(String denomination) {
        this.denomination = denomination;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * False unless set.
     */
    public boolean isPriceEnable() {
        return priceEnable;
    }

    public void setPriceEnable(boolean priceEnable) {
        this.priceEnable = priceEnable;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getPreferentialPercent() {
        return preferentialPercent;
    }

    public void setPreferentialPercent(String preferentialPercent) {
        this.preferentialPercent = preferentialPercent;
    }

    public int getNewTab() {
        return newTab;
    }

    public void setNewTab(int newTab) {
        this.newTab = newTab;
    }

    public double getPackages() {
        return packages;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public double getPiece() {
        return piece;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public int getLogin() {
        return login;
    }

    public void setLogin(int login) {
        this.login = login;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public int getTargetType() {
        return targetType;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    /**
     * Returns the stored reference without copying; null until assigned.
     */
    public List<LadderPrice> getTieredPricingList() {
        return tieredPricingList;
    }

    /**
     * Keeps the given list reference; no sorting or validation of the ladder entries happens here.
     */
    public void setTieredPricingList(List<LadderPrice> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImg() {
        return img;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }
}
