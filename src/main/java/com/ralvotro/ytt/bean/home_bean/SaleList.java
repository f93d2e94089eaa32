/*
 * Flash sale goods record with boxed Integer counts, string prices and string timestamps.
 */
package com.ralvotro.ytt.bean.home_bean;

public class SaleList {
    public Integer id;
    public Integer uniqueId;
    public Integer flashSaleInfoId;
    public Integer piece;
    public Integer maximum;
    public Integer packages;
    public Integer quantity;
    public Integer total;
    public String name;
    public String specification;
    public String manufacturerName;
    public String price;
    /**
     * Price visibility comes from two separate fields, the boolean priceEnable and the int
     * isShowPrice, and neither is derived from the other.
     */
    public boolean priceEnable;
    public String originalPrice;
    public int isShowPrice;
    public String picture;
    public String unit;
    public int status;
    public String description;
    public String createTime;
    public String updateTime;
    public String expirationDate;

    /**
     * Kept separate from expirationDate, and no relation between the two is enforced here.
     */
    public String expirationTime;

}
