/*
 * Holds three commission totals, each kept as a String.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

public class AsseBean implements Serializable {

    public String total_commission;
    public String close_commission;
    public String draw_commission;
}
