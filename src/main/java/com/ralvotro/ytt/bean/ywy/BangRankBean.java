/*
 * Holds rank display strings: icon URL, name, from, head, sign and rank.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

public class BangRankBean implements Serializable {

    public String icon_url;
    public String name;
    public String from;
    public String head;
    public String sign;
    public String rank;
}
