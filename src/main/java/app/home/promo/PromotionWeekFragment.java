/*
 * Lists weekly promotion sections, each a titled two-column grid of goods, using the row plumbing
 * of LegacyListFragment. Each outer row is a HomeUnit. Its view holder owns an inner
 * WeekGoodsAdapter and a list that bind refills from the unit's items. Tapping a goods cell or its
 * add button opens the detail screen for that goods id.
 */
package app.home.promo;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import app.list.LegacyListFragment;

public class PromotionWeekFragment extends LegacyListFragment {


    public static PromotionWeekFragment newInstance() {
        Bundle args = new Bundle();
        PromotionWeekFragment fragment = new PromotionWeekFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initViews() {
        super.initViews();
        setBackgroundColor(Color.parseColor("#ffffff"));

    }


    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeekUnitViewHolder itemHolder = (WeekUnitViewHolder) holder;
        // Every list entry is taken to be a HomeUnit, and any other type fails this cast.
        itemHolder.bind((HomeUnit) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new WeekUnitViewHolder(getContext(), LayoutInflater.from(getContext())
                .inflate(R.layout.item_promotion_week_unit, parent, false));
    }


    class WeekUnitViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView goodsList;

        /**
         * Shared by reference with this holder's adapter, so bind can refill it and notify without
         * building a new adapter each time the row is recycled.
         */
        private List<HomeItem> items = new ArrayList<>();
        private WeekGoodsAdapter adapter;

        public WeekUnitViewHolder(Context context, View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);

            goodsList = itemView.findViewById(R.id.rv_goods);

            // Two columns laid out vertically. Nested scrolling is turned off so the outer list
            // scrolls the page instead of the grid taking the gesture.
            GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
            manager.setReverseLayout(false);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            manager.setAutoMeasureEnabled(true);
            goodsList.setLayoutManager(manager);
            goodsList.setNestedScrollingEnabled(false);

            adapter = new WeekGoodsAdapter(context, items);
            goodsList.setAdapter(adapter);
        }

        public void bind(HomeUnit model) {
            // Two fixed substrings map the unit name to fixed titles, checked in order, so a name
            // containing both gets the first title. Any other name is shown as it is.
            if (model.getName().contains("中药")) {
                titleView.setText("中药精选");
            } else if (model.getName().contains("西药")) {
                titleView.setText("西药精选");
            } else {
                titleView.setText(model.getName());
            }
            // Cleared before refilling because the holder is recycled across units. Without this,
            // a row would keep goods from the previous unit.
            items.clear();
            items.addAll(model.getItems());
            adapter.notifyDataSetChanged();
        }
    }


    class WeekGoodsAdapter extends RecyclerView.Adapter<WeekGoodsAdapter.GoodsViewHolder> {

        private List<HomeItem> items;
        private Context context;

        public WeekGoodsAdapter(Context context, List<HomeItem> items) {
            this.context = context;
            this.items = items;
        }

        @NonNull
        @Override
        public GoodsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_area_week_goods,
                    parent, false);
            return new GoodsViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull GoodsViewHolder viewHolder, int position) {
            HomeItem item = items.get(position);
            viewHolder.bind(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }


        class GoodsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            HomeItem item;

            private ImageView image;
            private TextView nameView, modelView, oldPriceView, priceView;

            public GoodsViewHolder(View itemView) {
                super(itemView);
                this.image = itemView.findViewById(R.id.iv_img);
                nameView = itemView.findViewById(R.id.tv_name);
                modelView = itemView.findViewById(R.id.tv_model);
                oldPriceView = itemView.findViewById(R.id.tv_price_0);
                priceView = itemView.findViewById(R.id.tv_price);
                // Strike-through is set once here because the paint flag stays on the view across
                // rebinds.
                oldPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                // The cell and its add button share the same onClick, so both open the detail
                // screen.
                itemView.setOnClickListener(this);
                itemView.findViewById(R.id.iv_add).setOnClickListener(this);
            }

            public void bind(HomeItem item) {
                this.item = item;
                ImageUtils.loadImageWithPlaceholder(image, item.getImg(), R.drawable.icon_default_goods,
                        R.drawable.icon_default_goods);
                nameView.setText(item.getName());
                modelView.setText(item.getSpecification());

                // A selling price that parses to zero, such as "0.00", shows a fixed status text
                // instead of prices and hides the retail price. A null or non-numeric string makes
                // parseDouble throw out of bind.
                if (Double.parseDouble(item.getSellingPrice()) == 0) {
                    priceView.setText("审核中");
                    oldPriceView.setVisibility(View.GONE);
                } else {
                    oldPriceView.setText(MoneyFormatter.formatYuanString(item.getRetailPrice()));
                    priceView.setText(MoneyFormatter.formatYuanString(item.getSellingPrice()));
                    // Set back to visible explicitly because a recycled holder may have been
                    // hidden by an earlier zero-price bind.
                    oldPriceView.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onClick(View view) {
                // Uses the item stored by the latest bind, so a recycled cell opens the goods it
                // currently shows.
                GoodsDetailActivity.start(getContext(), item.getId());
            }
        }

    }


}
