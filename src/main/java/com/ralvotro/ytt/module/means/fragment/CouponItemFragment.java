/*
 * Lists the user's coupons of one status, loaded page by page. The status travels through the
 * arguments into onCreate and is sent with each page number to the my-coupons request. Every
 * outcome calls onDataLoaded for that page, with null on failure. CouponHolder fills a coupon row,
 * hides its receive button, marks used coupons with the status image and opens the coupon's
 * details on tap.
 */
package com.ralvotro.ytt.module.means.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.module.coupon.CouponDetailsActivity;
import com.ralvotro.ytt.tools.CommonUtils;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * My coupons of one status (0 all, 1 unused, -1 used), a tab of CouponTabFragment.
 */
public class CouponItemFragment extends BaseListFragment {
    /**
     * Set from the arguments with 0 as the fallback, and also 0 if no arguments were given.
     */
    private int status;

    public static CouponItemFragment newInstance(int status) {
        Bundle args = new Bundle();
        args.putInt("status", status);
        CouponItemFragment fragment = new CouponItemFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            status = getArguments().getInt("status", 0);
        }
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    /**
     * Only pull-to-refresh is switched on here. Load-more is left to whatever the base class
     * decides.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected void loadPage(final int page) {
        ApiRequests.getMyCoupons(status, page).submit(new ResponseCallback<ResponseData<PageList<CouponItem>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "加载失败");
            }

            @Override
            public void onSuccess(ResponseData<PageList<CouponItem>> data) {
                // Code 200 delivers the page's coupons. Any other code reaches onDataLoaded with
                // null and toasts the server's message.
                if (data.getCode() == 200) {
                    onDataLoaded(page, data.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), data.getMessage());
                }
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new CouponHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_coupon_all, parent, false));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CouponHolder) holder).bind((CouponItem) getItem(position));
    }

    class CouponHolder extends RecyclerView.ViewHolder {
        TextView moneyText, cillText, nameText, dateText, infoText, receiveButton;
        ImageView statusImg;
        /**
         * Holds the coupon currently bound. The click listener reads it at click time, so one
         * listener set in the constructor follows the holder through recycling.
         */
        CouponItem item;

        CouponHolder(View itemView) {
            super(itemView);
            moneyText = itemView.findViewById(R.id.tv_money);
            cillText = itemView.findViewById(R.id.tv_cill);
            nameText = itemView.findViewById(R.id.tv_name);
            dateText = itemView.findViewById(R.id.tv_date);
            infoText = itemView.findViewById(R.id.tv_info);
            statusImg = itemView.findViewById(R.id.iv_status);
            receiveButton = itemView.findViewById(R.id.tv_btn_receive);
            // The receive button from the row layout is hidden once here, and bind never shows it
            // again.
            receiveButton.setVisibility(View.GONE);
            itemView.findViewById(R.id.coupon_lyout).setOnClickListener(v -> CouponDetailsActivity.start(getContext(), item));
        }

        void bind(CouponItem item) {
            // This must be stored before anything else so that a tap opens this row's coupon and
            // not the one the holder showed before.
            this.item = item;
            moneyText.setText(CommonUtils.formatDecimal(item.getDenomination()));
            // An empty or null title becomes an empty string, which clears text left by a
            // previously bound coupon.
            cillText.setText(TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
            nameText.setText(item.getName());
            dateText.setText("使用时间：" + item.getUseStartDate() + "至" + item.getUseEndDate());
            infoText.setText("适用范围：" + item.getDescription());
            // Both branches set the visibility, so a recycled row that showed a used coupon (-1)
            // does not keep the mark for an unused one.
            statusImg.setVisibility(item.getStatus() == -1 ? View.VISIBLE : View.GONE);
        }
    }
}
