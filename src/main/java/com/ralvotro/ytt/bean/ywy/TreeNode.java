/*
 * Defines what the tree needs from a node: children, a type code, an expanded flag, a level and a
 * display name, implemented by AuthGroup and AuthMember.
 */
package com.ralvotro.ytt.bean.ywy;

import java.util.List;

public interface TreeNode {
    List<TreeNode> getChild();

    /**
     *
     * @return 0 : group , 1: member
     */
    int getType();

    boolean isExpand();

    int getLevel();

    String getName();
}
