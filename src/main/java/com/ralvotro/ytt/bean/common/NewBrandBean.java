/*
 * Bundles a list of HomeUnit blocks with a list of HomeBanner entries as public fields.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.bean.home_bean.HomeBanner;

import java.util.List;

/**
 * 当前所有品牌汇总
 */
public class NewBrandBean {
    /**
     * 品牌快消店
     */
    public List<HomeUnit> list;
    public List<HomeBanner> banner;
}
