package com.ralvotro.ytt.bean.ywy;

import com.google.gson.annotations.SerializedName;

/**
 * The @SerializedName annotation maps key "long" onto longX, because long is a Java keyword.
 */
public class DakaHisBean {

    public int id;
    public String business_name;
    public String salesman_name;
    public int salesman_id;
    public int user_id;
    public String lat;
    @SerializedName("long")
    public String longX;
    public String address;
    public String remark;
    public String create_time;
    public String update_time;
}
