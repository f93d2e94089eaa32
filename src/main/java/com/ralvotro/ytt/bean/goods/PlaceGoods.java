/*
 * Holds one goods entry as a mutable bean: its cart state, prices, dates and promotion data, with
 * one getter and one setter per field and no other logic. Gift offers nest as GiftGoods, and each
 * GiftGoods carries its own NumberRuleBean list of purchase and giveaway counts. Labels nest as
 * GoodsLabelsBean. The outer class and all three nested classes implement Serializable, so an
 * instance can be written out whole only if every element in its lists is serializable too.
 */
package com.ralvotro.ytt.bean.goods;

import com.ralvotro.ytt.bean.base.LadderPrice;
import com.ralvotro.ytt.bean.cart_bean.MultiPrice;

import java.io.Serializable;
import java.util.List;

/**
 * There is no explicit serialVersionUID, so Java derives one from the class shape. Adding,
 * removing or retyping a field therefore stops objects serialized before the change from being
 * read back.
 */
public class PlaceGoods implements Serializable {
    /**
     * basketStatus and basketType are plain ints, and no allowed range is checked here; if never
     * set they read 0.
     */
    private int basketStatus;
    private int basketType;
    /**
     * This field and the other numeric amounts below are doubles, so a value such as 2.5 is kept
     * without rounding; a field that is never set reads 0.0.
     */
    private double cartNumber;
    private double discountPrice;
    /**
     * Dates are kept as raw strings with no parsing or format check, so any text, or null, passes
     * through unchanged.
     */
    private String expirationDate;
    /**
     * The three list fields stay null until their setters run. The getters return the stored
     * reference itself, so a caller that edits the returned list changes this object's list.
     */
    private List<GiftGoods> giftGoodsViews;
    private List<GoodsLabelsBean> goodsLabels;
    private List<LadderPrice> goodsLadders;
    private int id;
    /**
     * Stored as an int rather than a boolean, and any number is accepted without a range check.
     */
    private int isUpdateNumber;
    private String manufacturerName;
    /**
     * minimum and restrictBuyNumber are stored independently of cartNumber, and nothing here keeps
     * cartNumber between them.
     */
    private double minimum;
    private List<MultiPrice> multiPrice;
    private String name;
    private double packages;
    private double piece;
    private double price;
    private String productionDate;
    private double quantity;
    private String reportUrl;
    private double restrictBuyNumber;
    private String specification;
    private String thumbnail;

    public int getBasketStatus() {
        return basketStatus;
    }

    public int getBasketType() {
        return basketType;
    }

    public double getCartNumber() {
        return cartNumber;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public List<GiftGoods> getGiftGoodsViews() {
        return giftGoodsViews;
    }

    public List<GoodsLabelsBean> getGoodsLabels() {
        return goodsLabels;
    }

    /**
     * Declared as List<?> while the field and the setter use List<LadderPrice>. Callers get the
     * same list, but can read its elements only as Object and must cast them to LadderPrice.
     */
    public List<?> getGoodsLadders() {
        return goodsLadders;
    }

    public int getId() {
        return id;
    }

    public int getIsUpdateNumber() {
        return isUpdateNumber;
    }

    public String getManufacturerName() {
        return manufacturerName;
    }

    public double getMinimum() {
        return minimum;
    }

    public List<MultiPrice> getMultiPrice() {
        return multiPrice;
    }

    public String getName() {
        return name;
    }

    public double getPackages() {
        return packages;
    }

    public double getPiece() {
        return piece;
    }

    public double getPrice() {
        return price;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public double getQuantity() {
        return quantity;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public double getRestrictBuyNumber() {
        return restrictBuyNumber;
    }

    public String getSpecification() {
        return specification;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setBasketStatus(int basketStatus) {
        this.basketStatus = basketStatus;
    }

    public void setBasketType(int basketType) {
        this.basketType = basketType;
    }

    public void setCartNumber(double cartNumber) {
        this.cartNumber = cartNumber;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * Stores the given reference without copying it, and accepts null.
     */
    public void setGiftGoodsViews(List<GiftGoods> giftGoodsViews) {
        this.giftGoodsViews = giftGoodsViews;
    }

    public void setGoodsLabels(List<GoodsLabelsBean> goodsLabels) {
        this.goodsLabels = goodsLabels;
    }

    public void setGoodsLadders(List<LadderPrice> goodsLadders) {
        this.goodsLadders = goodsLadders;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUpdateNumber(int isUpdateNumber) {
        this.isUpdateNumber = isUpdateNumber;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public void setMinimum(double minimum) {
        this.minimum = minimum;
    }

    public void setMultiPrice(List<MultiPrice> multiPrice) {
        this.multiPrice = multiPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackages(double packages) {
        this.packages = packages;
    }

    public void setPiece(double piece) {
        this.piece = piece;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void setRestrictBuyNumber(double restrictBuyNumber) {
        this.restrictBuyNumber = restrictBuyNumber;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * One gift offer. Its top-level purchaseQuantity and giveawayQuantity sit alongside a
     * numberRule list that holds further purchase and giveaway pairs, and nothing here keeps the
     * two in step.
     */
    public static class GiftGoods implements Serializable{
        /**
         * The only fractional field in this class; the counts and type are ints and default to 0.
         */
        private double giftPrice;
        private int giveawayQuantity;
        private int id;
        private String name;
        private int offlineGifts;
        private int purchaseQuantity;
        private String remark;
        private String specification;
        private int type;
        /**
         * Null until setNumberRule is called, so callers must handle both null and an empty list.
         */
        private List<NumberRuleBean> numberRule;

        public double getGiftPrice() {
            return giftPrice;
        }

        public int getGiveawayQuantity() {
            return giveawayQuantity;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<NumberRuleBean> getNumberRule() {
            return numberRule;
        }

        public int getOfflineGifts() {
            return offlineGifts;
        }

        public int getPurchaseQuantity() {
            return purchaseQuantity;
        }

        public String getRemark() {
            return remark;
        }

        public String getSpecification() {
            return specification;
        }

        public int getType() {
            return type;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setGiveawayQuantity(int giveawayQuantity) {
            this.giveawayQuantity = giveawayQuantity;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNumberRule(List<NumberRuleBean> numberRule) {
            this.numberRule = numberRule;
        }

        public void setOfflineGifts(int offlineGifts) {
            this.offlineGifts = offlineGifts;
        }

        public void setPurchaseQuantity(int purchaseQuantity) {
            this.purchaseQuantity = purchaseQuantity;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSpecification(String specification) {
            this.specification = specification;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Pairs one purchaseQuantity with one giveawayQuantity. No ratio or bound between them is
         * enforced, so 0 or negative numbers are stored as given.
         */
        public static class NumberRuleBean implements Serializable{
            private int giveawayQuantity;
            private int purchaseQuantity;

            public int getGiveawayQuantity() {
                return giveawayQuantity;
            }

            public int getPurchaseQuantity() {
                return purchaseQuantity;
            }

            public void setGiveawayQuantity(int giveawayQuantity) {
                this.giveawayQuantity = giveawayQuantity;
            }

            public void setPurchaseQuantity(int purchaseQuantity) {
                this.purchaseQuantity = purchaseQuantity;
            }
        }
    }

    /**
     * Links a label entry to a goods item through goodsId; nothing checks that goodsId matches the
     * enclosing PlaceGoods id.
     */
    public static class GoodsLabelsBean implements Serializable{
        private int goodsId;
        private int id;
        private int type;

        public int getGoodsId() {
            return goodsId;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
