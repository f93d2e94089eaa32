/*
 * Qualification page data: a type string, one QualItemBean list per business category, each
 * labelled through FieldLabel, plus the authentication record, submitButton, an expiry status
 * name, and QualMsg notices.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

import annotation.FieldLabel;

import java.util.List;

public class QualBean {

    public String type;

    @FieldLabel(value = "商业公司")
    public List<QualItemBean> business;
    @FieldLabel(value = "连锁公司")
    public List<QualItemBean> chain;
    @FieldLabel(value = "药店")
    public List<QualItemBean> pharmacy;
    @FieldLabel(value = "诊所")
    public List<QualItemBean> clinic;
    @FieldLabel(value = "批零一体")
    public List<QualItemBean> pilin;

    public AuthenticationBean authentication;

    //是否能编辑
    public boolean submitButton;

    public String expireStatusName;

    public List<QualMsg> expire;//已过期
    public List<QualMsg> expireWill;//证照过期提醒

}
