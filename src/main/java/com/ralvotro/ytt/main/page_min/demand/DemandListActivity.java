/*
 * Lists the user's purchase requests page by page. The activity only sets the title and places
 * DemandListFragment; the fragment supplies BaseListFragment with an empty-state view, row
 * holders, and a loadPage that fetches one page and returns it through onDataLoaded. Each row
 * shows a request's fields and opens its detail page when tapped.
 */
package com.ralvotro.ytt.main.page_min.demand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.DemandData;
import com.ralvotro.ytt.main.page_min.msg.detail.DemandDetailActivity;
import com.ralvotro.ytt.tools.MoneyFormatter;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 我的求购：分页列出自己的求购，点击查看详情
 */
public class DemandListActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, DemandListActivity.class));
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("我的求购");
    }

    @Override
    protected void initData() {
        super.initData();
        // replace keeps a single list fragment in demand_list_content if this runs again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.demand_list_content, new DemandListFragment()).commit();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_demand_list;
    }

    public static class DemandListFragment extends BaseListFragment {

        /**
         * The view returned here is the shared empty layout with this list's hint text.
         */
        @Override
        protected View createContentView(ViewGroup parent) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
            TextView hintView = view.findViewById(R.id.tv_hint);
            hintView.setText("暂无求购记录~");
            return view;
        }

        @Override
        protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
            return new DemandHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_demand_list, parent, false));
        }

        /**
         * Items come from the DemandData lists passed to onDataLoaded, so the cast holds for every
         * position.
         */
        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((DemandHolder) holder).bind((DemandData) getItem(position));
        }

        /**
         * Every path ends in onDataLoaded with the same page number, so BaseListFragment always
         * learns the request has finished; null stands for a failed or rejected load.
         */
        @Override
        protected void loadPage(final int page) {
            ApiRequests.getMyProposals(page).submit(new ResponseCallback<ResponseData<PageList<DemandData>>>() {
                @Override
                public void onError(ERR err) {
                    onDataLoaded(page, null);
                    ToastUtil.show(getContext(), "加载失败,请检查网络");
                }

                @Override
                public void onSuccess(ResponseData<PageList<DemandData>> data) {
                    // On code 200 the content must be non-null, since its getData list is read
                    // directly.
                    if (data.getCode() == 200) {
                        onDataLoaded(page, data.getContent().getData());
                    } else {
                        onDataLoaded(page, null);
                    }
                }
            });
        }

        @Override
        protected boolean isRefreshEnabled() {
            return true;
        }

        @Override
        protected boolean isLoadMoreEnabled() {
            return true;
        }

        /**
         * An inner class, so bind can use the fragment's getContext when opening the detail page.
         */
        class DemandHolder extends RecyclerView.ViewHolder {
            TextView tvTime;
            TextView tvName;
            TextView tvCompany;
            TextView tvModel;
            TextView tvPrice;
            TextView tvNum;

            DemandHolder(View itemView) {
                super(itemView);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvName = itemView.findViewById(R.id.tv_name);
                tvCompany = itemView.findViewById(R.id.tv_company);
                tvModel = itemView.findViewById(R.id.tv_model);
                tvPrice = itemView.findViewById(R.id.tv_price);
                tvNum = itemView.findViewById(R.id.tv_num);
            }

            void bind(final DemandData data) {
                tvTime.setText(data.getCreateTime());
                tvName.setText(data.getName());
                tvCompany.setText(data.getManufacturer());
                tvModel.setText(data.getSpecification());
                tvPrice.setText(MoneyFormatter.formatYuan(data.getPrice()));
                // Appending an empty string makes this the CharSequence overload; setText(int)
                // would treat the quantity as a string resource id.
                tvNum.setText(data.getQuantity() + "");
                // The listener is set on every bind, so a recycled row opens the item it currently
                // shows.
                itemView.setOnClickListener(v -> DemandDetailActivity.start(getContext(), data));
            }
        }
    }
}
