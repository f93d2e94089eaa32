/*
 * Shows a clinic home screen as a vertical list of product units, each a titled three-column grid
 * of goods. loadPage requests the clinic ads map, picks four known keys in a fixed order, and
 * keeps only units that exist and have items. It hands the resulting list to onDataLoaded from
 * BaseListFragment. The base list then calls createViewHolder and bindViewHolder, where
 * UnitViewHolder copies a unit's items into its own grid adapter. Pull-to-refresh is turned off
 * while load-more stays on.
 */
package app.clinic.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.bean.common.HomeUnit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.api.ApiRequests;
import app.category.HomeGoodsAdapter;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

public class ClinicHomeFragment extends BaseListFragment {

    /**
     * Factory that attaches an empty arguments Bundle; nothing is read from it in this class.
     */
    public static ClinicHomeFragment newInstance() {
        Bundle args = new Bundle();

        ClinicHomeFragment fragment = new ClinicHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView tvHint = view.findViewById(R.id.tv_hint);
        tvHint.setText("暂无相关商品~");
        return view;
    }

    @Override
    protected int getBackgroundColor() {
        return getResources().getColor(R.color.bg_color_2);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Both casts hold because createViewHolder only builds UnitViewHolder rows and loadPage
        // only hands HomeUnit items to onDataLoaded.
        final UnitViewHolder viewHolder = (UnitViewHolder) holder;
        final HomeUnit unit = (HomeUnit) getItem(position);
        viewHolder.bindUnit(unit);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {

        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext()).inflate(R.layout.item_area_clinic_unit, parent, false));
    }

    @Override
    protected void loadPage(int page) {
        // The page number is not sent with the request, so every page issues the same call; page
        // is only echoed back to onDataLoaded.
        ApiRequests.getClinicAds().submit(new ResponseCallback<ResponseData<LinkedHashMap<String, HomeUnit>>>() {
            @Override
            public void onError(ERR err) {
                // A null list is handed back on both failure paths, whereas a success with no
                // usable units hands back an empty list.
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<LinkedHashMap<String, HomeUnit>> pageResponseData) {
                if (pageResponseData.getCode() == 200) {
                    // Units are appended in this fixed order whatever order the map holds. A key
                    // that is absent, or maps to a unit with no items, is skipped. For example, a
                    // response with only clinicHotSale and an empty clinicRecommend yields a
                    // one-element list.
                    List<HomeUnit> list = new ArrayList<>();

                    HomeUnit clinicCarefullyChosen = pageResponseData.getContent().get("clinicCarefullyChosen"); // 精选商品
                    if (clinicCarefullyChosen != null && clinicCarefullyChosen.getItems().size() > 0) {
                        // The name overwritten here is what bindUnit later shows in the title
                        // view, so the name sent by the server never reaches the screen.
                        clinicCarefullyChosen.setName("");
                        list.add(clinicCarefullyChosen);
                    }

                    HomeUnit clinicNewArrivals = pageResponseData.getContent().get("clinicNewArrivals"); // 新品推荐
                    if (clinicNewArrivals != null && clinicNewArrivals.getItems().size() > 0) {
                        clinicNewArrivals.setName("");
                        list.add(clinicNewArrivals);
                    }

                    HomeUnit clinicHotSale = pageResponseData.getContent().get("clinicHotSale"); // 热卖产品
                    if (clinicHotSale != null && clinicHotSale.getItems().size() > 0) {
                        clinicHotSale.setName("");
                        list.add(clinicHotSale);
                    }

                    HomeUnit clinicRecommend = pageResponseData.getContent().get("clinicRecommend");
                    if (clinicRecommend != null && clinicRecommend.getItems().size() > 0) {
                        clinicRecommend.setName("");
                        list.add(clinicRecommend);
                    }

                    onDataLoaded(page, list);
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), pageResponseData.getMessage());
                }
            }

        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Inner class, so it can call the fragment's getContext(); it owns one nested grid and the
     * item list that grid's adapter was built with.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private RecyclerView goodsView;
        private HomeGoodsAdapter goodsAdapter;
        private List<HomeItem> items = new ArrayList<>();

        public UnitViewHolder(Context context, View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.tv_title);
            goodsView = itemView.findViewById(R.id.rv_goods);
            // Three columns, laid out top to bottom. Auto-measure lets the nested grid take the
            // height of its contents, and disabling nested scrolling leaves scrolling to the outer
            // list.
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
            layoutManager.setReverseLayout(false);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            layoutManager.setAutoMeasureEnabled(true);
            goodsView.setLayoutManager(layoutManager);
            goodsView.setNestedScrollingEnabled(false);

            goodsAdapter = new HomeGoodsAdapter(context, items);
            goodsView.setAdapter(goodsAdapter);
        }

        public void bindUnit(HomeUnit unit) {
            titleView.setText(unit.getName());
            // The list object given to HomeGoodsAdapter at construction is cleared and refilled in
            // place rather than replaced. notifyDataSetChanged then redraws the grid, so a
            // recycled holder drops the previous unit's goods.
            items.clear();
            items.addAll(unit.getItems());
            goodsAdapter.notifyDataSetChanged();
        }
    }
}
