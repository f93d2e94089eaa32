/*
 * Holds a created order's number, id and payable amount; the amount is a double.
 */
package com.ralvotro.ytt.bean.min_bean;

public class RecOkBean {

  public String order_number;  //订单编号
  public double payableAmount;  //应付金额
  public String order_id;  //订单id

}
