/*
 * Holds a user's asset figures; every amount is a String, so any arithmetic needs parsing first.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class AssetsBean implements Serializable {
    public int id;
    public String balance;
    public String point;
    public String coupon;
    public String red_packet;
    public String hongbao;
    public String create_time;
    public String update_time;
}
