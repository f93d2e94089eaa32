/*
 * Groups one HomeBanner and five HomeBanner lists under capitalized public field names, all null
 * until assigned.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class ChRootBean {
    public HomeBanner ChineseHerbNewGoods;

    public List<HomeBanner> ChineseHerbBanner;
    public List<HomeBanner> ChineseHerbNavigation;
    public List<HomeBanner> ChineseHerbCustomize;
    public List<HomeBanner> ChineseHerbClinicColumn;
    public List<HomeBanner> ChineseHerbAuthenticMedicinalMaterials;
}
