package com.ralvotro.ytt.bean.pay_bean;

/**
 * Amount and date arrive as strings exactly as the server sends them.
 */
public class EwmBean {
    public String mchnt_cd;    // 商户号
    public String order_id;    // 商户订单号
    public String order_amt;   // 订单金额
    public String order_date;  // 商户请求时间
    public String order_pay_type;// 用户支付方式
    public String order_info;// 二维码

}
