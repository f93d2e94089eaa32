/*
 * The constructor sets per_page to 30 and the three strings to empty, leaving page at 0.
 */
package com.ralvotro.ytt.bean.common;

public class GoodsPostBean {


    public String category_id;
    public String keyword;
    public String search_type;
    public int page;
    public int per_page;
    public GoodsPostBean () {
        per_page = 30;
        category_id = "";
        keyword = "";
        search_type = "";
    }
}
