/*
 * Holds one recharge option; isClick starts false and is not set anywhere in this class.
 */
package com.ralvotro.ytt.bean.min_bean;

public class RecListBean {

    public int id;
    public String type;
    public double recharge_amount;  //充值金额
    public String prize;  //奖品名称
    public boolean isClick;
}
