/*
 * Holds one line of an order as a mutable bean with a getter and setter per field and no derived
 * values. Its gifts are kept as a list of GiveView objects, an inner class with the same plain
 * accessor shape. Unlike Goods it implements neither Serializable nor IGood, and its prices and
 * quantities are doubles rather than text.
 */
package com.ralvotro.ytt.bean.goods;

import java.util.List;

public class OrderGoods {
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    private int orderType;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    private String picture;

    public double getDeliveryQuantity() {
        return deliveryQuantity;
    }

    public void setDeliveryQuantity(double deliveryQuantity) {
        this.deliveryQuantity = deliveryQuantity;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    private String expirationTime;

    /**
     * deliveryQuantity is kept apart from quantity; nothing here keeps one at or below the other.
     */
    private double deliveryQuantity;

    private int id;
    private int relationId;
    private String name;
    /**
     * sellingPrice is a double here, whereas Goods keeps its selling price as text.
     */
    private double sellingPrice;
    private double discountPrice;
    private double quantity;
    /**
     * subtotal is stored as set; changing sellingPrice, discountPrice or quantity does not
     * recompute it, so callers must update it themselves.
     */
    private double subtotal;
    private String manufacturerName;
    private String specification;
    private String reportUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * type and orderType are two separate ints with no link kept between them.
     */
    private int type;

    public String getManufacturerName() {
        return manufacturerName;
    }

    public void setManufacturerName(String manufacturerName) {
        this.manufacturerName = manufacturerName;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getProductionDate() {
        return productionDate;
    }

    public void setProductionDate(String productionDate) {
        this.productionDate = productionDate;
    }

    private String productionDate;

    public List<GiveView> getGiveaways() {
        // Returns the stored list itself, so changes made to it are seen by this order line; null
        // when never set.
        return giveaways;
    }

    public void setGiveaways(List<GiveView> giveaways) {
        this.giveaways = giveaways;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    private List<GiveView> giveaways;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(double subtotal) {
        this.subtotal = subtotal;
    }
    /**
     * GiveView is a non-static inner class, so each instance holds a reference to an enclosing
     * OrderGoods, and building one in Java code needs that instance, as in order.new GiveView().
     */
    public class GiveView{

        private int relationId;
        private String giftName;
        private double giftPrice;
        /**
         * giftNumber is an int count, while the order line's own quantity is a double.
         */
        private int giftNumber;

        public int getRelationId() {
            return relationId;
        }

        public void setRelationId(int relationId) {
            this.relationId = relationId;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public int getGiftNumber() {
            return giftNumber;
        }

        public void setGiftNumber(int giftNumber) {
            this.giftNumber = giftNumber;
        }
    }

}
