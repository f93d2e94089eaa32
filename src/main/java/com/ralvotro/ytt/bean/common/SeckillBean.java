/*
 * Holds one seckill session: a list of Goods plus its id, name, type, limitedQuantity, several
 * time strings, a long now value and two separate status ints. Every field is public and most also
 * have a getter and setter. Direct access and accessors share the same storage, so a write through
 * either path is seen by both.
 */
package com.ralvotro.ytt.bean.common;

import com.ralvotro.ytt.bean.goods.Goods;

import java.util.List;

public class SeckillBean {

    public List<Goods> goodsList;
    public int id;
    public int limitedQuantity;
    public String name;
    /**
     * now is the only time kept as a long. startTime, endTime, time and startTimeDisplay are
     * strings, and nothing here converts between them or keeps them consistent.
     */
    public long now;
    public String startTime;
    public String time;
    public int type;
    public String endTime;
    public String startTimeDisplay;
    public String desc;
    /**
     * status starts at -1 rather than Java's default 0, so a bean whose status was never assigned
     * reads -1 and can be told apart from an explicit 0.
     */
    public int status = -1;

    public int getStatus_() {
        return status_;
    }

    public void setStatus_(int status_) {
        this.status_ = status_;
    }

    /**
     * status_ is independent of status, and it defaults to 0, not -1. Setting one never changes
     * the other, so callers must pick the field they mean.
     */
    public int status_;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTimeDisplay() {
        return startTimeDisplay;
    }

    public void setStartTimeDisplay(String startTimeDisplay) {
        this.startTimeDisplay = startTimeDisplay;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }


    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLimitedQuantity() {
        return limitedQuantity;
    }

    public void setLimitedQuantity(int limitedQuantity) {
        this.limitedQuantity = limitedQuantity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNow() {
        return now;
    }

    public void setNow(long now) {
        this.now = now;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
