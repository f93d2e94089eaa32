/*
 * Holds one licence entry as a name, a value and a time string.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class LicenceBean implements Serializable {
    public String name;
    public String value;
    public String licenceTime;
}
