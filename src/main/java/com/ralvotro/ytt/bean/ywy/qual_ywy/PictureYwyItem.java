/*
 * One picture entry with two URLs, a watermark text and an isEdit flag that
 * QualYwyItemBean.setEdit copies onto each picture in its list.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

/**
 * Describe: 资质图片对象 编辑状态下才有删除按钮 详情状态下需要显示 水印
 */
public class PictureYwyItem {
    public String url = "";
    public String bd_url = "";
    public String watermark;
    public boolean isEdit;
    public PictureYwyItem(boolean isEdit){
        this.isEdit = isEdit;
    }

    public PictureYwyItem() {
    }
}
