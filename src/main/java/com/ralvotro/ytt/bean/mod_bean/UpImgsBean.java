/*
 * Each constructor sets either the type flag or imgPath. The other field keeps its default: false
 * for type, an empty string for imgPath.
 */
package com.ralvotro.ytt.bean.mod_bean;

/**
 * 描述：上传图片的bean
 */
public class UpImgsBean {

    public boolean type = false;
    public String imgPath="";

    public UpImgsBean(boolean type) {
        this.type = type;
    }

    public UpImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public UpImgsBean() {
        this.imgPath = "";
    }
}
