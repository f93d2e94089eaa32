/*
 * Holds CateBean and Goods lists that start as empty ArrayLists, so callers can add to them
 * without a null check.
 */
package com.ralvotro.ytt.bean.home_bean;

import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

public class MoreBean {
    public List<CateBean> category = new ArrayList<>();
    public List<Goods> list = new ArrayList<>();
}
