/*
 * Plain holder for an icon string, a title, an int targetId and an int type, each stored and read
 * through its own accessor with no checks.
 */
package com.ralvotro.ytt.bean.common;

public class ShortBean {
    private String icon;

    private int    targetId;

    private String title;

    public String getIcon() {
        return icon;
    }

    public int getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTargetId(int targetId) {
        this.targetId = targetId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * It is declared after the accessors, which still use it because field order does not matter
     * in Java; it defaults to 0.
     */
    private int type;
}
