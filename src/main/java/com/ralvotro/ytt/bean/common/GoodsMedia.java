/*
 * A serializable bean for one banner page. The four-argument constructor fills every field at
 * once. The no-argument constructor leaves type at 0, which the type rule treats as an image.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * One page of a goods banner: type 1 is a video (url is the video, span its cover image), any
 * other type an image (url is the picture).
 */
public class GoodsMedia implements Serializable {

    private int type;

    private String title;

    private String url;

    /**
     * span is read only for a video page, so an image page can leave it null without effect.
     */
    private String span;

    public GoodsMedia() {
    }

    public GoodsMedia(int type, String title, String url, String span) {
        this.type = type;
        this.title = title;
        this.url = url;
        this.span = span;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSpan() {
        return span;
    }

    public void setSpan(String span) {
        this.span = span;
    }
}
