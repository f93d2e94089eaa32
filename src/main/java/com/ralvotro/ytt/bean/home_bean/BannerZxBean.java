/*
 * Wraps a HomeXGoods list; the no-argument constructor leaves it null.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class BannerZxBean {
    public List<HomeXGoods> list;

    public BannerZxBean(List<HomeXGoods> list) {
        this.list = list;
    }


    public BannerZxBean() {
    }
}
