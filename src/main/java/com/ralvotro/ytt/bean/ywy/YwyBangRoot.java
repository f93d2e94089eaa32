/*
 * Holds a position string and a list of BangItemBean entries.
 */
package com.ralvotro.ytt.bean.ywy;

import java.util.List;

public class YwyBangRoot {

    public String position;
    public List<BangItemBean> list;

}
