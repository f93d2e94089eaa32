/*
 * Represents a group node in a tree of groups and members, exposing both through TreeNode.
 * getChild gives the group's direct children, while getAllAuthGroup and getAllAuthMember walk the
 * whole subtree recursively into HashSets. A null child list counts as empty, and the child lists
 * must form a true tree, because a group reachable from itself would recurse without end.
 */
package com.ralvotro.ytt.bean.ywy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AuthGroup implements TreeNode{

    private int id;
    private String name;
    private int level;
    private int parentId;
    private List<AuthMember> childMembers;

    private List<AuthGroup> childGroups;

    /**
     * Starts false; only setExpand changes it.
     */
    private boolean expand;

    /**
     * Returns this group plus every descendant group, gathered depth-first. No equals or hashCode
     * override is declared, so the set deduplicates by object identity.
     */
    public Set<AuthGroup> getAllAuthGroup(){
        Set<AuthGroup> set = new HashSet<>();

        set.add(this);
        if (childGroups != null) {
            for (AuthGroup childGroup : childGroups) {
                set.addAll(childGroup.getAllAuthGroup());
            }
        }

        return set;
    }

    /**
     * Collects direct members, then merges each child group's result. For example, if group A
     * holds member m1 and child group B holds m2 and m3, A yields {m1, m2, m3}, and a member
     * object listed twice appears once. The group itself is not included.
     */
    public Set<AuthMember> getAllAuthMember(){
        Set<AuthMember> set = new HashSet<>();

        if (childMembers != null) {
            for (AuthMember childMember : childMembers) {
                set.add(childMember);
            }
        }

        if (childGroups != null) {
            for (AuthGroup childGroup : childGroups) {
                set.addAll(childGroup.getAllAuthMember());
            }
        }

        return set;
    }

    /**
     * Builds a fresh list with child groups first and members after, so adding to it leaves this
     * group's own lists unchanged. With no children it returns an empty list, never null.
     */
    @Override
    public List<TreeNode> getChild() {

        List<TreeNode> list = new ArrayList<>();

        if (childGroups != null) {
            list.addAll(childGroups);
        }

        if (childMembers != null) {
            list.addAll(childMembers);
        }

        return list;
    }

    /**
     * Returns the stored list itself, which may be null, so changes made through it alter this
     * group.
     */
    public List<AuthGroup> getChildGroups() {
        return childGroups;
    }
    public List<AuthMember> getChildMembers() {
        return childMembers;
    }

    public int getId() {
        return id;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    @Override
    public boolean isExpand() {
        return expand;
    }

    public void setChildGroups(List<AuthGroup> childGroups) {
        this.childGroups = childGroups;
    }

    public void setChildMembers(List<AuthMember> childMembers) {
        this.childMembers = childMembers;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    /**
     * Always 0, which TreeNode defines as a group.
     */
    @Override
    public int getType() {
        return 0;
    }
}
