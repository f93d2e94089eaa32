/*
 * A generic serializable page holder with its rows in list; PageList has the same counters but
 * keeps its rows in data.
 */
package com.ralvotro.ytt.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a promotion list from the server: the rows in list plus the paging counters.
 */
public class JpfListResult<T> implements Serializable {

    private int pageNumber;

    private int pageSize;

    /**
     * The counters are stored as received; nothing here checks them against each other or against
     * the size of list.
     */
    private int totalRecords;

    private int totalPage;

    /**
     * Has no default, so it stays null until setList is called.
     */
    private List<T> list;

    public JpfListResult() {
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

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
