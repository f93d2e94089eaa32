/*
 * Carries one serializable demand record: text fields, timestamps kept as strings, a price, a
 * quantity, ids, a read flag and a list of ImageItem pictures. Every field is public and also has
 * a getter and setter, so callers can write fields directly and skip the setters. Java
 * serialization also writes the picture list, so any ImageItem elements in it must themselves be
 * serializable, or writing the object fails with NotSerializableException.
 */
package com.ralvotro.ytt.bean.common;

import java.io.Serializable;
import java.util.List;

public class DemandData implements Serializable {

    public String reply;
    public String createTime;
    public String updateTime;
    public String leaveMessage;
    public String manufacturer;
    public String name;
    /**
     * An int, not a boolean, so callers compare it as a number.
     */
    public int read;
    public String expirationTime;
    /**
     * price is a double, while quantity is an int.
     */
    public double price;
    public int id;
    public int quantity;
    public String specification;
    public int userId;
    /**
     * Null until assigned, which callers must tell apart from an empty list.
     */
    public List<ImageItem> picture;

    public String getCreateTime() {
        return createTime;
    }

    public String getExpirationTime() {
        return expirationTime;
    }

    public int getId() {
        return id;
    }

    public String getLeaveMessage() {
        return leaveMessage;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getName() {
        return name;
    }

    public List<ImageItem> getPicture() {
        return picture;
    }

    public double getPrice() {
        return price;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRead() {
        return read;
    }

    public String getReply() {
        return reply;
    }

    public String getSpecification() {
        return specification;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setExpirationTime(String expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaveMessage(String leaveMessage) {
        this.leaveMessage = leaveMessage;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(List<ImageItem> picture) {
        this.picture = picture;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
