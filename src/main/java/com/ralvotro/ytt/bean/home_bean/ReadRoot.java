/*
 * Combines image and point strings with rule text entries and packet records.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class ReadRoot {
    public String image;
    public String point;
    public List<ReadPckTxtBean> rule;
    public List<ReadPckBean> packet;

}
