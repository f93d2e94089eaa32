/*
 * Wraps a HomeXActTitle list; the empty constructor leaves the list null.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class BannerXBendBean {
    public List<HomeXActTitle> list;

    public BannerXBendBean(List<HomeXActTitle> list) {
        this.list = list;
    }


    public BannerXBendBean() {
    }
}
