/*
 * Holds one notice: ids and type codes as ints, and title, content, url, picture and time values
 * as Strings, plus read and label values. Every field is private behind a plain getter and setter
 * with no checks or conversion, so times stay unparsed text and an unset int reads as 0. Every
 * field is an int or a String, so an instance can be written whole with Java serialization.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it, and bytes written before such a change no longer deserialize
 * into the new class.
 */
public class NoticeData implements Serializable{

    private int type;
    private int id;
    private String title;
    private String creatTime;
    private String content;
    private String startTime;
    private String endTime;
    private String activityStatus;
    private int targetType;
    /**
     * read and readType are separate ints with no link kept between them; setting one leaves the
     * other as it was.
     */
    private int read;
    private int readType;
    private String url;
    private String picture;
    private int displayLabel;

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getContent() {
        return content;
    }

    public String getCreatTime() {
        return creatTime;
    }

    public int getDisplayLabel() {
        return displayLabel;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public int getRead() {
        return read;
    }

    public int getReadType() {
        return readType;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTargetType() {
        return targetType;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public void setDisplayLabel(int displayLabel) {
        this.displayLabel = displayLabel;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReadType(int readType) {
        this.readType = readType;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTargetType(int targetType) {
        this.targetType = targetType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
