/*
 * Holds an image string and an untyped Object list named hongbao.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class HomeHongBaoBean {
    public String img;
    public List<Object> hongbao;
}
