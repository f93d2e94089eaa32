/*
 * A plain serializable bean, built by the no-argument constructor and filled through setters;
 * getId and getName are the members Identifiable requires.
 */
package com.ralvotro.ytt.bean.address_bean;

import java.io.Serializable;

import app.common.Identifiable;

/**
 * A region (province, city or district) of the address picker: its id, name and the id of the
 * region it belongs to.
 */
public class AddessItem implements Identifiable, Serializable {

    private int id;

    private String name;

    /**
     * Links a region to its parent by the parent's id; nothing here checks that such an item
     * exists.
     */
    private int pid;

    public AddessItem() {
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }
}
