/*
 * A payment option with type, name and alias. The two-argument constructor leaves alias_name null,
 * and the empty one leaves all three fields null.
 */
package com.ralvotro.ytt.bean.pay_bean;

/**
 * 描述：支付状态bean
 */
public class PayStateBean {
    // pay type
    public String type;
    // pay name
    public String name;
    //alias
    public String alias_name;

    public PayStateBean(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PayStateBean() {
    }
}
