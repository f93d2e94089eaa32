/*
 * Holds one salesman statistics row; salesman_id and salesmanId are two separate fields.
 */
package com.ralvotro.ytt.bean.ywy;

public class StaBean {

    public int salesman_id;
    public String tal_commission;
    public String salesmanName;
    public String sumMoney;
    public int buyerCount;
    public String department;
    public int id;
    public String salesVolume;
    public int salesmanId;

}
