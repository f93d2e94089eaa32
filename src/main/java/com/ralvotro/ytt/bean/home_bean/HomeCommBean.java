/*
 * Wraps a list of HomeCommList, a type that declares no fields.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class HomeCommBean {
    public List<HomeCommList>list;
}
