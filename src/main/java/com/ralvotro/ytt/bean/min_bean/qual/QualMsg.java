/*
 * A licence notice entry, used by QualBean's expired and expiring lists.
 */
package com.ralvotro.ytt.bean.min_bean.qual;

public class QualMsg {
    public String name;
    public String licenceTime;
    public String value;
}
