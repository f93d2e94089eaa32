/*
 * Plain holder of public fields: image, url, two flags and last_time, with no methods.
 */
package com.ralvotro.ytt.bean.common;

public class HuodongBean {
    public String image;
    public String url;
    public boolean show;
    public boolean select;
    /**
     * 这个弹框还要显示多长时间
     */
    public int last_time;
}
