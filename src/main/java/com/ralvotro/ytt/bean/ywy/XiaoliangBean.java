/*
 * Holds one goods sales row; counts and money are strings, and buyerCount is an int.
 */
package com.ralvotro.ytt.bean.ywy;

public class XiaoliangBean {

    public int goodsId;
    public String picUrl;
    public String goodsName;
    public String sumCount;
    public String specification;
    public String manufacturer;
    public int buyerCount;
    public String sumMoney;

}
