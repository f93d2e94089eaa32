/*
 * Holds a title, backdrop image and color, a Brand list and a HomeXActTitle list.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class HomeXBrandList {
    public String title;
    public String img_backdrop;
    public String color_backdrop;
    public List<Brand> brand;
    public List<HomeXActTitle> list;
}
