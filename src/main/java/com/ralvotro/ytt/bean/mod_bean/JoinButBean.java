/*
 * Carries a single text field, butMsg, and has no behaviour of its own.
 */
package com.ralvotro.ytt.bean.mod_bean;

/**
 * 会员详情按钮
 */
public class JoinButBean {
    public String butMsg;
}
