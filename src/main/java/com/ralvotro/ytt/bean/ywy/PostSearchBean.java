/*
 * Carries search and paging parameters. String fields start as "", while page starts at 0,
 * page_size at 20, lable at 2, limit at 5, address_type at 1 and order_type at 0.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

public class PostSearchBean implements Serializable {

    public int page;
    public String edt_string ="";
    public String start_time ="";
    public String end_time ="";
    public String ywy_name ="";
    public String hy_name ="";
    public String order_ddh ="";
    public String goods_name ="";
    /**
     * These three address ids start at -1, not 0, so an unset id can be told apart from id 0.
     */
    public int address_province = -1;
    public int address_city = -1;
    public int address_area = -1;
    public int page_size = 20;
    public int lable = 2;
    public String number_sort ="";
    public String total_sort ="";
    public int order_type = 0;
    public int limit = 5;
    public int address_type = 1;
    public String sortOrder ="";
    public String sortField ="";

}
