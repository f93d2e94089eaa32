/*
 * Lists feedback messages page by page. loadPage requests a page with
 * ApiRequests.getFeedbackMessages and reports rows, an empty list or null to onDataLoaded, while
 * createViewHolder and bindViewHolder render each FeedbackBean through ItemViewHolder. A row shows
 * a title chosen by feedback type, an unread dot, the time, the content and a button. Clicking the
 * button opens FeedbackDetailActivity and marks the in-memory item read, which onResume's
 * notifyDataChanged lets the list show.
 */
package com.ralvotro.ytt.main.page_min.msg.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.FeedbackBean;
import com.ralvotro.ytt.main.page_min.msg.detail.FeedbackDetailActivity;

import java.util.ArrayList;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.list.BaseListFragment;
import toast.ToastUtil;

/**
 * 建议，做为消息Fragment 使用
 */
public class FeedbackMsgFragment extends BaseListFragment {

    public static FeedbackMsgFragment newInstance() {
        Bundle args = new Bundle();
        FeedbackMsgFragment fragment = new FeedbackMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }


    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both casts assume every holder comes from createViewHolder and every item is a
        // FeedbackBean.
        ItemViewHolder h= (ItemViewHolder) holder;
        FeedbackBean bean = (FeedbackBean) getItem(position);
        h.bind(bean);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_feedback, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_btn_scan)
        TextView tvBtnScan;

        private FeedbackBean data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(FeedbackBean data) {
            this.data = data;
            // Types 0 through 6 each have a branch; any other type matches none, so tvTitle is not
            // set in this call.
            int type = data.getType();
            if (type == 0) {
                tvTitle.setText("");
            } else if (type == 1) {
                tvTitle.setText("");
            } else if (type == 2) {
                tvTitle.setText("");
            } else if (type == 3) {
                tvTitle.setText("");
            } else if (type == 4) {
                tvTitle.setText("");
            } else if (type == 5) {
                tvTitle.setText("");
            }
            else if (type == 6) {
                tvTitle.setText("");
            }
            // A read value of 1 hides the dot; anything else shows it.
            if(data.getRead() == 1){
                vPot.setVisibility(View.GONE);
            }else{
                vPot.setVisibility(View.VISIBLE);
            }
            tvTime.setText(data.getCreateTime());
            tvContent.setText(data.getContent());
            // getString is the enclosing fragment's and needs that fragment attached; the reply
            // follows the app_name string directly.
            tvBtnScan.setText(getString(R.string.app_name) +"" + data.getReply());
        }

        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            // The detail screen receives the bound FeedbackBean. The read flag is then set on that
            // same object, so the row shows as read once it is rebound after onResume.
            FeedbackDetailActivity.start(getContext(),data);
            if(data.getRead() == 0){
                data.setRead(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is notified each time the fragment resumes, which covers the return from
        // FeedbackDetailActivity.
        notifyDataChanged();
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
    protected void loadPage(final int page) {
        // page is final so that the callback reports results for the same page number it
        // requested.
        ApiRequests.getFeedbackMessages(page).submit(new ResponseCallback<ResponseData<PageList<FeedbackBean>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<FeedbackBean>> responseDataPageResult) {
                // Code 200 forwards the server list, code 200928 an empty list and any other code
                // null; onError also passes null and shows a toast.
                if(responseDataPageResult.getCode() == 200){
                    onDataLoaded(page, responseDataPageResult.getContent().getData());
                }else if (responseDataPageResult.getCode() == 200928) {
                    onDataLoaded(page, new ArrayList<>());
                }else{
                    onDataLoaded(page,null);
                }
            }
        });
    }
}
