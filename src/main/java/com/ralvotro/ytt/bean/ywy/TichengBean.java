/*
 * Holds one goods item's details with baseline, scale and commission figures as doubles and an int
 * lable.
 */
package com.ralvotro.ytt.bean.ywy;

public class TichengBean {

    public int goods_id;
    public String goods_name;
    public String specification;
    public String picture;
    public String manufacturer_name;
    public double salesamount_baseline;
    public double salesamount_scale_salesman;
    public double salesamount_scale_master;
    public double commission_number_salesman;
    public double commission_number_master;
    public int lable;
}
