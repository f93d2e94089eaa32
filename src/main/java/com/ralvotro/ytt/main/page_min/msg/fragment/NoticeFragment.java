/*
 * Lists system notices page by page. loadPage fetches them with ApiRequests.getSystemMessages and
 * feeds onDataLoaded, and ItemViewHolder renders each NoticeData with a title, time, optional
 * picture, HTML content with tappable links, an unread dot and an ongoing or ended label. Links in
 * the content open CommonWebActivity. The row button opens NoticeDetailActivity and sets the
 * item's read flag in memory, and onResume calls notifyDataChanged so rows are redrawn with that
 * flag.
 */
package com.ralvotro.ytt.main.page_min.msg.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.NoticeData;
import com.ralvotro.ytt.main.page_min.msg.detail.NoticeDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.web.CommonWebActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import app.api.ApiRequests;
import callback.ResponseCallback;
import link.LinkClickMovement;
import app.list.BaseListFragment;
import toast.ToastUtil;

/**
 * 通知Fragment，做为消息Fragment 使用
 */
public class NoticeFragment extends BaseListFragment {

    public static NoticeFragment newInstance() {
        Bundle args = new Bundle();
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }


    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts assume that createViewHolder built the holder and that the list holds a
        // NoticeData at every position.
        ItemViewHolder h= (ItemViewHolder) holder;
        NoticeData bean = (NoticeData) getItem(position);
        h.bind(bean);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_notice, parent, false));
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.fl_img)
        FrameLayout flImg;
        @BindView(R.id.tv_status_going)
        TextView tvStatusGo;
        @BindView(R.id.tv_status_end)
        TextView tvStatusEnd;
        @BindView(R.id.v_pot)
        View vPot;
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_content)
        TextView tvContent;

        NoticeData data;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each holder gets its own formatter for the end-time pattern used in bind, so no
            // formatter instance is shared between rows.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        /**
         * The content's link handler calls this with the tapped URL. requireActivity throws
         * IllegalStateException if the fragment is detached, and the method returns true for every
         * URL it gets.
         */
        private boolean openLink(String url){
            CommonWebActivity.start(requireActivity(),url);
            return true;
        }
        public void bind(NoticeData data) {
            this.data = data;
            tvTime.setText(data.getCreatTime());
            tvTitle.setText(data.getTitle());
            // An empty or null picture hides the whole image frame and skips loading; otherwise
            // the same default drawable is passed for both drawable arguments.
            if (TextUtils.isEmpty(data.getPicture())) {
                flImg.setVisibility(View.GONE);
            } else {
                ImageUtils.loadImageWithPlaceholder(ivImg, data.getPicture(), R.drawable.icon_img_default_1, R.drawable.icon_img_default_1);
                flImg.setVisibility(View.VISIBLE);
            }
            // Html.fromHtml turns the content's markup into spans, and the movement method set
            // below sends each link tap through the lambda to openLink.
            Spanned spanned = Html.fromHtml(data.getContent());
            tvContent.setText(spanned);
            tvContent.setMovementMethod(new LinkClickMovement(e-> openLink(e)));
            if(data.getRead() == 1){
                vPot.setVisibility(View.GONE);
            }else{
                vPot.setVisibility(View.VISIBLE);
            }
            // endTime is parsed with the pattern yyyy-MM-dd HH:mm:ss in the device time zone. If
            // the current time is past it, the ended label shows and the ongoing one hides;
            // otherwise the reverse happens.
            try {
                if (System.currentTimeMillis()>dateFormat.parse(data.getEndTime()).getTime()) {
                    tvStatusEnd.setVisibility(View.VISIBLE);
                    tvStatusGo.setVisibility(View.GONE);
                } else {
                    tvStatusEnd.setVisibility(View.GONE);
                    tvStatusGo.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                // Any failure, such as a null endTime or a value like abc that does not match the
                // pattern, hides both labels.
                tvStatusEnd.setVisibility(View.GONE);
                tvStatusGo.setVisibility(View.GONE);
            }
        }
        SimpleDateFormat dateFormat ;
        @OnClick(R.id.tv_btn_scan)
        public void onViewClicked() {
            NoticeDetailActivity.start(getContext(), data);
            // Only a read value of 0 becomes 1. The change is made on the local NoticeData and
            // shows after the list rebinds.
            if(data.getRead() == 0){
                data.setRead(1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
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
        ApiRequests.getSystemMessages(page).submit(new ResponseCallback<ResponseData<PageList<NoticeData>>>() {
            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<NoticeData>> responseDataPageResult) {
                // Code 200 forwards the list and code 200928 an empty list. Other codes pass null
                // and, in this fragment only, show a toast with the server's message.
                if(responseDataPageResult.getCode() == 200){
                    onDataLoaded(page, responseDataPageResult.getContent().getData());
                }else if(responseDataPageResult.getCode() == 200928) {
                    onDataLoaded(page, new ArrayList<>());
                }else{
                    onDataLoaded(page,null);
                    ToastUtil.show(getContext(), responseDataPageResult.getMessage());
                }
            }
        });
    }
}
