/*
 * Serializable page of items with two groups of paging counters, category styling fields (type,
 * name, colors, banner) and the item list.
 */
package app.http.model;

import java.io.Serializable;
import java.util.List;

public class ApiPage<T> implements Serializable {

    public int totalPage;
    public int pageSize;
    public int pageNumber;
    public int totalRecords;

    public int per_page;
    public int current_page;
    public int total;
    public int last_page;

    //大类Id
    public int type;
    //name
    public String name;
    //字体色
    public String appColor;
    //app背景色
    public String appBackGround;
    //app背景图
    public String appBanner;

    public List<T> list;
}
