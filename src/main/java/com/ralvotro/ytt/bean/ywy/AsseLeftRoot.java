package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

import paging.PageResult2;

/**
 * Wraps one paged list of AsseList entries.
 */
public class AsseLeftRoot implements Serializable {
    public PageResult2<AsseList> log;
}
