/*
 * Holds one member summary with an order count, money string, user id and name, and its salesman.
 */
package com.ralvotro.ytt.bean.ywy;

public class HuiyuanBean {

    public String admin;
    public String enterpriseName;
    public int orderCount;
    public HuiyuanYwyBean salesman;
    public String sumMoney;
    public int userId;
    public String userName;
}
