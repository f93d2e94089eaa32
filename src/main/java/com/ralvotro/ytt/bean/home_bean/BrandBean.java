/*
 * Wraps a Brand list, which stays null until it is assigned.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class BrandBean {
    public List<Brand> list;
}
