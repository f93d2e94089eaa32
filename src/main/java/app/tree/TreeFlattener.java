/*
 * Flattens a list of TreeNode trees in pre-order, descending into a node's children only when its
 * isExpand is true. The source list is kept so that refresh can rebuild the same flat list in
 * place after expansion changes. A null source gives an empty list.
 */
package app.tree;

import com.ralvotro.ytt.bean.ywy.TreeNode;

import java.util.ArrayList;
import java.util.List;

public class TreeFlattener {
    private List<TreeNode> flatNodes = new ArrayList<>();
    private List<TreeNode> sourceNodes;

    public TreeFlattener(List<TreeNode> nodes) {
        sourceNodes = nodes;
        if (nodes == null) {
            nodes = new ArrayList<>();
        }
        flatten(nodes);
    }

    private void flatten(List<? extends TreeNode> nodes) {
        for (TreeNode n : nodes) {
            flatNodes.add(n);
            if (n.isExpand() && n.getChild() != null && n.getChild().size() > 0) {
                flatten(n.getChild());
            }
        }
    }

    public List<? extends TreeNode> getFlatNodes() {
        return flatNodes;
    }

    public void refresh() {
        flatNodes.clear();
        flatten(sourceNodes == null ? new ArrayList<>() : sourceNodes);
    }
}
