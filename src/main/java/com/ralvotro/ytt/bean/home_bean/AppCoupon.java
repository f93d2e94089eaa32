/*
 * Holds one coupon's fields as public members with no logic. Dates and denomination stay strings,
 * and the Integer fields are null, not 0, when never set.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class AppCoupon {
    public String receiveStartDate;
    public String denomination;
    public String description;
    public Integer id;
    public String name;
    public String title;
    public Integer type;
    public Integer category;
    public String useStartDate;
    public String useEndDate;
    public String receiveEndDate;
    public Integer receiveStatus;
    public Integer sellingPrice;
    public Integer totalQuantity;
    public Integer limitedQuantity;
    public String useCondition;
    public Integer receive;
    public List<?> restrictDistrict;
}
