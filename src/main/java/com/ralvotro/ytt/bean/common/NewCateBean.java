/*
 * Forms a category tree: each node has an id, a parent_id held as a string, a level and its own
 * children list.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;
import java.util.List;

public class NewCateBean implements Serializable {
    public String parent_id;
    public String name;
    public String icon;
    public int id;
    public boolean isClick;

    public int level;
    public List<NewCateBean> children;
}
