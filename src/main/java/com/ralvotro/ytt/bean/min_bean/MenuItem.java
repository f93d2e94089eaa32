/*
 * A plain holder for one menu entry, with public fields and no logic.
 */
package com.ralvotro.ytt.bean.min_bean;

/**
 * One entry of a "mine" menu: an id, the icon (a drawable resource id) and the title.
 */
public class MenuItem {

    public int id;
    /**
     * The no-argument constructor leaves icon at 0, which names no resource.
     */
    public int icon;
    public String menuName;

    public MenuItem(int id, int icon, String menuName) {
        this.id = id;
        this.icon = icon;
        this.menuName = menuName;
    }

    public MenuItem() {
    }
}
