/*
 * Pairs a single int named paymentMethodList with a boolean isCheck that starts false.
 */
package com.ralvotro.ytt.bean.place_bean;

public class PayCheckBean {
    public int paymentMethodList;
    public boolean isCheck;
}
