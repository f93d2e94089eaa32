/*
 * Lists exchange promotion products in a paged list built on LegacyListFragment. createViewHolder
 * inflates one row layout per holder, and bindViewHolder casts each list entry to HomeItem and
 * passes it to the holder. The holder fills in name, maker, specification, description and prices.
 * It keeps the bound item so that the buy button can open that product's detail screen by id.
 */
package com.ralvotro.ytt.module.columncx.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.common.HomeItem;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import app.list.LegacyListFragment;

public class ExchangeItemFragment extends LegacyListFragment {
    public ExchangeItemFragment() {
    }

    /**
     * The arguments bundle is empty, because the fragment takes no parameters.
     */
    public static ExchangeItemFragment newInstance() {
        Bundle bundle = new Bundle();
        ExchangeItemFragment fragment = new ExchangeItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Assumes every entry from getItem is a HomeItem and every holder came from
        // createViewHolder; otherwise the casts throw ClassCastException.
        UnitViewHolder vh = (UnitViewHolder) holder;
        vh.bind((HomeItem) getItem(position));
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new UnitViewHolder(getContext(), LayoutInflater.from(getContext())
                .inflate(R.layout.item_promotion_exchange_unit, parent, false));
    }

    class UnitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_model)
        TextView tvModel;
        @BindView(R.id.tv_tips)
        TextView tvTips;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.iv_img_bg_hg)
        ImageView ivImgBgHg;
        /**
         * Last bound item, read by onViewClicked; a recycled holder overwrites it on every bind.
         */
        private HomeItem item;
        @BindView(R.id.tv_price_hg)
        TextView tvPriceHg;

        public UnitViewHolder(Context context, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(HomeItem item) {
            this.item = item;
            ImageUtils.loadImageDefault(ivImg, item.getImg());
            tvName.setText(item.getName());
            tvCompany.setText(item.getManufacturerName());
            tvModel.setText(item.getSpecification());
            // A null or empty description hides the tips line so that it takes no space; any other
            // description is shown.
            if (TextUtils.isEmpty(item.getDesc())) {
                tvTips.setText(item.getDesc());
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText(item.getDesc());
                tvTips.setVisibility(View.VISIBLE);
            }
            tvPrice.setText(MoneyFormatter.normalizePrice(item.getSellingPrice()));
            // A gift price above 0.006 counts as set. For example, 0.01 shows the gift price and
            // its background, while 0 or 0.005 hides both.
            if (item.getGiftPrice() > 0.006) {
                tvPriceHg.setText(MoneyFormatter.formatPrice(item.getGiftPrice()));
                ivImgBgHg.setVisibility(View.VISIBLE);
                tvPriceHg.setVisibility(View.VISIBLE);
            } else {
                ivImgBgHg.setVisibility(View.GONE);
                tvPriceHg.setVisibility(View.GONE);
            }
        }

        @OnClick({R.id.tv_btn_buy})
        public void onViewClicked() {
            // Inside the inner class, getContext resolves to the enclosing fragment's context.
            GoodsDetailActivity.start(getContext(), item.getId());
        }
    }
}
