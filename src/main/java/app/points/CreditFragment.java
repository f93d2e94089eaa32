/*
 * Lists credit usage records page by page on top of BaseListFragment, under a header that shows
 * available credit and the credit line. reloadData calls the base reload and then fetches the
 * credit summary. The summary's callback fills the two header texts and stores the repayment list.
 * loadPage fetches one page of NewMeans records and hands it, or null on failure, to onDataLoaded.
 * The header's two buttons open the usage record list and, when repayment entries exist, a
 * PeriodRepaymentDialog.
 */
package app.points;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.NewMeans;
import com.ralvotro.ytt.bean.mod_bean.CreditBean;
import com.ralvotro.ytt.bean.mod_bean.CreditList;
import com.ralvotro.ytt.dialog.PeriodRepaymentDialog;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.ui.activits.CommonListActivity;

import java.util.List;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 授信
 */
public class CreditFragment extends BaseListFragment {
    /**
     * Assigned only in createHeaderView; reloadData's success callback writes to them, so the
     * header must be built before that response arrives.
     */
    private TextView availableText, creditLineText;

    /**
     * Holds the repayment list from the last successful credit response; it is null until then,
     * and a failed request leaves the earlier value in place.
     */
    private List<CreditList> repaymentList;

    public static CreditFragment newInstance() {
        Bundle args = new Bundle();
        CreditFragment fragment = new CreditFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parentView) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parentView, false);
        return v;
    }

    @Override
    protected void reloadData() {
        super.reloadData();
        ApiRequests.getCredit().submit(new ResponseCallback<ResponseData<CreditBean>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onError(ERR err) {
                ToastUtil.showError(getContext(), "");
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSuccess(ResponseData<CreditBean> res) {
                    // Only code 200 counts as success; any other code shows the server message and
                    // leaves the header texts and repaymentList untouched.
                    if (res.getCode() == 200) {
                        availableText.setText(MoneyFormatter.normalizePrice(res.getContent().availableCredit));
                        creditLineText.setText("" + MoneyFormatter.normalizePrice(res.getContent().creditLine) + "");
                        repaymentList = res.getContent().creditRepaymentList;
                    } else {
                        ToastUtil.showError(getContext(), res.getMessage());
                    }
            }
        });
    }

    /**
     * Items come from the PageList<NewMeans> pages that loadPage passes to onDataLoaded, which
     * this cast relies on.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((CreditRecordHolder) holder).bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parentView, int viewType) {
        return new CreditRecordHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parentView, false));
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
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_credit, parentView, false);
        availableText = view.findViewById(R.id.tv_num);
        creditLineText = view.findViewById(R.id.tv_num_0);

        view.findViewById(R.id.tv_skip_1).setOnClickListener(this::onRecordClick);
        view.findViewById(R.id.tv_skip_2).setOnClickListener(this::onRepayClick);

        return view;
    }

    @Override
    protected void loadPage(final int page) {
        ApiRequests.getCreditUsage(page).submit(new ResponseCallback<ResponseData<PageList<NewMeans>>>() {
            @Override
            public void onError(ERR err) {
                // Reporting null for the page on failure keeps onDataLoaded called once per
                // request, whatever the outcome.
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

    private void onRecordClick(View v) {
            CommonListActivity.start(getContext(), 4, false);
    }

    private void onRepayClick(View v) {
        // Before the credit response arrives, or when it carried no list or an empty one, no
        // dialog opens and an info toast is shown instead.
        if (repaymentList != null && repaymentList.size() > 0) {
            new PeriodRepaymentDialog(getActivity(), repaymentList).show();
        } else {
            ToastUtil.showInfo(getContext(),"");
        }
    }

    class CreditRecordHolder extends RecyclerView.ViewHolder {
        TextView priceView, timeView, titleView, infoView;

        public CreditRecordHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        @SuppressLint("SetTextI18n")
        public void bind(NewMeans bean) {
            if (!TextUtils.isEmpty(bean.getRemark())) {
                titleView.setText(bean.getRemark());
            } else {
                titleView.setText("");
            }
            // An order number shorter than two characters, such as 7, is treated like a missing
            // one and gets the fallback text.
            if (!TextUtils.isEmpty(bean.getOrderNumber()) && bean.getOrderNumber().length() >= 2) {
                infoView.setText("" + bean.getOrderNumber());
            } else {
                infoView.setText("");
            }
            // Both branches show the same value and only the colour differs: #FF1A0E for type
            // above zero, #26B03F for zero or below, so type 1 with value 30 shows 30 in #FF1A0E.
            if (bean.getType() > 0) {
                priceView.setText("" + bean.getNumerical_value());
                priceView.setTextColor(Color.parseColor("#FF1A0E"));
            } else {
                priceView.setTextColor(Color.parseColor("#26B03F"));
                priceView.setText("" + bean.getNumerical_value());
            }
            timeView.setText(bean.getCreate_time());
        }
    }

}
