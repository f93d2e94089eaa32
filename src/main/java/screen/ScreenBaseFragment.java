/*
 * Builds the shared filter page. onCreateView inflates the layout and sets up a three-column grid
 * whose adapter forwards view creation, binding and counting to the subclass's abstract hooks. It
 * also connects the category, manufacturer, reset and confirm controls to the hosting ScreenPanel.
 * refresh redraws the two rows from the panel's goods words, then calls refreshContent. Because
 * the adapter field is only set inside onCreateView, a refresh that arrives before the view exists
 * does nothing.
 */
package screen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.GoodsWords;

import panel.ScreenPanel;

/**
 * 筛选页: category and manufacturer rows (open their panels), one chip section whose items the
 * subclass supplies, and reset / confirm buttons.
 */
public abstract class ScreenBaseFragment extends BaseFragment {
    /**
     * Null until onCreateView runs; refresh uses it to tell whether the views exist yet.
     */
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    protected TextView expandButton;
    protected TextView selectedView;
    private TextView cateView;
    private TextView ptView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_screen_filter, container, false);
        cateView = rootView.findViewById(R.id.tv_cate);
        ptView = rootView.findViewById(R.id.tv_pt);
        expandButton = rootView.findViewById(R.id.tv_expand);
        selectedView = rootView.findViewById(R.id.tv_selected);
        RecyclerView contentRecycler = rootView.findViewById(R.id.rv_content);
        contentRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        // Anonymous adapter that delegates to this fragment's abstract methods, so subclasses
        // supply items without writing an adapter class.
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return ScreenBaseFragment.this.onCreateViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ScreenBaseFragment.this.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return ScreenBaseFragment.this.getItemCount();
            }
        };
        contentRecycler.setAdapter(adapter);

        cateView.setOnClickListener(v -> {
            ScreenPanel panel = getScreenPanel();
            // The panel is null when the host is not a ScreenPanel; the click then does nothing.
            if (panel != null) panel.showCatePanel(true, null, true);
        });
        ptView.setOnClickListener(v -> {
            ScreenPanel panel = getScreenPanel();
            if (panel != null) panel.showPtPanel(true, true);
        });
        rootView.findViewById(R.id.tv_reset).setOnClickListener(v -> onReset());
        rootView.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            ScreenPanel panel = getScreenPanel();
            if (panel != null) panel.closeScreen();
        });
        // Subclass listeners are attached once every view field is found. refresh then fills the
        // rows and the section from the current goods words.
        initListeners();
        refresh();
        return rootView;
    }

    /**
     * Redraws the rows from the goods words and reloads the section; no-op before the view exists.
     */
    public void refresh() {
        if (adapter == null) return;
        GoodsWords words = getGoodsWords();
        // Without goods words the row texts are left as they are, but the section still reloads.
        if (words != null) {
            cateView.setText(words.cateName);
            ptView.setText(words.getManufacturerString());
        }
        refreshContent();
    }

    /**
     * 重置: the panel restores the goods words and refreshes this page.
     */
    public void onReset() {
        ScreenPanel panel = getScreenPanel();
        if (panel != null) panel.resetScreen();
    }

    /**
     * Shows the current choice of the section.
     */
    public void showSelection(String text) {
        // Requires onCreateView to have run, because selectedView is null before that.
        selectedView.setText(text);
    }

    /**
     * The inner adapter does not override getItemViewType, so viewType here is always 0.
     */
    protected abstract RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    protected abstract int getItemCount();

    /**
     * Called at the end of every refresh, after the category and manufacturer rows have been
     * redrawn.
     */
    protected abstract void refreshContent();

    /**
     * Called once per view creation, after all view fields are found and before the first refresh.
     */
    protected abstract void initListeners();
}
