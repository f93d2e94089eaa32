/*
 * Shows a paged, refreshable list of demand messages. loadPage fetches one page through
 * ApiRequests and hands the rows, an empty list or null to onDataLoaded. The base list fragment
 * calls createViewHolder and bindViewHolder to render each DemandData, and ItemViewHolder fills a
 * row and opens DemandDetailActivity when its button is clicked. Opening a row sets its in-memory
 * read flag to 1, and onResume calls notifyDataChanged so the unread dot can reflect that on
 * return.
 */
package com.ralvotro.ytt.main.page_min.msg.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.DemandData;
import com.ralvotro.ytt.main.page_min.msg.detail.DemandDetailActivity;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.list.BaseListFragment;
import toast.ToastUtil;

public class DemandMsgFragment extends BaseListFragment {

    public static DemandMsgFragment newInstance() {
        Bundle args = new Bundle();
        DemandMsgFragment fragment = new DemandMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }


    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts assume that createViewHolder produces only ItemViewHolder and that getItem
        // returns a DemandData for every position.
        ItemViewHolder h= (ItemViewHolder) holder;
        DemandData bean = (DemandData) getItem(position);
        h.bind(bean);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_demand, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;


        DemandData data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }


        public void bind(DemandData data) {
            this.data = data;
            tvTime.setText(data.getCreateTime());
            tvName.setText(data.getName());
            // Only a read value of 1 hides the unread dot; 0 or any other value shows it.
            if (data.getRead() == 1) {
                vPot.setVisibility(View.GONE);
            } else {
                vPot.setVisibility(View.VISIBLE);
            }

            tvPrice.setText(MoneyFormatter.formatYuan(data.getPrice()));
            tvCompany.setText(data.getManufacturer());
            tvModel.setText(data.getSpecification());
            // Appending an empty string turns the value into a String, so an int quantity is shown
            // as text rather than taken as a resource id by setText(int).
            tvNum.setText(data.getQuantity() + "");
            tvDate.setText(data.getExpirationTime()+"");

            // TextUtils.isEmpty is true for both null and a zero-length reply, so no reply text is
            // appended in either case.
            if (TextUtils.isEmpty(data.getReply())) {
                // getString belongs to the enclosing fragment, which this non-static holder
                // reaches through its outer instance, and it throws IllegalStateException if the
                // fragment is not attached.
                tvBtnScan.setText(getString(R.string.app_name) + "");
            } else {
                tvBtnScan.setText(getString(R.string.app_name) + "" + data.getReply());
            }
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            DemandDetailActivity.start(getContext(), data);
            // Only a read value of 0 is changed, and the change touches the same local DemandData
            // object that bind reads.
            if (data.getRead() == 0) {
                data.setRead(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding rows when the fragment resumes lets the read flag set in onViewClicked hide
        // the dot.
        notifyDataChanged();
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
        ApiRequests.getProposalMessages(page).submit(new ResponseCallback<ResponseData<PageList<DemandData>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<DemandData>> responseDataPageResult) {
                // Code 200 passes the page's data list on and code 200928 passes an empty list.
                // Any other code passes null, as onError does, so an empty result stays distinct
                // from a failed load.
                if (responseDataPageResult.getCode() == 200) {
                    onDataLoaded(page, responseDataPageResult.getContent().getData());
                } else if(responseDataPageResult.getCode() == 200928) {
                    onDataLoaded(page, new ArrayList<>());
                } else {
                    onDataLoaded(page,null);
                }
            }
        });
    }
}
