/*
 * Freight schedule with order and expected time strings plus XluLineBean lines.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.util.List;

public class XluBean {
    public String order_time;
    public String expected_time;
    public List<XluLineBean> freight_line;
}
