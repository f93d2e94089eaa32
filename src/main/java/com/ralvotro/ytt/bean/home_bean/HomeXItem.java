/*
 * Groups six HomeXActTitle slots, one per named field, each null until assigned.
 */
package com.ralvotro.ytt.bean.home_bean;

public class HomeXItem {
    public HomeXActTitle hotProduct;
    public HomeXActTitle jingpinProduct;
    public HomeXActTitle specialFlash;
    public HomeXActTitle promotional;
    public HomeXActTitle flashSaleData;
    public HomeXActTitle groupPurchaseData;

}
