/*
 * Lists gold-coin exchange options and submits an exchange when a row's action area is tapped.
 * loadPage builds a fixed list of five options locally instead of requesting them. Each row holder
 * keeps the option it shows, so its click handler knows which coin amount to send. A response code
 * of 200 opens a dialog whose two buttons both just close it. Any other code, or a request error,
 * shows a toast with the returned message.
 */
package com.ralvotro.ytt.ui.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoldCoinBg;

import dialog.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import app.list.BaseListFragment;

import toast.ToastUtil;

public class GoldCoinChangeFragment extends BaseListFragment {

    public static GoldCoinChangeFragment newInstance() {
        Bundle args = new Bundle();
        GoldCoinChangeFragment fragment = new GoldCoinChangeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext())
                .inflate(R.layout.layout_base_empty,parent,false);
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder)holder).bind((GoldCoinBg) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext())
                .inflate(R.layout.item_activit_goldcoin, parent, false));
    }

    /**
     * The page number is passed straight through, so every requested page receives the same five
     * options built here.
     */
    @Override
    protected void loadPage(int page) {
        List<GoldCoinBg> source = new ArrayList<>();

        source.add(new GoldCoinBg(10,4000));
        source.add(new GoldCoinBg(20,8000));
        source.add(new GoldCoinBg(30,12000));
        source.add(new GoldCoinBg(40,16000));
        source.add(new GoldCoinBg(50,20000));


        onDataLoaded(page, source);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;

        GoldCoinBg goldCoinBg;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Stores the option before filling the views, since onViewClicked reads it later.
         * Appending an empty string turns each value into text, so setText gets a CharSequence. If
         * a getter returns an int, a bare int would instead be taken as a resource id.
         */
        public void bind(GoldCoinBg goldCoinBg){
            this.goldCoinBg = goldCoinBg;

            tvPrice.setText(goldCoinBg.getJf()+"");
            tvNum.setText(goldCoinBg.getGoldCoin()+"");

            tvInfo.setText(goldCoinBg.getGoldCoin()+"");

        }


        @OnClick(R.id.ll_right)
        public void onViewClicked() {
            // Sends getGoldCoin of the option bound to this holder most recently. This matters
            // because RecyclerView reuses holders for other rows.
            ApiRequests.exchangeGoldCoins(goldCoinBg.getGoldCoin()).submit(new ResponseCallback<ResponseData<String>>() {
                @Override
                public void onError(ERR err) {
                    ToastUtil.showToast(getContext(), err.msg);
                }

                @Override
                public void onSuccess(ResponseData<String> response) {

                    if (response.getCode() == 200){


                        // Title and message are both empty strings, and confirm and cancel behave
                        // the same way.
                        DialogHelper.showDialog(getActivity(),"", "", new DialogHelper.DialogListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });


                    }else {
                        ToastUtil.showToast(getContext(),response.getMessage());
                    }


                }
            });

        }
    }
}
