/*
 * Lists purchasable deposit packages followed by coupon packs, with one fixed info row at the end,
 * and lets the user buy an item by tapping its right-hand block. Each page load chains two
 * requests into one shared list, deposits first and then coupon packs, and the list reaches
 * onDataLoaded only when both succeed. Row type 1 is the trailing info row and type 2 is an item
 * row bound by ItemViewHolder. A tap sends a purchase request for the bound item and, on success,
 * opens the payment chooser with the returned content.
 */
package com.ralvotro.ytt.module.increment.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.CouponPack;
import com.ralvotro.ytt.bean.common.Deposit;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.list.BaseListFragment;
import toast.ToastUtil;

/**
 *  存入额度
 */
public class DepositFragment extends BaseListFragment {

    /**
     * Android re-creates fragments through this public no-argument constructor.
     */
    public DepositFragment(){}

    public static DepositFragment newInstance(){
        Bundle args = new Bundle();
        DepositFragment fragment = new DepositFragment();
        fragment.setArguments(args);
         return fragment;
    }

    /**
     * First step of the chain: on a 200 code the deposits are appended to the shared list and
     * loadCouponPacks continues with it. Any other code or an error ends the chain with a null
     * result and a toast.
     */
    private void loadDeposits(int page, List<Object> list){
        ApiRequests.getRechargePackages().submit(new ResponseCallback<ResponseData<List<Deposit>>>() {

            @Override
            public void onSuccess(ResponseData<List<Deposit>> response) {
                if (response.getCode() == 200){
                    List<Deposit> objects = response.getContent();
                    list.addAll(objects);
                    loadCouponPacks(page, list);
                    return;
                }
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), response.getMessage());
            }

            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }
        });
    }

    private void loadCouponPacks(int page, List<Object> list){
        ApiRequests.getCouponPurchaseList().submit(new ResponseCallback<ResponseData<List<CouponPack>>>() {

            @Override
            public void onSuccess(ResponseData<List<CouponPack>> response) {
                if (response.getCode() == 200){
                    List<CouponPack> objects = response.getContent();
                    list.addAll(objects);
                    // This is the only place a filled list is delivered, so a list holding
                    // deposits but no coupon packs is never shown.
                    onDataLoaded(page, list);
                    return;
                }
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), response.getMessage());
            }

            @Override
            public void onError(ERR err) {
                onDataLoaded(page, null);
                ToastUtil.show(getContext(), "");
            }
        });
    }

    @Override
    protected int getItemViewType4(int position) {
        if (position == (getItemCount3() - 1)) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected int getItemCount3() {
        // One extra slot for the trailing info row, so an empty list still shows that row.
        return getItems().size() + 1;
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The info row has no item at its position, so only item holders are bound.
        if (holder instanceof ItemViewHolder) {
            ((ItemViewHolder) holder).bind(getItem(position));
        }
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 2 gets the info layout.
        if (viewType == 2) {
            return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(
                    R.layout.item_activit_deposit, parent, false));
        }
        return new InfoViewHolder(LayoutInflater.from(getContext()).inflate(
                R.layout.item_activit_deposit_info, parent, false));
    }

    @Override
    protected void loadPage(int page) {
        // A fresh list is made for each load; the page number is not sent with either request and
        // is only handed back to onDataLoaded.
        List<Object> list = new ArrayList<>();
        loadDeposits(page, list);
    }

    @Override
    protected View createContentView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty, parent, false);
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    /**
     * Row shown after all items, holding fixed text with one highlighted part.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        String fullText = "";
        String highlightText = "";

        TextView infoText;
        public InfoViewHolder(View itemView) {
            super(itemView);

            infoText = itemView.findViewById(R.id.tv_info);

            SpannableString spannableString = new SpannableString(fullText);

            // The span covers the first occurrence of highlightText. setSpan rejects a negative
            // start, so highlightText must occur within fullText.
            int startIndex = fullText.indexOf(highlightText);
            int endIndex = startIndex + highlightText.length();

            int highlightColor = Color.parseColor("#E5626C");

            // 创建颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(highlightColor);
            spannableString.setSpan(colorSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            infoText.setText(spannableString);

        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.ll_right)
        LinearLayout llRight;
        @BindView(R.id.iv_left)
        ImageView ivLeft;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_num)
        TextView tvNum;
        @BindView(R.id.tv_buy_status)
        TextView tvBuyStatus;
        @BindView(R.id.tv_buy_time)
        TextView tvBuyTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
        /**
         * Holders are recycled between positions, so the click handler reads this to know which
         * item the row currently shows.
         */
        Object boundItem;
        /**
         * Only Deposit and CouponPack items are drawn; any other object leaves the views as they
         * were.
         */
        public void bind(Object item){
            boundItem = item;
            if (item instanceof Deposit){
                Deposit deposit = (Deposit) item;
                // The price comes from the selling price, while tvNum and tvInfo both show the
                // denomination.
                tvPrice.setText(MoneyFormatter.formatPrice(deposit.getSellingPrice())+"");
                tvNum.setText(""+deposit.getDenomination());
                tvInfo.setText(""+deposit.getDenomination()+"");
                llRight.setBackgroundResource(R.drawable.bg_buy_deposit_right);
                ivLeft.setImageResource(R.drawable.icon_item_buy_deposit_left);
                tvName.setText("");
                tvBuyStatus.setText("");
                // Coupon rows make tvBuyTime visible again, so each branch sets it explicitly for
                // a recycled holder that changes type.
                tvBuyTime.setVisibility(View.GONE);


            }else if (item instanceof  CouponPack){
                CouponPack couponPack = (CouponPack) item;
                tvPrice.setText(MoneyFormatter.formatPrice(couponPack.getSellingPrice())+"");
                tvNum.setText(""+couponPack.getDenomination());
                tvInfo.setText(""+couponPack.getTitle());
                ivLeft.setImageResource(R.drawable.icon_item_buy_conpon_left);
                tvName.setText("");
                // A receive value of 1 gets the alternate background, and onViewClicked ignores
                // taps on such rows.
                if (couponPack.getReceive() == 1){
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right_un);
                    tvBuyStatus.setText("");

                }else {
                    llRight.setBackgroundResource(R.drawable.bg_buy_coupon_right);
                    tvBuyStatus.setText("");

                }
                tvBuyTime.setVisibility(View.VISIBLE);
                tvBuyTime.setText(""+couponPack.getReceiveEndDate());
            }
        }

        @OnClick
        public void onViewClicked() {
            if (boundItem instanceof Deposit){
                Deposit deposit = (Deposit) boundItem;
                buyDeposit(deposit);
            }else if (boundItem instanceof  CouponPack){
                if (((CouponPack)boundItem).getReceive() != 1){
                    buyCoupon((CouponPack)boundItem);
                }
            }
        }

        private void buyCoupon(CouponPack coupon){
            // Requests a purchase by id. On a 200 code the returned string is passed twice to the
            // payment chooser along with the coupon's selling price; otherwise the server message
            // is shown.
            ApiRequests.buyCoupons(coupon.getId()).submit(new ResponseCallback<ResponseData<String>>() {

                @Override
                public void onError(ERR err) {
                    ToastUtil.show(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> response) {
                    if (response.getCode() == 200){
                        CommonUtils.showPaymentChooser(getActivity(), 3, response.getContent(), response.getContent(),
                                coupon.getSellingPrice(), Arrays.asList(1,2));
                    }else {
                        ToastUtil.show(getContext(), response.getMessage());
                    }
                }
            });
        }

        private void buyDeposit(Deposit deposit){
            // Same flow as buyCoupon, but it goes through submitPrepaid and uses the deposit's
            // selling price.
            ApiRequests.submitPrepaid(deposit.getId()).submit(new ResponseCallback<ResponseData<String>>() {

                @Override
                public void onError(ERR err) {
                    ToastUtil.show(getContext(), "");
                }

                @Override
                public void onSuccess(ResponseData<String> response) {
                    if (response.getCode() == 200){
                        CommonUtils.showPaymentChooser(getActivity(), 3, response.getContent(), response.getContent(),
                                deposit.getSellingPrice(), Arrays.asList(1,2));
                    }else {
                        ToastUtil.show(getContext(), response.getMessage());
                    }
                }
            });
        }
    }
}
