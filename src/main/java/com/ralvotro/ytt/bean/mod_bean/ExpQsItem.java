/*
 * One delivery, with its ExpQsTitle header and ExpQsList log lines, plus an isClick boolean.
 */
package com.ralvotro.ytt.bean.mod_bean;

import java.util.List;

public class ExpQsItem {
    public ExpQsTitle info;
    public List<ExpQsList> log;

    public boolean isClick;
}
