/*
 * Holds two MqrqussList values, mqr1 and mqr2, as public fields.
 */
package com.ralvotro.ytt.bean.home_bean;

public class MqrqussListX {
    public MqrqussList mqr1;
    public MqrqussList mqr2;
}
