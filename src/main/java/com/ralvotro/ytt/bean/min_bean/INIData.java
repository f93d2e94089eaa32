/*
 * Builds the fixed menu lists for the home page's top navigation and the member page. Each method
 * returns a new ArrayList on every call, so callers may change their copy without affecting later
 * calls.
 */
package com.ralvotro.ytt.bean.min_bean;

import android.content.Context;

import com.lornelio.xbase.badge.QBadgeView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeNav;

import java.util.ArrayList;
import java.util.List;

public class INIData {

  /**
   * Returns five HomeNav entries in display order, each pairing a label with a drawable resource.
   */
  public static List<HomeNav> getHomeTop(){
    List<HomeNav> data = new ArrayList<>();
    data.add(new HomeNav("首页", R.drawable.icon_shtop_sy));
    data.add(new HomeNav("促销专区", R.drawable.icon_shtop_cx));
    data.add(new HomeNav("诊所专区", R.drawable.icon_shtop_zs));
    data.add(new HomeNav("器械专区", R.drawable.icon_shtop_qx));
    data.add(new HomeNav("积分商城", R.drawable.icon_shtop_jf));
    return data;
  }

  /**
   * The first MenuItem argument is not the list position: the second entry, for contacting
   * customer service, carries 4 while sitting at index 1. Code that branches on an entry must
   * therefore use that value, not its index.
   */
  public  static List<MenuItem> getMinBut(){
    List<MenuItem> data = new ArrayList<>();
    data.add(new MenuItem(0,R.drawable.icon_about_menu_6,"切换会员"));
    data.add(new MenuItem(4,R.drawable.icon_about_menu_16,"联系客服"));
    data.add(new MenuItem(1,R.drawable.icon_about_menu_7,"帮助中心"));
    data.add(new MenuItem(2,R.drawable.icon_about_menu_14,"反馈"));
    data.add(new MenuItem(3,R.drawable.icon_about_setting,"设置"));
    return data;
  }

  /**
   * Returns nine entries. As in getMinBut, the first argument does not follow list order: "my
   * assets" carries 2 but sits at index 5.
   */
  public static List<MenuItem> getMinCenter(){
    List<MenuItem> data = new ArrayList<>();
    data.add(new MenuItem(0,R.drawable.icon_about_menu_1,"我的收藏"));
    data.add(new MenuItem(1,R.drawable.icon_about_menu_2,"常购清单"));
    data.add(new MenuItem(4,R.drawable.icon_about_menu_5,"我的求购"));
    data.add(new MenuItem(3,R.drawable.icon_about_menu_4,"积分订单"));
    data.add(new MenuItem(3,R.drawable.icon_about_menu_18,"积分管理"));
    data.add(new MenuItem(2,R.drawable.icon_about_menu_3,"我的资产"));
    data.add(new MenuItem(5,R.drawable.icon_about_menu_13,"我的资质"));
    data.add(new MenuItem(7,R.drawable.icon_about_menu_17,"发票信息"));
    data.add(new MenuItem(6,R.drawable.icon_about_menu_6,"商品资料"));

    return data;
  }

  /**
   * Every value starts as the five-asterisk placeholder, so the real amounts must be written into
   * the entries afterwards. Ids, like the menu values, are not in list order: the coupon entry
   * first carries 8.
   */
  public static List<AssetsItem> getMinZc(){
    List<AssetsItem> data = new ArrayList<>();
    data.add(new AssetsItem(8,"优惠券","*****"));
    data.add(new AssetsItem(0,"余额","*****"));
    data.add(new AssetsItem(5,"红包","*****"));
    data.add(new AssetsItem(2,"积分","*****"));
    return data;
  }

  /**
   * Makes a new badge view from the given context for each of the five order states, so a list
   * built for one context should not be reused with another.
   */
  public static List<MinTopBean> getMinTop(Context context){
    List<MinTopBean> data = new ArrayList<>();
    data.add(new MinTopBean("待付款", R.drawable.icon_my_dfk,new QBadgeView(context)));
    data.add(new MinTopBean("待发货",R.drawable.icon_my_dwc,new QBadgeView(context)));
    data.add(new MinTopBean("待收货",R.drawable.icon_my_ywc,new QBadgeView(context)));
    data.add(new MinTopBean("已取消",R.drawable.icon_my_yqx,new QBadgeView(context)));
    data.add(new MinTopBean("售后",R.drawable.icon_my_sh,new QBadgeView(context)));
    return data;
  }

}
