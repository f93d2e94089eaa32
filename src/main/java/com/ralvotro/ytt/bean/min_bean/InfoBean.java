/*
 * Holds the image and license details of one application as public strings.
 */
package com.ralvotro.ytt.bean.min_bean;

public class InfoBean {

    public String img;
    public String manufacturer_name; //企业名称
    public String license_number; //许可证号
    public String serial_number;  //流水单号
    public String name;  //申请人姓名

}
