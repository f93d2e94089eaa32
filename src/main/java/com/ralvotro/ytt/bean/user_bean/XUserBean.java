/*
 * Aggregates a user's licences, info, contact, delivery address, assets, manager and ywy info,
 * plus a token. Each nested field starts as an empty object, so reading it gives a non-null value
 * unless null is assigned later. Only token starts as null.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class XUserBean implements Serializable {

    /**
     * Starts as an empty ArrayList, so iterating it before any data arrives yields no entries.
     */
    public List<LicenceBean> licence = new ArrayList<>();
    public UserInfoBean user_info = new UserInfoBean();
    public ContactInfoBean contact_info = new ContactInfoBean();
    public DeliveryAddressBean delivery_address = new DeliveryAddressBean();
    public AssetsBean assets = new AssetsBean();
    public ManagerUserBean manager_user = new ManagerUserBean();
    public YwyUserInfoBean ywy_user_info = new YwyUserInfoBean();

    public String token;


}
