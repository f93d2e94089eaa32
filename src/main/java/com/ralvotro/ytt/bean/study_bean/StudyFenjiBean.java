/*
 * Holds one course item's video, lecturer details, description, avatar, status and sort order,
 * linked to its course through course_id, plus a selection flag.
 */
package com.ralvotro.ytt.bean.study_bean;

import java.io.Serializable;

public class StudyFenjiBean implements Serializable {

    public int id;
    public int course_id;
    public String name;
    public String video;
    public String lecturer;
    public String lecturer_description;
    public String description;
    public String avatar;
    public int status;
    public int sort;
    public String create_time;
    public String update_time;
    /**
     * This flag defaults to false and is independent of every data field.
     */
    public boolean isCheck;

}
