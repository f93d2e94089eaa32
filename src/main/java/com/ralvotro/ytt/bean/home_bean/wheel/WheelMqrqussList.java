/*
 * Pairs a user name with an award name as strings.
 */
package com.ralvotro.ytt.bean.home_bean.wheel;

public class WheelMqrqussList {
    public String user_name; // 用户名称
    public String award_name; // 奖品
}
