/*
 * Shows withdrawal records as a paged list grouped by month. Each page is fetched from the server
 * in loadPage, flattened so that a month string comes before that month's records, and handed to
 * onDataLoaded from the base list. The view type, view holder creation and binding all key off the
 * runtime class of each list element: CashRecd.Item rows become record cells and everything else
 * becomes a month header.
 */
package app.cashrecord;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.CashRecd;
import com.ralvotro.ytt.tools.MoneyFormatter;
import callback.ResponseCallback;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CashRecordFragment extends BaseListFragment {

    public static CashRecordFragment newInstance() {
        Bundle args = new Bundle();
        CashRecordFragment fragment = new CashRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        return LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_base_empty, container, false);
    }

    /**
     * Record items get type 1 and all other elements, in practice the month strings from
     * flattenRecords, get type 0; createViewHolder relies on exactly these two values.
     */
    @Override
    protected int getItemViewType4(int position) {
        Object item = getItem(position);
        if (item instanceof CashRecd.Item) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        String color = "#F5F5F5";
        setBackground(Color.parseColor(color));
    }

    /**
     * Dispatch goes by holder class, and each bind also checks the element type, so a mismatched
     * element leaves the row unchanged rather than throwing.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MonthHolder) {
            MonthHolder monthHolder = (MonthHolder) holder;
            monthHolder.bind(getItem(position));
        } else if (holder instanceof CashItemHolder) {
            CashItemHolder cashItemHolder = (CashItemHolder) holder;
            cashItemHolder.bind(getItem(position));
        }
    }

    /**
     * Any view type other than 1 falls through to the month layout.
     */
    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.item_cashrecd_item, parent, false);
            return new CashItemHolder(view);
        } else {
            View view = LayoutInflater
                    .from(getContext())
                    .inflate(R.layout.item_cashrecd_month, parent, false);
            return new MonthHolder(view);
        }
    }

    /**
     * The page number is final so both callbacks can report the same page back to onDataLoaded.
     */
    @Override
    protected void loadPage(final int page) {
        ApiRequests.getWithdrawalRecords(page).submit(new ResponseCallback<ResponseData<PageList<CashRecd>>>() {
            @Override
            public void onFailure(ERR err) {
                // Failures still call onDataLoaded, with null, so the base list receives a result
                // for this page.
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<CashRecd>> resp) {
                // Only code 200 counts as success; any other code is handled like a failure, with
                // the server's message shown as the toast.
                if (resp.getCode() == 200) {
                    List<CashRecd> cashRecds = resp.getContent().getData();
                    flattenRecords(page, cashRecds);
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), resp.getMessage());
                }
            }
        });
    }

    // Puts each non-empty month header in front of that month's records
    private void flattenRecords(int page, List<CashRecd> cashRecds) {
        // For example, month A with 2 records, month B with none and month C with 1 give A, r1,
        // r2, C, r3; B's header is dropped, so no empty group appears.
        List<Object> objects = new ArrayList<>();
        for (CashRecd cashRecd : cashRecds) {
            if (cashRecd.getRecordList().size() > 0) {
                objects.add(cashRecd.getCreateMonth());
                objects.addAll(cashRecd.getRecordList());
            }
        }
        onDataLoaded(page, objects);
    }

    /**
     * Header row whose bind ignores anything that is not a String.
     */
    class MonthHolder extends RecyclerView.ViewHolder {

        TextView monthView;

        public MonthHolder(View itemView) {
            super(itemView);
            this.monthView = (TextView) itemView.findViewById(R.id.tv_month);
        }

        public void bind(Object month) {
            if (month instanceof String) {
                String mon = (String) month;
                monthView.setText(mon);
            }
        }
    }

    class CashItemHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView timeView;
        TextView priceView;
        TextView stateView;

        public CashItemHolder(View itemView) {
            super(itemView);

            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
            this.priceView = (TextView) itemView.findViewById(R.id.tv_price);
            this.stateView = (TextView) itemView.findViewById(R.id.tv_state_txt);
        }

        /**
         * A null account number is replaced with an empty string on the record itself before
         * display, so the title never shows the text null.
         */
        public void bind(Object item) {
            if (item instanceof CashRecd.Item) {
                CashRecd.Item rec = (CashRecd.Item) item;
                if (rec.getAccountNumber() == null) {
                    rec.setAccountNumber("");
                }
                titleView.setText("" + rec.getAccountName() + "" + rec.getAccountNumber() + "");
                timeView.setText(rec.getCreateTime());
                priceView.setText(MoneyFormatter.formatYuan(rec.getAmount()));
                // The status code picks the state text: 0, 1 and 2 each have their own branch, and
                // any other code uses the default.
                switch (rec.getStatus()) {
                    case 0:
                        stateView.setText("");
                        break;
                    case 1:
                        stateView.setText("");
                        break;
                    case 2:
                        stateView.setText("");
                        break;
                    default:
                        stateView.setText("");
                }
            }
        }
    }
}
