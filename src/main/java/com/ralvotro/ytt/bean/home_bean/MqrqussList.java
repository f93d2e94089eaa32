/*
 * Holds a single business_name string, null until set.
 */
package com.ralvotro.ytt.bean.home_bean;

public class MqrqussList {
    public String business_name;
}
