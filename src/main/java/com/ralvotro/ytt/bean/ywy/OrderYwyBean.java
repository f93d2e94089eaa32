/*
 * Holds one order's number, business name, amounts as doubles, payment code, status_ and creation
 * time.
 */
package com.ralvotro.ytt.bean.ywy;

public class OrderYwyBean {

    public int order_id;
    public String order_number;
    public String business_name;
    public double total_amount;
    public double freight_amount;
    public double paid_amount;
    public double unpaid_amount;
    public int payment;
    public int status_;
    public String create_time;
}
