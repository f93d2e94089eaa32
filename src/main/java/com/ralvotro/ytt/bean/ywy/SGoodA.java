/*
 * Holds a baseline and two scale values, all as strings.
 */
package com.ralvotro.ytt.bean.ywy;

public class SGoodA {

    public String baseline;
    public String scale_salesman;
    public String scale_master;
}
