/*
 * Dialog, using the dialog_common_down style, that lists repayment installments, one row per
 * CreditList entry showing its date and formatted amount. The inner adapter shares the list and
 * the activity passed to the constructor; it inflates rows with that activity and binds each row's
 * views through ButterKnife. The close icon and the OK button both just dismiss the dialog.
 */
package com.ralvotro.ytt.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.mod_bean.CreditList;
import com.ralvotro.ytt.tools.MoneyFormatter;

import base.BaseDialog;

import java.util.List;

/**
 * 尾款账期
 *
 */
public class PeriodRepaymentDialog extends BaseDialog implements View.OnClickListener {
    private CouponAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * The adapter reads this list on every count and bind without copying it, so it must be
     * non-null while the list is shown.
     */
    private List<CreditList> creditList;
    private Activity activity;

    public PeriodRepaymentDialog(Activity activity, List<CreditList> list) {
        super(activity, R.style.dialog_common_down);
        this.activity = activity;
        this.creditList = list;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_layout_period;
    }

    /**
     * Builds a vertical list whose adapter reads creditList directly.
     */
    @Override
    protected void initViews() {
        findViewById(R.id.iv_btn_close).setOnClickListener(this);
        findViewById(R.id.tv_btn_ok).setOnClickListener(this);
        recyclerView = findViewById(R.id.rv_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new CouponAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Both controls only dismiss the dialog; no result is passed back.
        if (i == R.id.iv_btn_close || i == R.id.tv_btn_ok) {
            this.dismiss();
        }
    }


    class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHolder> {

        @Override
        public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new CouponViewHolder(LayoutInflater.from(activity)
                    .inflate(R.layout.item_dialog_period, parent, false));
        }

        @Override
        public void onBindViewHolder(CouponViewHolder holder, int position) {
            // Each row position maps straight to the same index in creditList.
            holder.bind(creditList.get(position));
        }

        @Override
        public int getItemCount() {
            return creditList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tv_time)
            TextView tvTime;
            @BindView(R.id.tv_price)
            TextView tvPrice;

            CreditList credit;

            /**
             * Keeps the item in credit, shows its date through string concatenation and shows its
             * amount through MoneyFormatter.
             */
            public void bind(CreditList item) {
                this.credit = item;
                tvTime.setText(credit.repaymentDate + "");
                tvPrice.setText(MoneyFormatter.formatYuanString(credit.repaymentAmount));
            }

            public CouponViewHolder(View itemView) {
                super(itemView);
                // Fills tvTime and tvPrice from the item view through ButterKnife, and bind relies
                // on these being set.
                ButterKnife.bind(this, itemView);
            }
        }

        @OnClick(R.id.tv_btn_receive)
        public void onViewClicked() {
        }
    }
}
