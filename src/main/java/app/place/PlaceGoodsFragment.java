/*
 * Base fragment that shows a goods collection in one of two modes: a compact strip of up to four
 * thumbnails with a count, or a full vertical list. setItems copies the items and setListMode
 * switches the mode. Both then call refresh, which does nothing until the views exist. Subclasses
 * supply row binding, thumbnail loading and item clicks, and may override the info and add clicks,
 * each of which receives the row's item.
 */
package app.place;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品公共组件页面，可在缩略图与列表两种模式间切换
 */
public abstract class PlaceGoodsFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept across calls, so returning to the fragment reuses the same view
        // tree, and initViews plus the first refresh run only once.
        if (rootView == null) {
            context = getContext();
            rootView = inflater.inflate(R.layout.fragment_place_good, container, false);

            initViews();
            // This first refresh applies any items or mode set before the views existed, since
            // refresh returned early at that time.
            refresh();
        }
        return rootView;
    }

    private Context context;

    private View rootView;
    private LinearLayout minLayout;
    private ImageView photo1;
    private ImageView photo2;
    private ImageView photo3;
    private ImageView photo4;
    private TextView numText;
    private RecyclerView goodsList;
    private PlaceGoodsAdapter adapter;

    /**
     * Shared by the thumbnail strip and the list adapter, which reads its size and entries
     * directly; only setItems changes its contents.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * It starts false, so the thumbnail strip shows until setListMode(true) is called.
     */
    private boolean listMode;

    private void initViews() {
        minLayout = rootView.findViewById(R.id.ll_min);

        photo1 = rootView.findViewById(R.id.iv_img_1);
        photo2 = rootView.findViewById(R.id.iv_img_2);
        photo3 = rootView.findViewById(R.id.iv_img_3);
        photo4 = rootView.findViewById(R.id.iv_img_4);

        numText = rootView.findViewById(R.id.tv_num);

        goodsList = rootView.findViewById(R.id.rc_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        goodsList.setLayoutManager(layoutManager);
        adapter = new PlaceGoodsAdapter();
        goodsList.setAdapter(adapter);
        // Nested scrolling is turned off so the list does not take part in nested scrolling and
        // leaves scrolling to its parent.
        goodsList.setNestedScrollingEnabled(false);
    }

    public void setItems(List<Object> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        refresh();
    }

    public void setListMode(boolean listMode) {
        this.listMode = listMode;
        refresh();
    }

    /**
     * The adapter is created in initViews, so a null adapter means the views are not built yet;
     * the stored state is applied later from onCreateView.
     */
    public void refresh() {
        if (adapter == null) {
            return;
        }
        if (listMode) {
            // In list mode only the adapter is notified; the thumbnails keep their last images but
            // their container is hidden.
            adapter.notifyDataSetChanged();
            goodsList.setVisibility(View.VISIBLE);
            minLayout.setVisibility(View.GONE);
        } else {
            goodsList.setVisibility(View.GONE);

            // Each of the four slots is filled from the matching index or hidden. For example,
            // with 2 items photo1 and photo2 show items 0 and 1, photo3 and photo4 are hidden, and
            // the count reads "共2件". Items past the fourth are only counted.
            if (items.size() > 3) {
                loadImage(photo4, items.get(3));
                photo4.setVisibility(View.VISIBLE);
            } else {
                photo4.setVisibility(View.GONE);
            }

            if (items.size() > 2) {
                loadImage(photo3, items.get(2));
                photo3.setVisibility(View.VISIBLE);
            } else {
                photo3.setVisibility(View.GONE);
            }

            if (items.size() > 1) {
                loadImage(photo2, items.get(1));
                photo2.setVisibility(View.VISIBLE);
            } else {
                photo2.setVisibility(View.GONE);
            }

            if (items.size() > 0) {
                loadImage(photo1, items.get(0));
                photo1.setVisibility(View.VISIBLE);
            } else {
                photo1.setVisibility(View.GONE);
            }

            minLayout.setVisibility(View.VISIBLE);
            numText.setText("共" + items.size() + "件");
        }
    }

    /**
     * Called for each list row after the divider and the row's data are set; the holder exposes
     * all its views as public fields for this.
     */
    public abstract void bindHolder(PlaceGoodsHolder holder, Object data);
    public abstract void loadImage(ImageView iv, Object data);
    public abstract void onItemClick(Object data);

    /**
     * Empty by default, so taps on the info and add buttons do nothing unless a subclass overrides
     * these methods.
     */
    public void onInfoClick(Object data) {

    }

    public void onAddClick(Object data) {

    }

    public class PlaceGoodsAdapter extends RecyclerView.Adapter<PlaceGoodsHolder> {

        @NonNull
        @Override
        public PlaceGoodsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the context captured in onCreateView, which is set before this adapter is
            // created.
            View view = LayoutInflater.from(PlaceGoodsFragment.this.context).inflate(R.layout.item_place_goods, parent, false);
            PlaceGoodsHolder holder = new PlaceGoodsHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull PlaceGoodsHolder holder, int position) {
            holder.bind(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public class PlaceGoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public LinearLayout bcLayout;

        public ImageView icon;
        public TextView name;
        public TextView company;
        public TextView model;
        public TextView date;
        public TextView money;
        public TextView num;

        public View divider;
        public TextView produceDate;


        public TextView priceDsj;

        public View zpLayer;
        public View zpTopLayout;
        public TextView zpName;
        public TextView zpNum;
        public TextView zpPrice;

        public LinearLayout addButton;
        public LinearLayout infoButton;

        public LinearLayout zpLayoutLyout;
        public TextView ckText;


        public Object data;

        public PlaceGoodsHolder(@NonNull View itemView) {
            super(itemView);
            bcLayout = itemView.findViewById(R.id.ll_bc);

            icon = itemView.findViewById(R.id.iv_icon);
            name = itemView.findViewById(R.id.tv_name);
            company = itemView.findViewById(R.id.tv_company);
            model = itemView.findViewById(R.id.tv_model);
            date = itemView.findViewById(R.id.tv_date);
            money = itemView.findViewById(R.id.tv_money);
            num = itemView.findViewById(R.id.tv_num);
            divider = itemView.findViewById(R.id.v_div);
            produceDate = itemView.findViewById(R.id.tv_scrq);

            zpLayer = itemView.findViewById(R.id.ll_zp);
            zpTopLayout = itemView.findViewById(R.id.iv_zp_top);
            zpName = itemView.findViewById(R.id.tv_zp_name);
            zpNum = itemView.findViewById(R.id.tv_zp_num);
            zpPrice = itemView.findViewById(R.id.tv_zp_price);

            addButton = itemView.findViewById(R.id.iv_btn_add);

            infoButton = itemView.findViewById(R.id.place_info_xz);

            priceDsj = itemView.findViewById(R.id.tv_price_dsj);

            zpLayoutLyout = itemView.findViewById(R.id.ll_zp_lyout);
            ckText = itemView.findViewById(R.id.tv_ck);

            View innerLayout = itemView.findViewById(R.id.v_btn_item);
            innerLayout.setOnClickListener(this);
            infoButton.setOnClickListener(this);
            addButton.setOnClickListener(this);
        }

        public void bind(int position) {
            // Only the first row hides its divider. Visibility is set in both branches because
            // recycled holders may arrive with either state.
            if (position == 0) {
                divider.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.VISIBLE);
            }
            // Stored before bindHolder so that later clicks report the item this holder currently
            // displays.
            this.data = items.get(position);
            bindHolder(this, data);
        }

        @Override
        public void onClick(View view) {
            // Three click targets share this listener and are told apart by view id; each passes
            // the same stored item to its hook.
            switch (view.getId()) {
                case R.id.iv_btn_add:
                    onAddClick(data);
                    break;

                case R.id.place_info_xz:
                    onInfoClick(data);
                    break;

                case R.id.v_btn_item:
                    onItemClick(data);
                    break;
            }
        }
    }

}
