/*
 * Holds a tab's id, name, icon and time strings with a selection flag; unlike the other study
 * beans it is not Serializable.
 */
package com.ralvotro.ytt.bean.study_bean;

public class StudyTabBean {

    public int id;

    public String name;
    public String icon;

    public String create_time;
    public String update_time;

    public boolean isCheck;
}
