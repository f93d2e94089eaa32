/*
 * Order result where amounts and order identifiers are all kept as strings.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

/**
 * 拼团 提交之后成功回来的数据
 */
public class ZpOkBean {
    public String total_amount;
    public String account_amount;
    public String order_id;
    public String order_number;
    public String payable_amount;
}
