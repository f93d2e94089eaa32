/*
 * Holds overview figures; counts and amounts are all kept as strings.
 */
package com.ralvotro.ytt.bean.ywy;

public class GaikuangBean {

    public String order_count;
    public String order_number;
    public String order_amount;
    public String user_number;
    public String goods_number;
    public String order_customer_count;
    public String customer_unit_price;
}
