/*
 * Fields start as empty strings, an empty list and 0, so a new instance carries no nulls.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

///选择城市传参对象
public class PostDiy implements Serializable {

    public String keyWords = "";//搜索
    public String ctieString = "";//名字
    public List<Integer> cties = new ArrayList<>();//选中城市
    public int specialDistrictId = 0;//特殊id
}
