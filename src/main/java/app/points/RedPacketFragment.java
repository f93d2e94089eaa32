/*
 * Shows a paged list of red-packet records, with a header above it that holds the total red-packet
 * balance and a button to open the usage records. The base list class drives it: reloadData
 * refreshes the balance, and loadPage fetches one page and reports the result through
 * onDataLoaded. createViewHolder and bindViewHolder render each RedPacketBean. createHeaderView
 * must run before a balance response arrives, because that response writes into the header's
 * priceView.
 */
package app.points;

import android.graphics.Color;
import android.os.Bundle;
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
import com.ralvotro.ytt.bean.mod_bean.RedPacketBean;
import com.ralvotro.ytt.bean.user_bean.AssetsBean;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.ui.activits.CommonListActivity;

import app.api.ApiRequests;

import app.list.BaseListFragment;

import callback.ResponseCallback;

import toast.ToastUtil;

public class RedPacketFragment extends BaseListFragment {

    /**
     * Header button click handler, attached in createHeaderView; it opens CommonListActivity with
     * the arguments 5 and true.
     */
    private void openUsageRecords(View v) {
        CommonListActivity.start(getContext(), 5, true);
    }

    /**
     * The Bundle is empty, so the fragment needs no arguments.
     */
    public static RedPacketFragment newInstance() {
        Bundle args = new Bundle();
        RedPacketFragment fragment = new RedPacketFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        // Empty-state view shown when the list has no rows; the hint reads "No related records
        // yet~".
        View view = LayoutInflater.from(this.getContext()).inflate(R.layout.layout_base_empty, parent, false);
        TextView hintView = view.findViewById(R.id.tv_hint);
        hintView.setText("暂无相关记录~");
        return view;
    }

    @Override
    protected void reloadData() {
        // The base reload runs first, then a separate request fetches the account assets. Its
        // hongbao value is concatenated to a String before formatting. On error the header keeps
        // its previous text.
        super.reloadData();
        ApiRequests.getAllAmount().submit(new ResponseCallback<ResponseData<AssetsBean>>() {
            public void onSuccess(ResponseData<AssetsBean> data) {
                priceView.setText(MoneyFormatter.normalizePrice("" + data.getContent().hongbao));
            }

            public void onError(ERR err) {
            }
        });
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder0, int index) {
        // The casts hold only because createViewHolder returns nothing but RedPacketViewHolder and
        // loadPage only feeds RedPacketBean items.
        RedPacketViewHolder holder = (RedPacketViewHolder) holder0;
        holder.bind((RedPacketBean) getItem(index));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new RedPacketViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_meas_hong_bao, parent, false));
    }

    /**
     * Balance TextView of the header, set in createHeaderView. The holder's priceView field of the
     * same name shadows it inside RedPacketViewHolder.
     */
    private TextView priceView;

    @Override
    protected View createHeaderView(ViewGroup parent) {
        // Reuses a shared header layout: its icon is replaced, its title cleared and its
        // right-hand button revealed as "View usage records".
        View view =  LayoutInflater.from(getContext()).inflate(R.layout.view_means_top_recharge, parent, false);
        priceView = view.findViewById(R.id.tv_num);

        ImageView imageView = view.findViewById(R.id.iv_img);
        TextView titleView = view.findViewById(R.id.tv_title);
        imageView.setImageResource(R.drawable.icon_means_top_img_5);
        titleView.setText("");

        TextView tv_btn_right = view.findViewById(R.id.tv_btn_right);
        tv_btn_right.setVisibility(View.VISIBLE);
        tv_btn_right.setText("查看使用记录");
        tv_btn_right.setOnClickListener(this::openUsageRecords);

        return view;
    }

    @Override
    protected void loadPage(int page) {
        ApiRequests.getRedPackets(page).submit(new ResponseCallback<ResponseData<PageList<RedPacketBean>>>() {
            @Override
            public void onSuccess(ResponseData<PageList<RedPacketBean>> data) {
                // Only code 200 is treated as success; any other code passes null for the page and
                // shows the server's message.
                if (data.getCode() == 200) {
                    onDataLoaded(page, data.getContent().getData());
                } else {
                    onDataLoaded(page, null);
                    ToastUtil.showToast(getContext(), data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                // Transport failures also report null, so the base class can end its refresh or
                // load-more state.
                onDataLoaded(page, null);
                ToastUtil.showToast(getContext(), "");
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Pull-to-refresh and load-more are both switched on for this list.
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    class RedPacketViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView infoView;
        TextView priceView;
        TextView timeView;
        ImageView statusView;

        public RedPacketViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            infoView = itemView.findViewById(R.id.tv_info);
            priceView = itemView.findViewById(R.id.tv_price);
            timeView = itemView.findViewById(R.id.tv_time);
            statusView = itemView.findViewById(R.id.iv_status_out);
        }

        /**
         * Fills one row: original amount as title, "Remaining usable amount:" with money, the end
         * time, and "Start using time:" with startTime.
         */
        public void bind(RedPacketBean bean) {
            titleView.setText("" + bean.oriMoney);
            priceView.setText("剩余可用金额：" + bean.money);
            timeView.setText("" + bean.endTime);
            infoView.setText("开始使用时间：" + bean.startTime);


            // Status 0 colours the start-time line with C8; every other status uses grey #999999.
            if (bean.status == 0) {
                infoView.setTextColor(getContext().getColor(R.color.C8));
            } else {
                infoView.setTextColor(Color.parseColor("#999999"));
            }

            // Only status 2 shows the iv_status_out marker. For example, status 1 gives grey text
            // with the marker gone, and status 2 gives grey text with the marker visible.
            if(bean.status == 2){
                statusView.setVisibility(View.VISIBLE);
            } else {
                statusView.setVisibility(View.GONE);
            }
        }
    }
}
