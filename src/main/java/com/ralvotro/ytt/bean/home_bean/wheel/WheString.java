/*
 * Wraps a single rule text string in its own object.
 */
package com.ralvotro.ytt.bean.home_bean.wheel;

//抽奖规则
public class WheString {
    public String text;
}
