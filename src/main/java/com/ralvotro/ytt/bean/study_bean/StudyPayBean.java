/*
 * Carries the same course and lecturer fields as StudyFenjiBean, adds a cover string and drops the
 * selection flag.
 */
package com.ralvotro.ytt.bean.study_bean;

import java.io.Serializable;

public class StudyPayBean implements Serializable {

    public int id;
    public int course_id;
    public String name;
    public String video;
    public String lecturer;
    public String lecturer_description;
    public String description;

    public String cover;
    public String avatar;

    public int status;
    public int sort;
    public String create_time;
    public String update_time;

}
