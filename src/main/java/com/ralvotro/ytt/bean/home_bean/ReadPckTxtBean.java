/*
 * Pairs an int id with a string value.
 */
package com.ralvotro.ytt.bean.home_bean;

public class ReadPckTxtBean {
    public int id;
    public String value;
}
