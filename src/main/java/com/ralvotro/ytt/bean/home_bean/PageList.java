/*
 * Paging counters around a list of items of type T.
 */
package com.ralvotro.ytt.bean.home_bean;

import java.util.List;

public class PageList<T> {
    public int pageSize;
    public int pageNumber;
    public int totalRecords;
    public int totalPage;
    public List<T> list;
}
