/*
 * Pairs a RedInfo info with an int fail_code and a msg string.
 */
package com.ralvotro.ytt.bean.live_bean;

import com.gardevan.live.bean.RedInfo;

//回放购买红包
public class VideoRedBean {
    public RedInfo info;
    public int fail_code;
    public String msg;
}
