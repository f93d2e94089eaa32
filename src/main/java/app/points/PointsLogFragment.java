/*
 * Shows a points total and its use log as a paged list on top of BaseListFragment. There is no
 * reloadData override, so loadPage does both jobs. Each successful page response rewrites the
 * header total and passes that page's log items to onDataLoaded, while a failure passes null and
 * shows a toast. LogHolder turns each Means.LogItem into a row of remark, order number, signed
 * amount and time.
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
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.Means;
import com.ralvotro.ytt.tools.MoneyFormatter;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 高值积分
 */
public class PointsLogFragment extends BaseListFragment {
    /**
     * Set in createHeaderView and rewritten on every successful page, not only the first, so it
     * shows the total from the latest response.
     */
    private TextView pointsText;

    public static PointsLogFragment newInstance() {
        Bundle args = new Bundle();
        PointsLogFragment fragment = new PointsLogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View createContentView(ViewGroup parentView) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parentView, false);
        ((TextView) v.findViewById(R.id.tv_hint)).setText("暂无相关记录~");
        return v;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((LogHolder) holder).bind((Means.LogItem) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parentView, int viewType) {
        return new LogHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_means_recharge, parentView, false));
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
        pointsText = view.findViewById(R.id.tv_num);
        ImageView img = view.findViewById(R.id.iv_img);
        TextView titleText = view.findViewById(R.id.tv_title);
        img.setImageResource(R.drawable.icon_means_top_img_4);
        titleText.setText("");
        // view_means_top_recharge is the same header layout RechargeFragment uses; here the icon
        // is swapped and tv_unit is hidden.
        view.findViewById(R.id.tv_unit).setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void loadPage(final int page) {

        ApiRequests.getHighQualityPoints(page).submit(new ResponseCallback<ResponseData<Means>>() {
            @Override
            public void onError(ERR err) {
                // On failure the page is still reported to onDataLoaded, with null, and the header
                // total keeps its last value.
                onDataLoaded(page, null);
                ToastUtil.showError(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<Means> res) {
                if (res.getCode() == 200) {
                    // formatPrice is used here, while the balance and credit screens use
                    // normalizePrice for their header numbers.
                    pointsText.setText(MoneyFormatter.formatPrice(res.getContent().getPoints()));
                    onDataLoaded(page, res.getContent().getUseLogs());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.showError(getContext(), res.getMessage());
                }
            }
        });
    }

    class LogHolder extends RecyclerView.ViewHolder {
        TextView priceView, timeView, titleView, infoView;

        public LogHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
        }

        public void bind(Means.LogItem bean) {
            if (!TextUtils.isEmpty(bean.getRemark())) {
                titleView.setText(bean.getRemark());
            } else {
                titleView.setText("");
            }
            // Order numbers shorter than two characters, for example 9, count as absent and show
            // 订单编号：无 instead.
            if (!TextUtils.isEmpty(bean.getOrderNumber()) && bean.getOrderNumber().length() >= 2) {
                infoView.setText("" + bean.getOrderNumber());
            } else {
                infoView.setText("订单编号：无");
            }
            // The sign follows type: above zero gives a minus and #FF1A0E, zero or below a plus
            // and #26B03F, so type 2 with value 50 shows - 50 and type 0 with value 50 shows + 50.
            if (bean.getType() > 0) {
                priceView.setText("- " + bean.getNumericalValue());
                priceView.setTextColor(Color.parseColor("#FF1A0E"));
            } else {
                priceView.setTextColor(Color.parseColor("#26B03F"));
                priceView.setText("+ " + bean.getNumericalValue());
            }
            timeView.setText(bean.getCreateTime());
        }
    }

}
