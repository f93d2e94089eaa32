/*
 * Shows the account balance with cash-out, recharge and record buttons above a paged list of asset
 * log entries, on top of BaseListFragment. reloadData calls the base reload, then reads the
 * balance from UserCache into both the balance field and the header text. onCashClick passes that
 * field on to CashActivity. loadPage requests one page of logs filtered by a type list and hands
 * the NewMeans items, or null on failure, to onDataLoaded. RechargeHolder renders each item as a
 * signed amount row.
 */
package app.points;

import android.graphics.Color;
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
import com.ralvotro.ytt.bean.common.NewMeans;
import com.ralvotro.ytt.main.page_min.recharge.RechargeActivity;
import com.ralvotro.ytt.module.means.other.CashActivity;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.ui.activits.CommonListActivity;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;
import app.update2.UserCache;

/**
 * 余额
 */
public class RechargeFragment extends BaseListFragment {
    /**
     * -1 marks a balance not yet read from UserCache; onCashClick ignores taps while it holds that
     * value, but a real balance of 0 passes the check.
     */
    private double balance = -1;
    /**
     * Assigned in createHeaderView and written by reloadData, which therefore needs the header
     * built first.
     */
    private TextView blanceText;

    public static RechargeFragment newInstance() {
        Bundle args = new Bundle();
        RechargeFragment fragment = new RechargeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parentView) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parentView, false);
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        // With no assets in the cached user, balance and the header keep their previous values, so
        // balance stays -1 if it was never set.
        if (UserCache.getUser().assets != null) {
            // Double.parseDouble throws NumberFormatException for a non-numeric string and
            // NullPointerException for null, so assets.balance must hold a number such as 12.5.
            balance = Double.parseDouble(UserCache.getUser().assets.balance);
            blanceText.setText(MoneyFormatter.normalizePrice(UserCache.getUser().assets.balance));
        }
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RechargeHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parentView, int viewType) {
        return new RechargeHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parentView, false));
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
    protected View createHeaderView(ViewGroup parentView) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parentView, false);
        blanceText = view.findViewById(R.id.tv_num);
        ImageView img = view.findViewById(R.id.iv_img);
        TextView titleText = view.findViewById(R.id.tv_title);
        img.setImageResource(R.drawable.icon_means_top_img_1);
        titleText.setText("");
        TextView btn_left = view.findViewById(R.id.tv_btn_left);
        TextView btn_right = view.findViewById(R.id.tv_btn_right);
        btn_left.setText("");
        btn_left.setVisibility(View.VISIBLE);
        btn_left.setOnClickListener(this::onCashClick);
        TextView btn_cz = view.findViewById(R.id.tv_btn_cz);
        btn_cz.setVisibility(View.VISIBLE);
        // Only the recharge button goes through DebouncedClickListener; the cash-out and record
        // buttons use plain method references.
        btn_cz.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                RechargeActivity.start(getContext());
            }
        });
        btn_right.setText("查看提现记录");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this::onRecordClick);
        return view;
    }

    @Override
    protected void loadPage(final int page) {
        //要查询的记录类型
        List<Integer> logTypeList = new ArrayList<>();
        // Log types 2 and -2 are requested together, and the list is rebuilt on every page call.
        logTypeList.add(2);
        logTypeList.add(-2);
        ApiRequests.getAssetUseLog(page, logTypeList).submit(new ResponseCallback<ResponseData<PageList<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.showError(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<NewMeans>> res) {
                if (res.getCode() == 200) {
                    onDataLoaded(page, res.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.showError(getContext(), res.getMessage());
                }
            }
        });
    }

    private void onCashClick(View v) {
        // Example: before reloadData finds assets, balance is -1 and the tap does nothing; after a
        // cached balance of 0.00, balance is 0 and CashActivity opens with 0.0.
        if (balance > -1) {
            CashActivity.start(getContext(), balance);
        }
    }

    private void onRecordClick(View v) {
        CommonListActivity.start(getContext(), 3, true);
    }

    class RechargeHolder extends RecyclerView.ViewHolder {
        TextView priceView, timeView, titleView, infoView;

        public RechargeHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans bean) {
            if (!TextUtils.isEmpty(bean.getRemark())) {
                titleView.setText(bean.getRemark());
            } else {
                titleView.setText("");
            }
            // Order numbers shorter than two characters count as missing and get the 订单编号：无 text.
            if (!TextUtils.isEmpty(bean.getOrderNumber()) && bean.getOrderNumber().length() >= 2) {
                infoView.setText("" + bean.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }
            // type above zero shows "- value" in #FF1A0E, and zero or below shows "+ value" in
            // #26B03F, so type -2 with value 100 shows + 100.
            if (bean.getType() > 0) {
                priceView.setText("- " + bean.getNumerical_value());
                priceView.setTextColor(Color.parseColor("#FF1A0E"));
            } else {
                priceView.setTextColor(Color.parseColor("#26B03F"));
                priceView.setText("+ " + bean.getNumerical_value());
            }
            timeView.setText(bean.getCreate_time());
        }
    }
}
