/*
 * Holds one study entry's id, name, cover, category, type, status, sort order and time strings as
 * public fields, and is serializable as a whole.
 */
package com.ralvotro.ytt.bean.study_bean;

import java.io.Serializable;

public class StudyBean implements Serializable {
    public int id;
    public String name;
    public String cover;
    public int category_id;
    public String category_name;
    public int type;
    public int status;
    public int sort;
    public String start_time;
    public String end_time;
    public String create_time;
    public String update_time;
}
