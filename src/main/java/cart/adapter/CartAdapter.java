/*
 * Expandable list adapter over the presenter's group list and unchecked-id set. It holds the
 * presenter's own collection objects, so changes the presenter makes to them appear once
 * notifyDataSetChanged runs. Group rows show tag and message. Child rows reuse a CartItemHolder
 * kept in the view's tag; the holder is given this adapter, so the adapter's refresh, quantity and
 * delete methods are within its reach, and they forward to the presenter.
 */
package cart.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;

import java.util.List;
import java.util.Set;

import cart.item.CartItemHolder;
import y9.CartPresenter;

/**
 * Grouped cart list: one group per cart group (tag and message), its goods as children bound by
 * CartItemHolder. Check, quantity and delete actions of a child go to the presenter.
 */
public class CartAdapter extends BaseExpandableListAdapter {

    private final Context context;

    private final CartPresenter presenter;

    public final List<CartItem> groupList;

    public final Set<Integer> uncheckedIds;

    public CartAdapter(Context context, CartPresenter presenter) {
        this.context = context;
        this.presenter = presenter;
        // Holds the same list object as presenter.groups at construction. If the presenter later
        // assigns a different list to that field, this adapter keeps the old one.
        this.groupList = presenter.groups;
        this.uncheckedIds = presenter.uncheckedIds;
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<CartGoods> list = groupList.get(groupPosition).getList();
        // A group with a null goods list shows no children.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groupList.get(groupPosition).getList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Positions serve as ids, which is why hasStableIds answers false: the ids shift when
        // groups or goods are added or removed.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflates only when the list offers no recycled view; a recycled view is rebound in full
        // below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cart_group, parent, false);
        }
        CartItem item = groupList.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_tag)).setText(item.getTag());
        ((TextView) view.findViewById(R.id.tv_info)).setText(item.getMsg());
        // The clear button is hidden on every bind, so recycled views never show it either.
        view.findViewById(R.id.tv_btn_clear).setVisibility(View.GONE);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        CartItemHolder holder;
        // The holder is created once per inflated view and stored in its tag. A recycled view
        // reuses that holder, so bind must reset everything it sets.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_cart_goods, parent, false);
            holder = new CartItemHolder(context, this, view);
            view.setTag(holder);
        } else {
            holder = (CartItemHolder) view.getTag();
        }
        // The third argument tells the holder whether the row belongs to the last group.
        holder.bind(groupPosition, childPosition, groupPosition == groupList.size() - 1, isLastChild);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Redraws the groups after a goods was checked or unchecked.
     */
    public void refreshGroupChecks() {
        notifyDataSetChanged();
    }

    /**
     * Recomputes the total of the checked goods.
     */
    public void refreshSummary() {
        presenter.calculateTotal();
    }

    /**
     * A goods' quantity changed in its row: the total follows and the server is told.
     */
    public void onNumberChanged(CartItemHolder holder, CartGoods goods) {
        // Computes the total before the update is sent, so the shown sum follows the new quantity
        // without waiting for the server.
        presenter.calculateTotal();
        presenter.updateNumber(goods);
    }

    public void deleteGoods(CartGoods goods) {
        presenter.deleteGoods(goods);
    }
}
