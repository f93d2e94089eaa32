package com.ralvotro.ytt.bean.min_bean;

/**
 * Contact fields are all strings, null until assigned.
 */
public class YwyBean {

    public String qq;  //QQ号
    public String wechat;   //微信号
    public String mobile;    //用户手机号
    public String username;   //用户名称
    public String telephone;  // 座机号
}
