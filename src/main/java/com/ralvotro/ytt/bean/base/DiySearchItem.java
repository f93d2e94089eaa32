/*
 * Serializable search option holding ids, a name and an image url, plus an isCheck flag.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;

public class DiySearchItem implements Serializable {
    public int id;//当前数据的id
    public int tag_id;
    public String name;//名字
    public String url;//图片
    public int group_id;

    /*特殊字段*/
    public boolean isCheck;
}
