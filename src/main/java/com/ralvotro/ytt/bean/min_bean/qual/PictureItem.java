/*
 * One picture entry. The constructor sets both URLs to empty strings and leaves watermark null.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

public class PictureItem {
    public String url;
    public String bd_url;
    public String watermark;

    public boolean isEdit;

    public PictureItem(boolean isEdit) {
        url = "";
        bd_url = "";
        this.isEdit = isEdit;
    }
}
