/*
 * Holds one asset menu entry: an int id, its label and a display value.
 */
package com.ralvotro.ytt.bean.min_bean;

public class AssetsItem {
    public int id;
    public String menuName;
    public String value;

    /**
     * Stores the three values as given, with no checks on the id or nulls.
     */
    public AssetsItem(int id, String menuName, String value) {
        this.id = id;
        this.menuName = menuName;
        this.value = value;
    }
}
