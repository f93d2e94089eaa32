/*
 * Wraps a PageResult2 page of AsseList records under the field log.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

import app.http.model.PageResult2;

public class AsseLeftRoot implements Serializable {
    public PageResult2<AsseList> log;
}
