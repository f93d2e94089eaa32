/*
 * Public-field holder for a column type, goods id strings and a label.
 */
package com.ralvotro.ytt.bean.common;

import java.util.List;

public class PostGoods {
    public int columnType;

    public List<String> goodsIdList;

    public int customizedLabel;
}
