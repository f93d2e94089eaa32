/*
 * Groups a threshold string, a list of CartZhInfoBean entries and two int statuses.
 */
package com.ralvotro.ytt.bean.cart_bean;

import java.util.List;

public class CartZhLyoutBean extends BaseBean{

    public String threshold;
    public List<CartZhInfoBean> poolInfo;
    public int poolStatus;
    public int openStatus;

}
