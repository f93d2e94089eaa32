/*
 * Lists the user's paid orders of one package type page by page, the type being fixed when the
 * fragment is built. newInstance stores the type in the arguments, onCreate reads it back, and
 * loadPage sends it with the page number to the recharge-package order request. Every response
 * path ends in onDataLoaded for that page, passing the order list on code 200 and null otherwise,
 * with a toast on failure. OrderHolder shows each order and picks the row title from the same
 * type.
 */
package com.ralvotro.ytt.module.increment.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.OrderItem;
import com.ralvotro.ytt.tools.MoneyFormatter;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * Orders of deposit packages (1000) or coupon packs (1001), a tab of IncrementOrderActivity.
 */
public class IncrementOrderFragment extends BaseListFragment {
    /**
     * Read from the arguments in onCreate with 1000 as the fallback. It stays 0 if no arguments
     * were set, which bind treats like 1000, since only 1001 picks the coupon-pack title.
     */
    private int type;

    /**
     * The type goes through the arguments Bundle rather than a field, so it survives the fragment
     * being recreated by the system.
     */
    public static IncrementOrderFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        IncrementOrderFragment fragment = new IncrementOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type", 1000);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void loadPage(final int page) {
        // page is final so both callbacks can report which page the answer belongs to.
        ApiRequests.getRechargePackageOrders(type, page).submit(new ResponseCallback<ResponseData<PageList<OrderItem>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "加载失败");
            }

            @Override
            public void onSuccess(ResponseData<PageList<OrderItem>> res) {
                // A delivered response can still fail. Any code other than 200 is handled like a
                // network error, but it shows the server's message instead of the fixed one.
                if (res.getCode() == 200) {
                    onDataLoaded(page, res.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), res.getMessage());
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new OrderHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parent, false));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((OrderHolder) holder).bind((OrderItem) getItem(position));
    }

    class OrderHolder extends RecyclerView.ViewHolder {
        TextView titleView, infoView, priceView, timeView;

        OrderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        void bind(OrderItem item) {
            // Uses the fragment's type, not anything in the order, so every row of one tab has the
            // same title.
            titleView.setText(type == 1001 ? "优惠券包" : "存入额度");
            infoView.setText("订单编号：" + item.getOrderNumber());
            priceView.setText(MoneyFormatter.formatYuan(item.getPayableAmount()));
            timeView.setText(item.getCreateTime());
        }
    }
}
