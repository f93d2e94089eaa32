/*
 * Holds a title, a message and a GoodsAdd list.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class HomeRootBean {
    public String title;
    public String msg;
    public List<GoodsAdd> goodsAdds;


}
