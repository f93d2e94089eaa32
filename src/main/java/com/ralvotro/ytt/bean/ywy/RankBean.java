/*
 * Holds one rank row: a name with sales and commission totals as strings.
 */
package com.ralvotro.ytt.bean.ywy;

public class RankBean {

    public String name;
    public String total_sales;
    public String total_commission;
}
