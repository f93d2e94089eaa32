/*
 * Groups manufacturer names under one first letter; both fields are private with plain accessors,
 * and the list is stored and returned without copying.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class ManufactorItem {
    /**
     * 首字母
     */
    private String firstLetter;
    /**
     * 该首字母的所有厂家
     */
    private List<String> manufacturers;

    public String getFirstLetter() {
        return firstLetter;
    }

    public List<String> getManufacturers() {
        return manufacturers;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public void setManufacturers(List<String> manufacturers) {
        this.manufacturers = manufacturers;
    }
}
