/*
 * Holds a button string and a list of LicenceBean licence records.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

import com.ralvotro.ytt.bean.user_bean.LicenceBean;

import java.util.List;

public class QualLicenceBean {
    public String button;
    public List<LicenceBean> licence;
}
