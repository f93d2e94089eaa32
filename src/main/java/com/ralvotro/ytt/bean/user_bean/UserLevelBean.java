/*
 * Holds a level's name and numeric type, and offers no no-argument constructor.
 */
package com.ralvotro.ytt.bean.user_bean;

import java.io.Serializable;

public class UserLevelBean implements Serializable {

    public String level_name;
    public int level_type;

    /**
     * This is the only constructor, so both values must be given when the object is created.
     */
    public UserLevelBean(String level_name, int level_type) {
        this.level_name = level_name;
        this.level_type = level_type;
    }
}
