/*
 * Builds the fixed menu and order-tab lists for the member page, returning a new ArrayList on each
 * call.
 */
package com.ralvotro.ytt.bean.min_bean;

import com.ralvotro.ytt.R;

import java.util.ArrayList;
import java.util.List;

public class INIYData {


  /**
   * The first argument cycles 0, 1, 2, 3 in list order, so it equals the index modulo 4; for
   * example, the ninth entry at index 8 gets 0. It is therefore shared by several entries and
   * cannot identify one on its own.
   */
  public static List<MenuItem> getMinyBut(){
    List<MenuItem> data = new ArrayList<>();
    data.add(new MenuItem(0, R.drawable.icon_about_ywy_menu_1,"会员销量"));
    data.add(new MenuItem(1,R.drawable.icon_about_ywy_menu_2,"商品销量"));
    data.add(new MenuItem(2,R.drawable.icon_about_ywy_menu_3,"业务员统计"));
    data.add(new MenuItem(3,R.drawable.icon_about_ywy_menu_4,"商品提成"));
    data.add(new MenuItem(0,R.drawable.icon_about_ywy_menu_5,"销售榜"));
    data.add(new MenuItem(1,R.drawable.icon_about_ywy_menu_6,"修改密码"));
    data.add(new MenuItem(2,R.drawable.icon_about_ywy_menu_7,"位置上报"));
    data.add(new MenuItem(3,R.drawable.icon_about_ywy_menu_8,"上报记录"));
    data.add(new MenuItem(0,R.drawable.icon_about_ywy_menu_9,"代客上传资质"));
    return data;
  }

  /**
   * Here the first argument is the index plus one, running 1 to 4.
   */
  public static List<MenuItem> getMinyOrder(){
    List<MenuItem> data = new ArrayList<>();
    data.add(new MenuItem(1, R.drawable.icon_about_ywy_order_1,"待付款"));
    data.add(new MenuItem(2,R.drawable.icon_about_ywy_order_2,"待完成"));
    data.add(new MenuItem(3,R.drawable.icon_about_ywy_order_3,"已完成"));
    data.add(new MenuItem(4,R.drawable.icon_about_ywy_order_4,"全部订单"));
    return data;
  }


}
