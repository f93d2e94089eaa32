/*
 * Plain holder for one product image record: relationId and type, plus several URL variants
 * (original, thumbnail, original picture and two watermarked forms). Each field is public and also
 * has a matching getter and setter that read or write it directly with no checks. Callers and
 * serializers may use either access path and will see the same value.
 */
package com.ralvotro.ytt.bean.base;

public class GoodsImg {

    public int relationId;
    public int type;
    public String original;
    public String thumbnail;
    public String originalPicture;
    public String watermark;
    public String watermarkPicture;

    public String getOriginal() {
        return original;
    }

    public String getOriginalPicture() {
        return originalPicture;
    }

    public int getRelationId() {
        return relationId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public String getWatermark() {
        return watermark;
    }

    public String getWatermarkPicture() {
        return watermarkPicture;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    public void setOriginalPicture(String originalPicture) {
        this.originalPicture = originalPicture;
    }

    public void setRelationId(int relationId) {
        this.relationId = relationId;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }

    public void setWatermarkPicture(String watermarkPicture) {
        this.watermarkPicture = watermarkPicture;
    }
}
