/*
 * Holds two number values, for master and salesman, as strings.
 */
package com.ralvotro.ytt.bean.ywy;

public class SGoodB {

    public String number_master;
    public String number_salesman;
}
