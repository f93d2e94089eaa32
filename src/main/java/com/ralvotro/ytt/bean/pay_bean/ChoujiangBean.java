/*
 * A result that holds an integer pan_no with a message and an image string.
 */
package com.ralvotro.ytt.bean.pay_bean;

public class ChoujiangBean {
    public int pan_no;
    public String msg;
    public String img;
}
