package com.ralvotro.ytt.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a list from the server: the rows in data plus the paging counters.
 */
public class PageResult<T> implements Serializable {

    private int pageNumber;

    private int pageSize;

    private int totalRecords;

    private int totalPage;

    private List<T> data;

    public PageResult() {
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
