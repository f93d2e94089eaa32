/*
 * A Serializable name, value and licenceTime text triple, listed by QualLicenceBean.
 */
package com.ralvotro.ytt.bean.ywy.qual_ywy;

import java.io.Serializable;

public class LicenceBean implements Serializable {
    public String name;
    public String value;
    public String licenceTime;
}
