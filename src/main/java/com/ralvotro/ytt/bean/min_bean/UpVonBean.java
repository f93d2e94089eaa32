/*
 * Holds one uploaded image record for an order, keeping its times as unparsed Strings.
 */
package com.ralvotro.ytt.bean.min_bean;

public class UpVonBean {

    public int id;
    public int user_id;
    public int order_id;  //订单ID
    public String img_url;  //图片地址
    public String remarks;  //备注
    public String create_time;
    public String update_time;

}
