/*
 * A RecyclerView adapter whose rows come entirely from an AdapterCallback: count, view type,
 * layout and binding are all asked of the owner. Row clicks are wired once per holder in
 * onCreateViewHolder. Child-view clicks come back from ItemViewHolder through dispatchChildClick.
 * The adapter holds no data of its own beyond the optional items list.
 */
package recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器
 * <p>
 * The rows come from an AdapterCallback (layout per view type, count, view type, binding), so the
 * owner keeps the data. Clicks on a row go to the OnItemClickListener; clicks on the child views a
 * holder registered with addOnClickListener go to the OnItemChildClickListener.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemViewHolder> {
    /**
     * May be null; the parent's context is then used for inflating.
     */
    private final Context context;
    private final AdapterCallback callback;
    /**
     * Not read by counting or binding; it only holds a list the owner chooses to share.
     */
    private List items = new ArrayList();
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public ItemAdapter(Context context, AdapterCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context != null ? context : parent.getContext())
                .inflate(callback.getItemLayoutId(viewType), parent, false);
        // The holder keeps the adapter so its child click listeners can report through
        // dispatchChildClick.
        final ItemViewHolder holder = new ItemViewHolder(itemView, this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not captured at bind time, so it stays right
                // after inserts or removals.
                int position = holder.getLayoutPosition();
                // NO_POSITION, meaning a row being removed or not yet laid out, is ignored.
                if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(ItemAdapter.this, v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The callback binds from its own data for this position.
        callback.bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from the callback, so the owner must call the notify methods after it
        // changes its data.
        return callback.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return callback.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener onItemChildClickListener) {
        this.onItemChildClickListener = onItemChildClickListener;
    }

    /**
     * The data list the owner shares with the adapter through setItems; empty if it shares none.
     */
    public List getItems() {
        return items;
    }

    public void setItems(List items) {
        // Null becomes a new empty list, so getItems never returns null.
        this.items = items != null ? items : new ArrayList();
    }

    /**
     * Package-private entry for ItemViewHolder's child listeners; a click while no row position
     * exists is dropped.
     */
    void dispatchChildClick(View view, int position) {
        if (onItemChildClickListener != null && position != RecyclerView.NO_POSITION) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    /**
     * 列表数据回调
     */
    public interface AdapterCallback {
        int getItemLayoutId(int viewType);

        int getItemCount();

        int getItemViewType(int position);

        void bindItem(ItemViewHolder holder, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(RecyclerView.Adapter adapter, View view, int position);
    }
}
