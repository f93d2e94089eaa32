/*
 * One scheduled repayment, with its amount and date both kept as strings.
 */
package com.ralvotro.ytt.bean.mod_bean;

public class CreditList {
    public String repaymentAmount;
    public String repaymentDate;
}
