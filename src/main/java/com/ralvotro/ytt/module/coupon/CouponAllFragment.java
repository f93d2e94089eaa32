/*
 * Shows a paged coupon list with load-more, one ItemViewHolder per row. Tapping a row opens the
 * details screen, and tapping its receive button claims that single coupon. loadPage requests a
 * page and passes the items, or null on error or a non-200 code, to the base list through
 * onDataLoaded. After each successful load it scans every held item for unclaimed coupons and
 * pushes their ids to the host CouponActivity. A single claim marks the item as received and
 * redraws the list without a reload.
 */
package com.ralvotro.ytt.module.coupon;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.tools.CommonUtils;

import app.api.ApiRequests;
import app.list.BaseListFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ResponseCallback;

import toast.ToastUtil;

public class CouponAllFragment extends BaseListFragment {

    /**
     * Attaches an empty arguments bundle; the fragment reads no arguments.
     */
    public static CouponAllFragment newInstance() {
        Bundle args = new Bundle();
        CouponAllFragment fragment = new CouponAllFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Keeps only items whose receive and receiveStatus are both 0. For items (id 3: 0,0), (id 4:
     * 1,0) and (id 7: 0,0) the result is [3, 7]. An empty result is still sent, which hides the
     * bar. If the fragment is detached, getActivity returns null, instanceof is false and nothing
     * happens.
     */
    private void updateReceivableIds() {
        List<Integer> result = new ArrayList<>();
        for (CouponItem item : this.<CouponItem>getItems()) {
            if (item.getReceive() == 0 && item.getReceiveStatus() == 0) {
                result.add(item.getId());
            }
        }

        FragmentActivity activity = getActivity();
        if (activity instanceof CouponActivity) {
            ((CouponActivity) activity).updateReceiveButton(result);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        itemViewHolder.bind((CouponItem) getItem(i));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon_all, parent, false));
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * The coupon shown now; bind replaces it, so a recycled row's click acts on its current
         * coupon.
         */
        CouponItem item;
        @BindView(R.id.coupon_lyout)
        ConstraintLayout couponLyout;



        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_cill)
        TextView tvCill;
        @BindView(R.id.tv_name)
        TextView tvName;


        @BindView(R.id.tv_date)
        TextView tvDate;


        @BindView(R.id.tv_info)
        TextView tvInfo;

        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.iv_right)
        ImageView ivRight;


        @BindView(R.id.tv_btn_receive)
        TextView tvBtnReceive;

        @BindView(R.id.tv_btn_user)
        TextView tvBtnUser;

        @BindView(R.id.iv_status)
        ImageView ivStatus;

        /**
         * Listeners are attached once per holder, not on every bind, and they read the item field
         * when tapped.
         */
        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            tvBtnReceive.setOnClickListener(this);
            tvBtnUser.setOnClickListener(this);
            couponLyout.setOnClickListener(this);
        }

        public void bind(CouponItem item) {
            this.item = item;
            tvMoney.setText("" + CommonUtils.formatDecimal(item.getDenomination()));
            if (TextUtils.isEmpty(item.getTitle())) {
                tvCill.setText("");
            } else {
                tvCill.setText(item.getTitle());
            }

            tvName.setText(item.getName());

            // When start and end match, only the start value is shown. Otherwise both values are
            // parsed and formatted, and any exception falls back to the two raw strings.
            if (item.getUseEndDate().equals(item.getUseStartDate())) {
                tvDate.setText("" + item.getUseStartDate() );
            } else {
                try {
                    SimpleDateFormat sf = new SimpleDateFormat("");
                    SimpleDateFormat sf2 = new SimpleDateFormat("");
                    Date date = sf.parse(item.getUseStartDate());
                    Date date2 = sf.parse(item.getUseEndDate());
                    tvDate.setText("" + sf.format(date) + "" + sf.format(date2));
                } catch (Exception e) {
                    tvDate.setText("" + item.getUseStartDate() + "" + item.getUseEndDate());
                }
            }

            tvInfo.setText("" + item.getDescription());

            // Only a receive value of 1 shows the status icon; every other value hides it, so a
            // recycled row does not keep an earlier row's icon.
            if (item.getReceive() == 1) {
                ivStatus.setVisibility(View.VISIBLE);
            } else {
                ivStatus.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Branches on the view id; the row area opens details and the receive button claims
            // the coupon.
            if (id == R.id.coupon_lyout) {
                CouponDetailsActivity.start(getContext(),item);
            }else if (id == R.id.tv_btn_receive) {
                receiveCoupon(item);
            }
        }
    }

    @Override
    protected void loadPage(int page) {
        ApiRequests.getCouponHomePage(page)
                .submit(new ResponseCallback<ResponseData<PageList<CouponItem>>>() {
                    @Override
                    public void onError(ERR err) {
                        onDataLoaded(page, null);
                        ToastUtil.show(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<PageList<CouponItem>> data) {
                        if (data.getCode() == 200) {
                            onDataLoaded(page, data.getContent().getData());
                            // Runs after onDataLoaded so the scan includes the page just added.
                            updateReceivableIds();
                        } else {
                            onDataLoaded(page, null);
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the id as a string. On code 200 the item is changed in place to receive = 1 and the
     * list is redrawn, so the row's status icon appears.
     */
    public void receiveCoupon(CouponItem item) {
        ApiRequests.claimCoupon(item.getId() + "")
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        if (data.getCode() == 200) {
                            item.setReceive(1);
                            notifyDataChanged();

                            ToastUtil.show(getContext(), "");
                        } else {
                            ToastUtil.show(getContext(), data.getMessage());
                        }
                    }
                });
    }
}
