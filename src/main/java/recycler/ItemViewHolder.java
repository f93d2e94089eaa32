/*
 * A RecyclerView holder for ItemAdapter rows that caches child views by id. It forwards child
 * clicks to its adapter, reading the position at click time.
 */
package recycler;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of an ItemAdapter row: caches the child views it looked up.
 */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps a view id to the child view found for it, so each row looks up a view only once.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final ItemAdapter adapter;

    public ItemViewHolder(View itemView, ItemAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
    }

    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing view is stored as null, which reads back as absent, so the lookup is
            // repeated on the next call.
            views.put(viewId, view);
        }
        // Unchecked cast: a target type that does not match the view's class throws
        // ClassCastException at the caller's assignment.
        return (T) view;
    }

    public ItemViewHolder setText(int viewId, CharSequence text) {
        TextView textView = getView(viewId);
        // An id that is not in the row yields null here and throws NullPointerException.
        textView.setText(text);
        return this;
    }

    /**
     * Clicks on these child views go to the adapter's OnItemChildClickListener.
     */
    public ItemViewHolder addOnClickListener(int... viewIds) {
        for (int viewId : viewIds) {
            View view = getView(viewId);
            // Ids not present in the row are skipped silently.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the click happens, so it reflects moves made
                        // after binding.
                        adapter.dispatchChildClick(v, getLayoutPosition());
                    }
                });
            }
        }
        return this;
    }
}
