/*
 * Paging counters around a single payload of generic type T.
 */
package com.ralvotro.ytt.bean.home_bean;

public class PageData<T> {
    public int pageSize;
    public int pageNumber;
    public int totalRecords;
    public int totalPage;
    public T data;

}
