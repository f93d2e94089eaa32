/*
 * Serializable title entry with name, label ids and a mutable isCheck flag.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.io.Serializable;

public class PromTitleBean implements Serializable {
    public String name;
    public int label;
    public int newCategoryLabelId;
    public boolean isCheck;
}
