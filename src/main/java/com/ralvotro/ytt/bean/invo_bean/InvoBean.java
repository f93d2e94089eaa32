/*
 * A Serializable record whose six @SerializedName fields take their JSON keys from the annotation,
 * so with Gson the key header maps to customer_name and tax_num maps to taxpayer_identity_number.
 * Renaming such a field leaves that mapping intact, but changing an annotation value breaks it.
 */
package com.ralvotro.ytt.bean.invo_bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InvoBean implements Serializable {

    public int id;
    /**
     * 公司名称
     */
    @SerializedName(value = "header")
    public String customer_name;
    /**
     * 营业执照
     */
    @SerializedName(value = "cert_img")
    public String img_url;
    /**
     * 纳税人识别号
     */
    @SerializedName(value = "tax_num")
    public String taxpayer_identity_number;
    /**
     * 电话号码
     */
    public String phone;
    /**
     * 地址
     */
    public String address;
    /**
     * 开户行
     */
    @SerializedName(value = "bank_name")
    public String open_bank;
    /**
     * 账号
     */
    @SerializedName(value = "bank_number")
    public String account_number;
    /**
     * 创建时间
     */
    public String create_time;
    /**
     * 备注
     */
    @SerializedName(value = "beizhu")
    public String remarks;

    /**
     * Kept as raw text like create_time, and nothing here parses it.
     */
    public String update_time;
    /**
     * 发票类型
     */
    public int type;
}
