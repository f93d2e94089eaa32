package com.ralvotro.ytt.bean.mod_bean;

/**
 * 描述：会员中心
 */
public class JoinBean {
}
