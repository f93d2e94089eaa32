/*
 * Serializable zone sub-item carrying group and tag ids, name, url and isCheck.
 */
package com.ralvotro.ytt.bean.home_bean.zone;

import java.io.Serializable;

public class ZTitleItemBean implements Serializable {
    public int id;
    public int group_id;
    public int tag_id;
    public String name;
    public String url;
    public boolean isCheck;
}
