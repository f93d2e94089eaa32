/*
 * Pairs an int nameImg with a HomeBanner gallery list. The only constructor takes both values, so
 * no empty constructor exists.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class ChGalleryBean {
    public int nameImg;
    public List<HomeBanner> galleryList;


    public ChGalleryBean(int nameImg, List<HomeBanner> galleryList) {
        this.nameImg = nameImg;
        this.galleryList = galleryList;
    }
}
