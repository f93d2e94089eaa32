/*
 * Pairs amount, total and average strings with a PageResult2 page of OrderYwyBean orders.
 */
package com.ralvotro.ytt.bean.ywy;

import app.http.model.PageResult2;

public class OrderYwyRoot {

    public String amount;
    public String total;
    public String average_amount;
    public PageResult2<OrderYwyBean> order_list;

}
