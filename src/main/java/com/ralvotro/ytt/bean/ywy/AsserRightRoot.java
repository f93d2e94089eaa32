/*
 * Wraps a PageResult2 page of AsseRightList records under the field log.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

import app.http.model.PageResult2;

public class AsserRightRoot implements Serializable {

    public PageResult2<AsseRightList> log;
}
