/*
 * A serializable holder for payment parameters that both fastjson and Gson can read and write. The
 * annotations on the field and on its accessors all map the JSON key package to payPackage, so
 * either library binds the same object. The remaining fields map by their own names.
 */
package com.ralvotro.ytt.bean.common;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Payment parameters from the server: the WeChat app-pay request fields (appid, partnerid,
 * prepayid, package, noncestr, timestamp, sign), or, for an Alipay order, the signed order string
 * in body.
 */
public class WxPayBean implements Serializable {

    private String appid;

    private String partnerid;

    private String prepayid;

    /**
     * package is a Java keyword, so no field can use that name. JSONField binds the key for
     * fastjson and SerializedName binds it for Gson.
     */
    @JSONField(name = "package")
    @SerializedName("package")
    private String payPackage;

    private String noncestr;

    /**
     * timestamp is kept as text, so it is never converted to a number here.
     */
    private String timestamp;

    private String sign;

    /**
     * body serves an Alipay order in place of the WeChat fields, so one of the two groups can be
     * left empty.
     */
    private String body;

    public WxPayBean() {
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    /**
     * The getter and setter repeat the key because fastjson can go through accessors, which would
     * otherwise use the name payPackage.
     */
    @JSONField(name = "package")
    public String getPayPackage() {
        return payPackage;
    }

    @JSONField(name = "package")
    public void setPayPackage(String payPackage) {
        this.payPackage = payPackage;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
