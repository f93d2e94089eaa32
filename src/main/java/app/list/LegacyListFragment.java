/*
 * Older list fragment without paging: it inflates its layout once, sets up a RecyclerView with an
 * inner adapter and a DefaultLoadView, and callers push the full data through setItems. The
 * initialized flag holds back updateState until onCreateView has built the views, so items set
 * earlier are kept and shown when markInitialized runs. From then on every setItems switches the
 * load view between empty and content and refreshes the adapter.
 */
package app.list;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.OnLoadRefreshListener;

import java.util.ArrayList;
import java.util.List;

import app.res.IdRes;
import app.res.LayoutRes;

@Deprecated
public abstract class LegacyListFragment extends Fragment {
    /**
     * Cleared and refilled in place, so a list obtained from getItems stays the one the adapter
     * reads.
     */
    private List items = new ArrayList<>();
    private LinearLayout container;
    public DefaultLoadView loadView;
    private RecyclerView recyclerView;
    private LegacyAdapter adapter;
    /**
     * Set by markInitialized; before that, updateState returns early because loadView and adapter
     * are still null.
     */
    private boolean initialized = false;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup parent,
                             Bundle savedInstanceState) {
        // The root view is reused across view recreation, so setup runs only on the first call.
        if (container == null) {
            container = (LinearLayout) inflater.inflate(
                    LayoutRes.legacyListFragment, parent, false);
            initViews();
            setupListeners();
            // Comes last so the state is applied once the load view and adapter exist.
            markInitialized();
        }
        return container;
    }

    protected void initViews() {
        loadView = container.findViewById(IdRes.loadView);
        // The load view takes the colour from getBackgroundColor, white unless overridden.
        loadView.setLoadBackgroundColor(getBackgroundColor());
        recyclerView = container.findViewById(IdRes.recyclerView);
        int columnCount = getColumnCount();
        RecyclerView.LayoutManager layoutManager;
        // A column count of 1 or less gives a vertical list; 2 or more gives a vertical grid with
        // that many spans.
        if (columnCount <= 1) {
            LinearLayoutManager layoutOne = new LinearLayoutManager(getContext());
            layoutOne.setOrientation(LinearLayoutManager.VERTICAL);
            layoutManager = layoutOne;
        } else {
            androidx.recyclerview.widget.GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), columnCount);
            gridLayoutManager.setReverseLayout(false);
            gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
            gridLayoutManager.setAutoMeasureEnabled(true);
            layoutManager = gridLayoutManager;
        }
        recyclerView.setLayoutManager(layoutManager);
        this.adapter = new LegacyAdapter();
        recyclerView.setAdapter(adapter);
        addHeaderView();
    }

    // 添加 header view
    private void addHeaderView() {
        View header = createHeaderView(container);
        if (header != null) {
            // The header becomes the first child of the root layout; this class has no footer
            // hook.
            container.addView(header, 0);
        }
    }

    protected void setupListeners() {
        loadView.setLoadRefresh(new OnLoadRefreshListener() {
            @Override
            public void onRefresh() {
                // Retry only switches to content; nothing is reloaded.
                loadView.showContent();
            }
        });
    }

    public void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    // ================== 数据处理 ==================
    public <T> List<T> getItems() {
        return items;
    }

    public void setItems(List list) {
        items.clear();
        // null is treated like an empty list, which shows the empty view once initialized.
        if (list != null) {
            items.addAll(list);
        }
        updateState();
    }

    /**
     * Does nothing until initViews has found the RecyclerView.
     */
    protected void setBackgroundColor(int color) {
        if (recyclerView != null) {
            recyclerView.setBackgroundColor(color);
        }
    }

    // ================== 抽象方法（子类必须实现） ==================
    protected abstract RecyclerView.ViewHolder createViewHolder(
            ViewGroup parent, int viewType);

    protected abstract void bindViewHolder(
            RecyclerView.ViewHolder holder, int position);


    protected View createHeaderView(ViewGroup parent) {
        return null;
    }

    protected int getColumnCount() {
        return 1;
    }

    protected int getItemViewType3(int position) {
        return 0;
    }

    // ================== 工具方法 ==================
    protected int getBackgroundColor() {
        return Color.parseColor("#ffffff");
    }

    public <T> T getItem(int position) {
        return (T) items.get(position);
    }

    protected int getItemCount2() {
        return items.size();
    }

    protected void markInitialized() {
        this.initialized = true;
        updateState();
    }

    private void updateState() {
        if (!initialized) {
            return;
        }
        // An empty list selects the empty view; any item selects the content view.
        if (items.size() == 0) {
            loadView.showEmpty();
        } else {
            loadView.showContent();
        }
        adapter.notifyDataSetChanged();
    }

    // ================== 内部实现 ==================
    class LegacyAdapter extends RecyclerView.Adapter {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(
                ViewGroup parent, int viewType) {
            // Each adapter call is forwarded to the fragment's abstract hooks and item list.
            return createViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return getItemCount2();
        }

        @Override
        public int getItemViewType(int position) {
            return getItemViewType3(position);
        }
    }
}
