/*
 * Gives a BaseAdapter a view-holder pattern. getView calls createViewHolder only when no recycled
 * row is offered, and keeps the holder in the row's tag. It later reads the holder back from that
 * tag, so bindViewHolder can refill each row.
 */
package com.ralvotro.ytt.tools.group_ywy;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract class HolderAdapter<VH extends HolderAdapter.ViewHolder> extends BaseAdapter {

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            int viewType = getItemViewType(position);
            holder = createViewHolder(parent, viewType);
            holder.viewType = viewType;
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cast to VH is unchecked, so a subclass must expect in bindViewHolder the same holder
        // type that its createViewHolder returns.
        bindViewHolder((VH) holder, position);
        return convertView;
    }

    protected abstract VH createViewHolder(ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(VH holder, int position);

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class ViewHolder {
        int viewType;
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
