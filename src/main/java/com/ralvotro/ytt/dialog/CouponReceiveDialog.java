/*
 * Shows a list of coupons in a RecyclerView and lets the user claim them one at a time or all at
 * once. The dialog, adapter and holders share the coupons list passed to the constructor and
 * change its items in place: a successful claim sets receive to 1 and status to 0, then the
 * affected rows are rebound and updateBadge recounts the unclaimed ones. The badge is the dialog's
 * receive-all button, whose text carries the count of coupons still at receive 0.
 */
package com.ralvotro.ytt.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.CouponItem;

import base.BaseDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import callback.ResponseCallback;

import toast.ToastUtil;

import app.api.ApiRequests;

public class CouponReceiveDialog extends BaseDialog implements View.OnClickListener {
    /**
     * The list is stored as given and the adapter reads it directly, so its items hold the only
     * claim state.
     */
    public CouponReceiveDialog(Activity activity, List<CouponItem> coupons) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.coupons = coupons;
    }

    private Activity activity;
    private List<CouponItem> coupons;
    private RecyclerView recyclerView;
    private CouponAdapter adapter;
    private TextView badgeView;

    /**
     * updateBadge reads badgeView, which initView assigns, so this relies on initView having run
     * first.
     */
    @Override
    protected void onInit() {
        updateBadge();
    }

    @Override
    protected void initView() {
        // The receive-all button doubles as the badge: updateBadge sets its text and hides it when
        // nothing is left to claim.
        badgeView = findViewById(R.id.tv_btn_receive);
        badgeView.setOnClickListener(this);
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_coupon);
        // A vertical list; the adapter takes no arguments because it reads the dialog's fields.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);

    }

    /***
     * 更新
     * */
    public void updateBadge() {
        // Counts items with receive 0: for receive values 0, 1, 0 the count is 2 and the button
        // shows it, while a count of 0, an empty list or a null list hides the button.
        if (coupons != null && coupons.size() > 0) {
            int n = 0;
            for (CouponItem item : coupons) {
                if (item.getReceive() == 0) {
                    n++;
                }
            }
            if (n > 0) {
                badgeView.setVisibility(View.VISIBLE);
                badgeView.setText("" + n + "");
            } else {
                badgeView.setVisibility(View.GONE);
            }
        } else {
            badgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_close:
                this.dismiss();
                break;
            case R.id.tv_btn_receive:
                // Collects the ids of items still at receive 0, so coupons already claimed are not
                // sent again.
                List<Integer> ids = new ArrayList<>();
                for (CouponItem item : coupons) {
                    if (item.getReceive() != 0) continue;
                    ids.add(item.getId());
                }
                ApiRequests.claimCoupons(ids)
                        .submit(new ResponseCallback<ResponseData<String>>() {
                            @Override
                            public void onFailure(ERR err) {
                                ToastUtil.show(activity, "");
                            }

                            @Override
                            public void onSuccess(ResponseData<String> data) {
                                // On code 200 every item still at receive 0 is marked claimed
                                // locally, the whole list is rebound and the badge recounted;
                                // other codes change no item and show the server message.
                                if (data.getCode() == 200) {
                                    ToastUtil.show(activity, "");
                                    for (CouponItem item : coupons) {
                                        if (item.getReceive() == 0) {
                                            item.setStatus(0);
                                            item.setReceive(1);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    updateBadge();
                                } else {
                                    ToastUtil.show(activity, data.getMessage());
                                }
                            }
                        });

                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_coupon_receive;
    }

    /**
     * As an inner class it reads the dialog's coupons and activity directly; getItemCount and
     * onBindViewHolder use the same list the claim handlers change.
     */
    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public void onBindViewHolder(CouponViewHolder holder,
                                     int position) {
            holder.bind(coupons.get(position));
        }

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
            // Rows are inflated against the parent with attachToRoot false because RecyclerView
            // adds them itself.
            return new CouponViewHolder(
                    LayoutInflater.from(activity).inflate(R.layout.item_dialog_coupon, parent, false));
        }

        @Override
        public int getItemCount() {
            return coupons.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * The coupon this holder currently shows; bind replaces it when the row is reused for
             * another position.
             */
            CouponItem coupon;
            @BindView(R.id.iv_left)
            ImageView ivLeft;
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
            @BindView(R.id.iv_status)
            ImageView ivStatus;
            @BindView(R.id.tv_btn_receive)
            TextView tvBtnReceive;

            public CouponViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Only the row's receive button reacts to clicks.
                tvBtnReceive.setOnClickListener(this);
            }

            /**
             * If the holder still shows the claimed coupon (same id), its views are updated in
             * place; if it has been rebound to another coupon, the item's flags are set and the
             * whole adapter rebinds so the item's own row updates. Either way the badge is
             * recounted.
             */
            private void markReceived(CouponItem item) {
                if (item.getId() == coupon.getId()) {
                    ivLeft.setImageResource(R.drawable.icon_dialog_coupon_item_left_1);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                    item.setStatus(0);
                    item.setReceive(1);
                } else {
                    item.setStatus(0);
                    item.setReceive(1);
                    adapter.notifyDataSetChanged();
                }
                updateBadge();
            }

            public void bind(CouponItem item) {
                coupon = item;
                // receive 1 shows the claimed stamp and hides the button; any other value shows
                // the button instead.
                if (item.getReceive() == 1) {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left);
                    tvBtnReceive.setVisibility(View.GONE);
                    ivStatus.setVisibility(View.VISIBLE);
                } else {
                    ivLeft.setBackgroundResource(R.drawable.icon_menu_coupon_bg_left_un);
                    tvBtnReceive.setVisibility(View.VISIBLE);
                    ivStatus.setVisibility(View.GONE);
                }
                tvMoney.setText("" + item.getDenomination());
                // A use condition below 0.01 counts as no threshold, so 0 leaves the label empty
                // while 50 fills it.
                if (item.getUseCondition() < 0.01) {
                    tvCill.setText("");
                } else {
                    tvCill.setText("" + item.getUseCondition() + "");
                }
                tvName.setText(item.getName());
                // Equal start and end dates show one date; otherwise both are parsed and
                // reformatted, and if parsing throws the raw strings are shown instead.
                if (item.getUseEndDate().equals(item.getUseStartDate())) {
                    tvDate.setText("" + item.getUseStartDate());
                } else {
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("");
                        SimpleDateFormat sdfHint = new SimpleDateFormat("");
                        Date dateFrom = sdf.parse(item.getUseStartDate());
                        Date dateTo = sdf.parse(item.getUseEndDate());
                        tvDate.setText(
                                "" + sdfHint.format(dateFrom) + "" + sdfHint.format(dateTo)
                        );
                    } catch (Exception e) {
                        tvDate.setText("" + item.getUseStartDate() + "" + item.getUseEndDate());
                    }
                }
                tvInfo.setText("" + item.getDescription());
            }

            @Override
            public void onClick(View v) {
                // A coupon whose status is 1 is ignored, so clicks on it send no request.
                if (coupon.getStatus() == 1) return;
                // The clicked coupon is captured because the holder may be rebound to another
                // coupon before the response arrives; markReceived compares ids to handle that
                // case.
                CouponItem selected = coupon;
                ApiRequests.claimCoupon("" + selected.getId())
                        .submit(new ResponseCallback<ResponseData<String>>() {
                            @Override
                            public void onFailure(ERR err) {
                                // Failure and non-200 codes reset status to 0 without touching
                                // receive, so the row stays claimable.
                                selected.setStatus(0);
                                ToastUtil.show(activity, "");
                            }

                            @Override
                            public void onSuccess(ResponseData<String> data) {
                                if (data.getCode() == 200) {
                                    markReceived(selected);
                                } else {
                                    selected.setStatus(0);
                                    ToastUtil.show(activity, data.getMessage());
                                }
                            }
                        });
            }
        }
    }
}
