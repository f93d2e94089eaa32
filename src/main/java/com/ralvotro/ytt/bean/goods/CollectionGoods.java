/*
 * Holds one favorited product as a flat set of fields, plus a list of ListBean media entries, two
 * lists of strings and a checked flag. Every field is written and read only through its own setter
 * and getter, with no derived or adjusted values, so what is stored is exactly what is returned.
 * Unset numbers read as 0, checked reads false, and unset strings and lists read null. The three
 * list setters keep the caller's list object itself, so later changes to that list show through
 * the getters.
 */
package com.ralvotro.ytt.bean.goods;

import java.util.List;

/**
 * 描述：收藏的商品
 */
public class CollectionGoods {
    private int chineseHerb;
    private int gift;

    /**
     * Selection flag, changed only through setChecked and read through isChecked; it starts false.
     */
    private boolean checked;

    /**
     * Stored as an int here, while ActivitGoods keeps its article number as a String, so only
     * whole-number values fit.
     */
    private int articleNumber;
    private int brandId;
    private String brandName;
    private int cartBasketType;
    private int category;
    private String dosageForm;
    private String expirationDate;
    private int favoriteStatus;
    private int hasVideo;
    private int id;
    /**
     * Kept next to minimum with no link between them in this class; setting one does not change
     * the other.
     */
    private int initializeMinimum;
    private double initializeSellingPrice;
    /**
     * An int, unlike the String licence number in ActivitGoods, so text values cannot be held
     * here.
     */
    private int licenseNumber;
    private String manufacturerName;
    private String manufacturerShortName;
    private double marketPrice;
    private String marketingAuthorizationHolder;
    /**
     * Returned as stored: a negative or zero maximum gets no special meaning in this class, unlike
     * ActivitGoods.getMaxNum.
     */
    private double maximum;
    private double minimum;
    private String name;
    private int normalGoodsStatus;
    /**
     * A double here and never clamped, so a 0 pack size is returned as 0 rather than the 1 that
     * ActivitGoods.getMiddleNum substitutes.
     */
    private double packages;
    /**
     * Returned as stored even when below 1; no minimum is applied.
     */
    private double piece;
    private String pinyin;
    private double quantity;
    private double retailPrice;
    private double sellingPrice;
    private String serialNumber;
    private int specialSaleGoodsStatus;
    private String specification;
    private String type;
    private String unit;
    /**
     * The list is stored by reference and is null until setLabel is called, so readers should
     * check for null before iterating.
     */
    private List<String> label;
    /**
     * Null until setList is called; it holds ListBean entries whose relationId and type are plain
     * ints with no checks.
     */
    private List<ListBean> list;
    /**
     * Price tiers are kept as raw strings; nothing in this class parses them or checks their
     * order.
     */
    private List<String> tieredPricingList;

    public int getChineseHerb() {
        return chineseHerb;
    }

    public int getArticleNumber() {
        return articleNumber;
    }

    public int getBrandId() {
        return brandId;
    }

    public String getBrandName() {
        return brandName;
    }

    public int getCartBasketType() {
        return cartBasketType;
    }

    public int getCategory() {
        return category;
    }

    public String getDosageForm() {
        return dosageForm;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public int getId() {
        return id;
    }

    public int getInitializeMinimum() {
        return initializeMinimum;
    }

    public double getInitializeSellingPrice() {
        return initializeSellingPrice;
    }

    public int getLicenseNumber() {
        return licenseNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public String getManufacturerShortName() {
        return manufacturerShortName;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public String getMarketingAuthorizationHolder() {
        return marketingAuthorizationHolder;
    }

    public double getMaximum() {
        return maximum;
    }

    public double getMinimum() {
        return minimum;
    }

    public String getName() {
        return name;
    }

    public int getNormalGoodsStatus() {
        return normalGoodsStatus;
    }

    public double getPackages() {
        return packages;
    }

    public double getPiece() {
        return piece;
    }

    public String getPinyin() {
        return pinyin;
    }

    public double getQuantity() {
        return quantity;
    }

    public double getRetailPrice() {
        return retailPrice;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    /**
     * Only read access to the selection state; the object does nothing else with it.
     */
    public boolean isChecked() {
        return checked;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public int getSpecialSaleGoodsStatus() {
        return specialSaleGoodsStatus;
    }

    public String getSpecification() {
        return specification;
    }

    public String getType() {
        return type;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returns the same list object that was set, not a copy, so changes made through it reach this
     * bean.
     */
    public List<String> getLabel() {
        return label;
    }

    /**
     * Same reference semantics as getLabel, and null if the list was never set.
     */
    public List<ListBean> getList() {
        return list;
    }

    public List<String> getTieredPricingList() {
        return tieredPricingList;
    }

    public void setArticleNumber(int articleNumber) {
        this.articleNumber = articleNumber;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setCartBasketType(int cartBasketType) {
        this.cartBasketType = cartBasketType;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setChineseHerb(int chineseHerb) {
        this.chineseHerb = chineseHerb;
    }

    public void setDosageForm(String dosageForm) {
        this.dosageForm = dosageForm;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInitializeMinimum(int initializeMinimum) {
        this.initializeMinimum = initializeMinimum;
    }

    public int getGift() {
        return gift;
    }

    public void setGift(int gift) {
        this.gift = gift;
    }


    public void setInitializeSellingPrice(double initializeSellingPrice) {
        this.initializeSellingPrice = initializeSellingPrice;
    }

    public void setLicenseNumber(int licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setManufacturerShortName(String manufacturerShortName) {
        this.manufacturerShortName = manufacturerShortName;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public void setMarketingAuthorizationHolder(String marketingAuthorizationHolder) {
        this.marketingAuthorizationHolder = marketingAuthorizationHolder;
    }

    public void setMaximum(double maximum) {
        this.maximum = maximum;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNormalGoodsStatus(int normalGoodsStatus) {
        this.normalGoodsStatus = normalGoodsStatus;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setRetailPrice(double retailPrice) {
        this.retailPrice = retailPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setSpecialSaleGoodsStatus(int specialSaleGoodsStatus) {
        this.specialSaleGoodsStatus = specialSaleGoodsStatus;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLabel(List<String> label) {
        this.label = label;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setTieredPricingList(List<String> tieredPricingList) {
        this.tieredPricingList = tieredPricingList;
    }

    /**
     * A single media entry of a favorited product. It holds three string fields and two int
     * fields, each with a plain getter and setter, and it has no behavior of its own. Its fields
     * default to null and 0 until set.
     */
    public static class ListBean {
        /**
         * original :
         * relationId : 1
         * thumbnail :
         * type : 0
         * watermark :
         */

        private String original;
        /**
         * An int id tying this entry to another record; it defaults to 0 when unset.
         */
        private int relationId;
        private String thumbnail;
        /**
         * An int kind code for the entry, stored with no range check.
         */
        private int type;
        private String watermark;

        public String getOriginal() {
            return original;
        }

        public int getRelationId() {
            return relationId;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getType() {
            return type;
        }

        public String getWatermark() {
            return watermark;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWatermark(String watermark) {
            this.watermark = watermark;
        }
    }
}
