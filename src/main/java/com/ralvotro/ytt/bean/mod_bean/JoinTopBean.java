package com.ralvotro.ytt.bean.mod_bean;

/**
 * 会员中心上
 */
public class JoinTopBean {
}
