package com.ralvotro.ytt.bean.address_bean;

/**
 * Region fields are numeric ids; address_str is the combined display text.
 */
public class AddressBean {
    public int user_id;
    public String consignee;//姓名
    public String tel;//电话
    public int country;
    public int province;//省
    public int city;//市
    public int district;//区
    public String address;
    public String address_str;//四个合起来的地址

}
