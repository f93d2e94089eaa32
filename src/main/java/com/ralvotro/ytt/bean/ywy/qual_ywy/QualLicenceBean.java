/*
 * Pairs a button text with a list of LicenceBean entries.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

import java.util.List;

public class QualLicenceBean {

    public String button;
    public List<LicenceBean> licence;

}
