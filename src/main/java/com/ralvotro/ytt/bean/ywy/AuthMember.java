/*
 * Represents a leaf member in the group tree, holding permission and salesman group values with a
 * username. As a TreeNode it has no children, is never expanded, reports type 1 and shows its
 * username as its name. Its level is stored only through setLevel.
 */
package com.ralvotro.ytt.bean.ywy;

import java.util.List;

public class AuthMember implements TreeNode {
    private int view;
    private int priceEdit;
    private int id;

    private String salesmanGroupName;
    private int category;
    private int salesmanGroupId;
    private String username;
    private int level;

    public int getCategory() {
        return category;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getLevel() {
        return level;
    }

    /**
     * Returns username, so getName and getUsername always give the same value.
     */
    @Override
    public String getName() {
        return username;
    }

    public int getPriceEdit() {
        return priceEdit;
    }

    public int getSalesmanGroupId() {
        return salesmanGroupId;
    }

    public String getSalesmanGroupName() {
        return salesmanGroupName;
    }

    public String getUsername() {
        return username;
    }

    public int getView() {
        return view;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPriceEdit(int priceEdit) {
        this.priceEdit = priceEdit;
    }

    public void setSalesmanGroupId(int salesmanGroupId) {
        this.salesmanGroupId = salesmanGroupId;
    }

    public void setSalesmanGroupName(String salesmanGroupName) {
        this.salesmanGroupName = salesmanGroupName;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setView(int view) {
        this.view = view;
    }

    /**
     * Returns null rather than an empty list, so any code walking TreeNode children must check for
     * null.
     */
    @Override
    public List<TreeNode> getChild() {
        return null;
    }

    /**
     * Always 1, which TreeNode defines as a member.
     */
    @Override
    public int getType() {
        return 1;
    }

    /**
     * Fixed at false, and the class has no setter for it.
     */
    @Override
    public boolean isExpand() {
        return false;
    }
}
