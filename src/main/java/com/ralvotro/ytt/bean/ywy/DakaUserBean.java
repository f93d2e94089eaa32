/*
 * Holds a selectable user entry's id, business name and address, with a check flag.
 */
package com.ralvotro.ytt.bean.ywy;

import java.io.Serializable;

public class DakaUserBean implements Serializable {
    public boolean isCheck;

    public int id;
    public String business_name;
    public String address;
}
