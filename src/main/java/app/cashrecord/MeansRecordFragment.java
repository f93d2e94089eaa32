/*
 * Lists fund records of two transaction types as a paged, refreshable list. loadPage requests
 * records filtered to types 3 and -3 and passes each page straight to onDataLoaded. Every element
 * is bound by the one holder kind, MeansHolder, which derives a title from the remark, an order
 * line, and a signed, colored amount.
 */
package app.cashrecord;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralvotro.ytt.bean.common.NewMeans;
import callback.ResponseCallback;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 表述：资金记录
 */
public class MeansRecordFragment extends BaseListFragment {

    public static MeansRecordFragment newInstance() {
        Bundle args = new Bundle();
        MeansRecordFragment fragment = new MeansRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup container) {
        // Reuses the shared empty layout and fills its hint with the no-records text.
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.layout_base_empty, container, false);
        TextView hintView = (TextView) view.findViewById(R.id.tv_hint);
        hintView.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void initViews() {
        super.initViews();
        String color = "#F5F5F5";
        setBackground(Color.parseColor(color));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The unchecked casts hold because createViewHolder makes only MeansHolder and loadPage
        // supplies only NewMeans lists.
        MeansHolder meansHolder = (MeansHolder) holder;
        meansHolder
                .bind((NewMeans) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(getContext())
                .inflate(R.layout.item_means_recharge, parent, false);
        return new MeansHolder(view);
    }

    @Override
    protected void loadPage(final int page) {

        // The request's type filter; these two values are sent with every page.
        List<Integer> types = new ArrayList<>();
        types.add(3);
        types.add(-3);

        ApiRequests.getAssetUseLog(page, types).submit(new ResponseCallback<ResponseData<PageList<NewMeans>>>() {
            @Override
            public void onFailure(ERR err) {
                // On a failed request the page still reports back, with null data.
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<NewMeans>> resp) {
                if (resp.getCode() == 200) {
                    List<NewMeans> orderArrayList = resp.getContent().getData();
                    onDataLoaded(page, orderArrayList);
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), resp.getMessage());
                }
            }
        });
    }

    /**
     * Both switches return true, enabling refresh and load-more in the base list.
     */
    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    class MeansHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;

        public MeansHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.infoView = (TextView) itemView.findViewById(R.id.tv_info);
            this.priceView = (TextView) itemView.findViewById(R.id.tv_price);
            this.timeView = (TextView) itemView.findViewById(R.id.tv_time);
        }

        public void bind(NewMeans meansObj) {

            // 设置标题
            if (!TextUtils.isEmpty(meansObj.remark)) {
                // The title is the remark before its first colon, so "Top-up:100" shows as
                // "Top-up"; a colon at index 0, or no colon, keeps the whole remark.
                int colonIndex = meansObj.remark.indexOf(":");
                if (colonIndex > 0) {
                    String subRemark = meansObj.remark.substring(0, colonIndex);
                    titleView.setText(subRemark);
                } else {
                    titleView.setText(meansObj.remark);
                }
            } else {
                // An empty or null remark clears the title, so a recycled row keeps no old text.
                titleView.setText("");
            }

            // Order numbers shorter than two characters are treated as missing and show the
            // no-order-number text.
            if (!TextUtils.isEmpty(meansObj.orderNumber) && meansObj.orderNumber.length() >= 2) {
                infoView.setText("" + meansObj.orderNumber);
            } else {
                infoView.setText("订单编号：无");
            }

            // A positive type is shown as a deduction, with a minus sign and one color; zero or
            // negative types get a plus sign and the other color, so type 3 reads as a minus and
            // -3 as a plus.
            if (meansObj.getType() > 0) {
                priceView.setText("- " + meansObj.getNumerical_value());
                priceView.setTextColor(Color.parseColor("#FF1A0E"));
            } else {
                priceView.setTextColor(Color.parseColor("#26B03F"));
                priceView.setText("+ " + meansObj.getNumerical_value());
            }
            timeView.setText(meansObj.create_time);
        }
    }
}
