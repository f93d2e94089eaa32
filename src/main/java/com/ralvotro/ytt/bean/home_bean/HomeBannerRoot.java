/*
 * Serializable wrapper around a HomeBanner list, which is null until assigned.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerRoot implements Serializable {
    public List<HomeBanner> item;
}
