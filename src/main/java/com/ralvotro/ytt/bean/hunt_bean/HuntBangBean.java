/*
 * Groups a list of Goods, which starts empty, with an itemType starting at -1 and an isWitch flag
 * starting false.
 */
package com.ralvotro.ytt.bean.hunt_bean;

import com.ralvotro.ytt.bean.goods.Goods;

import java.util.ArrayList;
import java.util.List;

//搜索榜单
public class HuntBangBean {
    public int itemType = -1;
    public boolean isWitch = false;
    public List<Goods> goods = new ArrayList<>();
}
