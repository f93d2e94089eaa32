/*
 * Holds one image record: an id and a type as ints, the original picture URL as a string, and
 * watermark and thumbnail values typed as Object. All fields are private with plain accessors.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * 搜索栏图片类
 */
public class ImageItem implements Serializable {
    private int relationId, type;
    /**
     * 普通URL
     */
    private String originalPicture;
    /**
     * 水印URL
     */
    private Object watermarkPicture, thumbnail;

    public ImageItem() {
    }

    public String getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public int getRelationId() {
        return relationId;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    /**
     * Typed as Object, so callers must check or cast the runtime type before using it.
     */
    public Object getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Object thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Same Object typing as thumbnail; nothing here converts it to a string.
     */
    public Object getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setWatermarkPicture(Object watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
