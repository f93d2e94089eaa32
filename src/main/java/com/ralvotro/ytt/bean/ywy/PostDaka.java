package com.ralvotro.ytt.bean.ywy;

import c5.c_2;

/**
 * Check-in payload; c_2 writes lon under the key "long".
 */
public class PostDaka {

    public int user_id;
    public String lat;
    @c_2("long")
    public String lon;
    public String address;
    public String remark;
}
