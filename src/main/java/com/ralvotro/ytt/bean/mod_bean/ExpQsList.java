/*
 * One delivery log line, made of a time string and its message.
 */
package com.ralvotro.ytt.bean.mod_bean;

public class ExpQsList {
    public String time;
    public String message;
}
