/*
 * Shows a paged list of credit orders fetched from the server. Each row shows the order number,
 * payable amount and creation time, plus a pay button that opens a payment chooser for that order.
 * loadPage stamps lastLoadTime before each request. onResume reloads only when the last load began
 * more than three seconds earlier.
 */
package com.ralvotro.ytt.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.OrderPeriod;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.Arrays;

import callback.ResponseCallback;

import app.list.BaseListFragment;

import toast.ToastUtil;

public class PeriodFragment extends BaseListFragment {

    public static PeriodFragment newInstance() {
        Bundle args = new Bundle();
        PeriodFragment fragment = new PeriodFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Start time of the latest request in milliseconds. If no load has started before onResume, it
     * is still 0 and the difference is the whole clock value, so a reload follows.
     */
    private long lastLoadTime = 0;

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_base_empty,parent,false);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind((OrderPeriod) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_order_period, parent, false));
    }

    @Override
    protected void loadPage(final int page) {
        lastLoadTime = System.currentTimeMillis();
        // A 200 code hands that page's data to the list, and any other code passes null for the
        // same page. A request error reports page 0 with null and shows a toast with empty text.
        ApiRequests.getCreditOrders(page).submit(new ResponseCallback<ResponseData<PageList<OrderPeriod>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(0, null);
                ToastUtil.showMessage(getContext(),"");
            }

            @Override
            public void onSuccess(ResponseData<PageList<OrderPeriod>> response) {

                if (response.getCode() == 200){
                    onDataLoaded(page, response.getContent().getData());
                }else {
                    onDataLoaded(page, null);
                }

            }
        });


    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_order)
        TextView tvOrder;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_btn_pay)
        TextView tvBtnPay;
        @BindView(R.id.tv_time)
        TextView tvTime;

        private OrderPeriod orderPeriod;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void bind(OrderPeriod orderPeriod){

            this.orderPeriod = orderPeriod;

            tvOrder.setText(orderPeriod.getOrderNumber() + "");
            tvPrice.setText(MoneyFormatter.formatYuan(orderPeriod.getPayableAmount()));
            tvTime.setText(orderPeriod.getCreateTime());
        }

        @OnClick(R.id.tv_btn_pay)
        public void onViewClicked() {
            // Passes the order's id, number and payable amount, the value 2, and a fixed-size list
            // of three codes.
            CommonUtils.showPaymentChooser(getActivity(), 2, orderPeriod.getOrderId(), orderPeriod.getOrderNumber(), orderPeriod.getPayableAmount()
                    , Arrays.asList(new Integer[]{1, 2, 3}));
        }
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
    public void onResume() {
        super.onResume();
        // Trace: with lastLoadTime at 10000, resuming at 12500 gives 2500, so no reload happens;
        // resuming at 13001 gives 3001, so retryLoad runs. The stamp is set when a request starts,
        // not when it returns.
        if (System.currentTimeMillis() - lastLoadTime > 3000){
            retryLoad();
        }
    }
}
