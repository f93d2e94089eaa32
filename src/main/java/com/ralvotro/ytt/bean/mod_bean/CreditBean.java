/*
 * A credit account whose amounts are strings, with its repayment schedule as CreditList entries.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.util.List;

public class CreditBean {
    public int id;
    public String creditLine;
    public String availableCredit;
    public List<CreditList> creditRepaymentList;
    public int type;
}
