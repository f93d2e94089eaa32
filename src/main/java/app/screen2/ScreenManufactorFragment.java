/*
 * Shows a vertical list of manufacturer names inside a screening panel and lets the user pick one
 * as a filter. The view is inflated once and kept. Every onResume asks the API for manufacturers
 * matching the shared GoodsWords and replaces the list. The adapter marks the row whose name
 * equals the current GoodsWords manufacturer. Tapping a row moves the mark, writes the trimmed
 * name back into GoodsWords, refreshes the panel and calls showPtPanel(false, true) on it. The
 * back arrow makes the same panel call without changing the selection.
 */
package app.screen2;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import panel.ScreenPanel;
import toast.ToastUtil;
import screen.BaseFragment;

public class ScreenManufactorFragment extends BaseFragment {
    /**
     * Kept across onCreateView calls so the layout and its listeners are set up only once.
     */
    private View rootView;

    private void setupContentList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);

        contentRecycler.setLayoutManager(manager);
        // The adapter keeps its own copy of the rows, filled through setItems.
        adapter = new ManufactorAdapter(getContext());
        contentRecycler.setAdapter(adapter);
    }

    private void bindListeners() {
        rootView.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getScreenPanel may return null, in which case the back tap does nothing.
                ScreenPanel panel = getScreenPanel();
                if(panel != null) {
                    panel.showPtPanel(false, true);
                }
            }
        });
    }

    private void findViews() {
        titleRecycler = rootView.findViewById(R.id.rv_title);
        contentRecycler = rootView.findViewById(R.id.rv_content);
        // The content list can only be configured once its RecyclerView has been found.
        setupContentList();
    }

    public static ScreenManufactorFragment newInstance() {
        return new ScreenManufactorFragment();
    }

    private void loadManufactors() {
        GoodsWords words = getGoodsWords();
        // Without the shared search words there is nothing to query, so no request is made and the
        // list keeps its current rows.
        if (words == null) {
            return;
        }

        ApiRequests.searchManufacturers(words).submit(new ResponseCallback<ResponseData<List<String>>>() {
            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Only code 200 replaces the rows. Any other code leaves the list untouched and
                // shows the server's message instead.
                if (200 == data.getCode()) {
                    // The fragment's list is cleared and refilled to mirror the latest response;
                    // setItems then copies it into the adapter's own list.
                    items.clear();
                    items.addAll(data.getContent());
                    adapter.setItems(items);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates, finds views and binds listeners on the first call only; later calls return the
        // same root.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.fragment_screen_manufactor, container, false);
            findViews();
            bindListeners();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list follows any change made to the shared search words
        // while the fragment was hidden.
        loadManufactors();
    }

    public void onReload() {
    }

    //==============================================================================================
    private RecyclerView titleRecycler;
    private RecyclerView contentRecycler;
    private ManufactorAdapter adapter;
    private List<String> items = new ArrayList<>();
    private int selectedIndex = 0;

    class ManufactorAdapter extends RecyclerView.Adapter<ManufactorAdapter.ManufactorViewHolder> {
        private List<String> items = new ArrayList<>();
        private Context context;
        /**
         * The holder checked most recently. onClick unchecks it before marking the tapped row, and
         * setChecked(true) replaces it.
         */
        private ManufactorAdapter.ManufactorViewHolder selectedHolder;

        // 构造器
        public ManufactorAdapter(Context context) {
            this.context = context;
        }

        @Override
        public void onBindViewHolder(@NonNull ManufactorViewHolder holder, int position) {
            holder.bindData(position);
        }

        @NonNull
        @Override
        public ManufactorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(context).inflate(R.layout.item_screen_company, parent, false);
            return new ManufactorViewHolder(root);
        }

        /**
         * A null list just empties the adapter. The input is copied, so later changes to the
         * caller's list do not show until setItems is called again.
         */
        public void setItems(List<String> items) {
            this.items.clear();
            if (null != items) {
                this.items.addAll(items);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class ManufactorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private String manufacturer;
            private ImageView checkIcon;
            private TextView nameView;

            public ManufactorViewHolder(@NonNull View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(R.id.iv_choice);
                nameView = itemView.findViewById(R.id.tv_name);
                itemView.setOnClickListener(this);
            }

            public void setChecked(boolean checked) {
                if(checked) {
                    // The holder that becomes checked is remembered so the next click can clear
                    // it.
                    selectedHolder = this; // 保存当前
                    checkIcon.setVisibility(View.VISIBLE);
                    nameView.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    checkIcon.setVisibility(View.GONE);
                    nameView.setTextColor(Color.parseColor("#454545"));
                }
            }

            public void bindData(int position) {
                this.manufacturer = items.get(position);
                // Whitespace is trimmed only for display; the comparison below uses the name as
                // received.
                nameView.setText(("" + manufacturer).trim());

                // Holders are recycled, so the checked state is recomputed on every bind from the
                // current GoodsWords value rather than kept in the holder.
                GoodsWords words = getGoodsWords();
                if (words == null) {
                    setChecked(false);
                } else {
                    setChecked(manufacturer.equals(words.getManufacturerString()));
                }
            }

            @Override
            public void onClick(View view) {

                // 清除上次状态
                if(selectedHolder != null) {
                    selectedHolder.setChecked(false);
                }

                // 设置新的选择状态
                setChecked(true);

                GoodsWords words = getGoodsWords();
                if (words != null) {
                    // The name is trimmed before it is stored as the filter.
                    words.setManufacturer(manufacturer.trim());
                }

                // 接着执行完成操作
                ScreenPanel panel = getScreenPanel();
                // With a panel, results are refreshed before the panel call runs. Without one, the
                // choice is only stored in GoodsWords.
                if(panel != null) {
                    panel.refreshScreen();
                    panel.showPtPanel(false, true);
                }
            }
        }
    }
}
