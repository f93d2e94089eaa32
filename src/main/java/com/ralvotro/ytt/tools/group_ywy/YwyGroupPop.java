/*
 * Shows a popup listing a salesman group tree as a flat, expandable list, where the user ticks
 * either groups or members but never both. The root group arrives through onParamsReceived and
 * goes to a TreeFlattener, whose flat node list backs TreeAdapter. Tapping a row toggles a group's
 * expansion, and tapping a row's check icon changes selectedGroups or selectedMembers. After each
 * change the flattener is refreshed and the adapter notified. The OK button reports both sets and
 * a joined name string as event 100, then closes the popup.
 */
package com.ralvotro.ytt.tools.group_ywy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.ywy.AuthGroup;
import com.ralvotro.ytt.bean.ywy.AuthMember;
import com.ralvotro.ytt.bean.ywy.TreeNode;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.tree.TreeFlattener;

import toast.ToastUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class YwyGroupPop extends BaseXPopup {

    private ImageView closeButton;
    private TextView okButton;
    private ListView listView;

    private TreeFlattener treeFlattener;
    private TreeAdapter adapter;

    private AuthGroup group; // 顶层业务员组
    /**
     * TreeNodeHolder.onClick keeps selectedGroups and selectedMembers mutually exclusive, so at
     * most one of them is non-empty at any time.
     */
    private Set<AuthGroup> selectedGroups = new HashSet<>();
    private Set<AuthMember> selectedMembers = new HashSet<>();

    protected YwyGroupPop() {
        super(null, 0);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_layout_choice_gp;
    }

    @Override
    public void onParamsReceived(Object... objs) {
        super.onParamsReceived(objs);
        try {
            // Any failure here closes the popup instead of building the tree, such as no arguments
            // or a first argument that is not an AuthGroup. The adapter reads treeFlattener, so it
            // depends on this having run.
            group = (AuthGroup) objs[0];
            treeFlattener = new TreeFlattener(Arrays.<TreeNode>asList(group));
        } catch (Exception e) {
            dismissPopup();
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // okButton is only assigned in onInitFinished, so this relies on that hook running before
        // initData.
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Because of the exclusion rule one set is always empty, so the receiver of event
                // 100 gets either groups or members, never a mix.
                getViewChangeListener().onEvent(100, selectedGroups, selectedMembers, getSelectedNames());
                dismissPopup();
            }
        });
    }

    /**
     * Joins the names from whichever set is non-empty with 、 and trims the trailing separator.
     * Groups A and B give A、B, in HashSet order, which is not fixed. Empty sets give an empty
     * string.
     */
    private String getSelectedNames() {
        String names = "";
        if (selectedGroups.size() > 0) {
            StringBuilder namesBuilder = new StringBuilder();
            for (AuthGroup group : selectedGroups) {
                namesBuilder.append(group.getName()).append("、");
            }
            // The separator is a single char, so dropping the last character removes exactly that
            // separator.
            names = namesBuilder.substring(0, namesBuilder.length() - 1);
        } else if (selectedMembers.size() > 0) {
            StringBuilder namesBuilder = new StringBuilder();
            for (AuthMember member : selectedMembers) {
                namesBuilder.append(member.getName()).append("、");
            }
            names = namesBuilder.substring(0, namesBuilder.length() - 1);
        }
        return names;
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        closeButton = (ImageView) findViewById(R.id.iv_btn_close);
        okButton = (TextView) findViewById(R.id.tv_btn_ok);
        listView = (ListView) findViewById(R.id.list);

        // 列表项点击事件，展开或者收起组
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取点击的节点
                TreeNode node = (TreeNode) treeFlattener.getFlatNodes().get(position);
                // Tapping a member row does nothing here; selection is handled by the listener on
                // each row's check icon.
                if (node instanceof AuthGroup) {
                    // 只有组节点点击才有效果
                    AuthGroup groupNode = (AuthGroup) node;
                    // 修改展开/收缩状态
                    groupNode.setExpand(!groupNode.isExpand());
                    // 检查变化
                    treeFlattener.refresh();
                    // 更新列表
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // 设置适配器
        adapter = new TreeAdapter();
        listView.setAdapter(adapter);
    }

    /**
     * Count and items are read live from getFlatNodes, so a refresh followed by
     * notifyDataSetChanged is what makes the list show changes.
     */
    class TreeAdapter extends HolderAdapter<HolderAdapter.ViewHolder> {

        @Override
        protected ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            // 创建并返回ViewHolder对象
            View view = LayoutInflater.from(activity).inflate(R.layout.item_tree_group, parent, false);
            return new TreeNodeHolder(view);
        }

        @Override
        protected void bindViewHolder(ViewHolder holder, int position) {
            // 绑定数据到ViewHolder
            TreeNodeHolder viewHolder = (TreeNodeHolder) holder;
            TreeNode node = (TreeNode) getItem(position);
            viewHolder.bind(node);
        }

        @Override
        public int getItemViewType(int position) {
            // 返回视图项类型
            // 这里返回一个固定值即可，因为我们没有多种不同类型的视图项
            return 1;
        }

        @Override
        public int getCount() {
            // 返回列表项的数量
            return treeFlattener.getFlatNodes().size();
        }

        @Override
        public Object getItem(int position) {
            // 返回指定位置的列表项
            return treeFlattener.getFlatNodes().get(position);
        }
    }

    /**
     * Remembers the node it was last bound to, so the check-icon listener, set once in the
     * constructor, acts on whichever node the recycled row now shows.
     */
    class TreeNodeHolder extends HolderAdapter.ViewHolder implements View.OnClickListener {

        public LinearLayout contentLayout;
        public TextView nameText;
        public ImageView expandIcon;
        public ImageView selectedIcon;

        public TreeNode node;

        public TreeNodeHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv);
            selectedIcon = itemView.findViewById(R.id.iv_selected);
            expandIcon = itemView.findViewById(R.id.iv_expand);
            contentLayout = itemView.findViewById(R.id.ll_content);
            selectedIcon.setOnClickListener(this);
        }

        private void bind(TreeNode node) {
            this.node = node;
            nameText.setText(node.getName());

            // Each tree level indents the row by 50 pixels; for example, a node at level 2 gets
            // 100 px of left padding.
            contentLayout.setPadding(node.getLevel() * 50, 0, 0, 0);

            // Selected nodes get the checked icon. An unselected node gets the disabled-looking
            // icon when the other kind already has selections, since it cannot be picked then.
            // Otherwise it gets the plain unchecked icon.
            if (node instanceof AuthGroup) {
                if (selectedGroups.contains(node)) {
                    selectedIcon.setImageResource(R.drawable.icon_checkbox_regist_h);
                } else {
                    if (selectedMembers.size() > 0) {
                        selectedIcon.setImageResource(R.drawable.icon_cart_uncheck_dis);
                    } else {
                        selectedIcon.setImageResource(R.drawable.icon_checkbox_cart_un);
                    }
                }
            } else if (node instanceof AuthMember) {
                if (selectedMembers.contains(node)) {
                    selectedIcon.setImageResource(R.drawable.icon_checkbox_regist_h);
                } else {
                    if (selectedGroups.size() > 0) {
                        selectedIcon.setImageResource(R.drawable.icon_cart_uncheck_dis);
                    } else {
                        selectedIcon.setImageResource(R.drawable.icon_checkbox_cart_un);
                    }
                }
            }


            if (node.isExpand()) {
                expandIcon.setImageResource(R.drawable.icon_goods_num_cut);
            } else {
                expandIcon.setImageResource(R.drawable.icon_goods_num_add);
            }
            // INVISIBLE rather than GONE keeps the icon's space on leaf nodes, so their names line
            // up with those of expandable siblings.
            if (node.getChild() != null && node.getChild().size() > 0) {
                expandIcon.setVisibility(View.VISIBLE);
            } else {
                expandIcon.setVisibility(View.INVISIBLE);
            }
            selectedIcon.setVisibility(View.VISIBLE);
        }

        /**
         * Toggles the bound node in its set, but refuses a new pick with a toast while the other
         * set is non-empty. After any change the whole list is redrawn, because every other row's
         * icon depends on both sets.
         */
        @Override
        public void onClick(View v) {
            if (node instanceof AuthGroup) {
                AuthGroup group = (AuthGroup) node;
                if (selectedGroups.contains(group)) {
                    selectedGroups.remove(group);
                    treeFlattener.refresh();
                    adapter.notifyDataSetChanged();
                } else {
                    if (selectedMembers.size() > 0) {
                        ToastUtil.showToast(getContext() , "业务员组与业务员不能同时选择");
                    } else {
                        selectedGroups.add(group);
                        treeFlattener.refresh();
                        adapter.notifyDataSetChanged();
                    }
                }
            } else if (node instanceof AuthMember) {
                AuthMember member = (AuthMember) node;
                if (selectedMembers.contains(member)) {
                    selectedMembers.remove(member);
                    treeFlattener.refresh();
                    adapter.notifyDataSetChanged();
                } else {
                    if (selectedGroups.size() > 0) {
                        ToastUtil.showToast(getContext(), "业务员组与业务员不能同时选择");
                    } else {
                        selectedMembers.add(member);
                        treeFlattener.refresh();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }


}
