/*
 * Groups a HomeUnit list with a name and an int img. The constructor sets only the list, so name
 * stays null and img stays 0.
 */
package com.ralvotro.ytt.bean.mod_bean;

import com.ralvotro.ytt.bean.common.HomeUnit;

import java.util.List;

public class JoinLiatAll {
    public List<HomeUnit> unitAllList;
    public String name;
    public int img;

    public JoinLiatAll(List<HomeUnit> unitAllList) {
        this.unitAllList = unitAllList;

    }
}
