/*
 * Describes a coupon offer through private fields and getter/setter pairs: ids, names, amounts,
 * dates, quantity limits and a district restriction list. Dates are kept as strings and never
 * parsed in this class. denomination, sellingPrice and useCondition are doubles, while counts and
 * codes are ints. No setter checks its value or checks one field against another.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class CouponPack {

    private int category;
    private double denomination;
    private String description;
    /**
     * End date kept as a raw string; comparing it with other dates needs parsing outside this
     * class.
     */
    private String endDate;
    private int id;
    /**
     * limitedQuantity and totalQuantity are separate int counts, and nothing here ties one to the
     * other.
     */
    private int limitedQuantity;
    private String name;
    private int receive;
    /**
     * The receive window is two strings with no check that the start comes before the end.
     */
    private String receiveEndDate;
    private String receiveStartDate;
    /**
     * The element type is left open as List<?>, so readers get Object elements and must cast them,
     * and the setter accepts a list of any element type.
     */
    private List<?> restrictDistrict;
    private double sellingPrice;
    private String startDate;
    private String title;
    private int totalQuantity;
    private int type;
    /**
     * A double stored as given, with no comparison against denomination in this class.
     */
    private double useCondition;

    public int getCategory() {
        return category;
    }

    public double getDenomination() {
        return denomination;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getId() {
        return id;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public String getName() {
        return name;
    }

    public int getReceive() {
        return receive;
    }

    public String getReceiveEndDate() {
        return receiveEndDate;
    }

    public String getReceiveStartDate() {
        return receiveStartDate;
    }

    public List<?> getRestrictDistrict() {
        return restrictDistrict;
    }

    public double getSellingPrice() {
        return sellingPrice;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalQuantity() {
        return totalQuantity;
    }

    public int getType() {
        return type;
    }

    public double getUseCondition() {
        return useCondition;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setDenomination(double denomination) {
        this.denomination = denomination;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReceive(int receive) {
        this.receive = receive;
    }

    public void setReceiveEndDate(String receiveEndDate) {
        this.receiveEndDate = receiveEndDate;
    }

    public void setReceiveStartDate(String receiveStartDate) {
        this.receiveStartDate = receiveStartDate;
    }

    public void setRestrictDistrict(List<?> restrictDistrict) {
        this.restrictDistrict = restrictDistrict;
    }

    public void setSellingPrice(double sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalQuantity(int totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseCondition(double useCondition) {
        this.useCondition = useCondition;
    }
}
