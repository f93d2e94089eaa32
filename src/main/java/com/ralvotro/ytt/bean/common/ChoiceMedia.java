/*
 * Wraps a picked LocalMedia together with an int state, an upload path and an int type. state and
 * type start at 0 and upPath starts as an empty string, so unset values read as 0 or empty text,
 * not null.
 */
package com.ralvotro.ytt.bean.common;

import com.luck.picture.lib.entity.LocalMedia;

public class ChoiceMedia {
    public LocalMedia localMedia;
    private int state = 0;
    private String upPath = "";

    private int type; //-1添加按钮 0图片

    /**
     * Sets only the media; state, type and upPath keep their defaults.
     */
    public ChoiceMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public String getUpPath() {
        return upPath;
    }

    public void setLocalMedia(LocalMedia localMedia) {
        this.localMedia = localMedia;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpPath(String upPath) {
        this.upPath = upPath;
    }
}
