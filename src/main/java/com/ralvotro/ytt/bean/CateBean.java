/*
 * Category node with parent id, level and icon; subList nests child nodes, forming a tree.
 */
package com.ralvotro.ytt.bean;

import java.util.List;

public class CateBean {
    public int id;//id
    public String name;//名字
    public int parentId;//父类id
    public int level;//等级
    public int count;
    public String icon;
    public boolean isCheck;

    public List<CateBean> subList;
}
