/*
 * Holds a HomeBannerRoot under the field banner.
 */
package com.ralvotro.ytt.bean.ywy;

import com.ralvotro.ytt.bean.home_bean.HomeBannerRoot;

public class DorneNixRoot {

    public HomeBannerRoot banner;

}
