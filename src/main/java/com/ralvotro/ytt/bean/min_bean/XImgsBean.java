/*
 * Holds one cell of an image grid, which is either a picked image path or an add button.
 */
package com.ralvotro.ytt.bean.min_bean;

public class XImgsBean {

    public String imgPath;
    public boolean type=false;   //true = 表示添加按钮
    public boolean isShowClear=true; //是否显示清除按钮

    /**
     * Sets only type; imgPath stays null and isShowClear stays true.
     */
    public XImgsBean(boolean type) {
        this.type = type;
    }

    /**
     * Leaves type false, so this cell counts as an image rather than the add button.
     */
    public XImgsBean(String imgPath) {
        this.imgPath = imgPath;
    }

    public XImgsBean() {
    }
}
