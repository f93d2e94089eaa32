/*
 * A serializable category tree node. subList holds children of the same type, so the tree nests as
 * deep as the data it was filled from.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;
import java.util.List;

/**
 * A clinic goods category with its icon, the number of goods in it and its sub-categories.
 */
public class CateItem implements Serializable {

    private int id;

    private String categoryName;

    private String icon;

    /**
     * count is a primitive, so it reads 0 when it is absent.
     */
    private int count;

    /**
     * subList is null, not empty, until it is set, so code that walks the tree must treat null as
     * having no children.
     */
    private List<CateItem> subList;

    public CateItem() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CateItem> getSubList() {
        return subList;
    }

    public void setSubList(List<CateItem> subList) {
        this.subList = subList;
    }
}
