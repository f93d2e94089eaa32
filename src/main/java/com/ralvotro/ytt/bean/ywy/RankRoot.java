/*
 * Holds overall sales and commission totals with a list of RankBean rows.
 */
package com.ralvotro.ytt.bean.ywy;

import java.util.List;

public class RankRoot {

    public String total_sales;
    public String total_commission;
    public List<RankBean> list;

}
