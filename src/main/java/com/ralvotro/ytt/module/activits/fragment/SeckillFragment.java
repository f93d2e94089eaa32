/*
 * Lists the goods of one flash-sale slot in a BaseListFragment. The slot's SeckillItem is set from
 * outside with setItem, and loadPage flattens its type lists into one goods list without any
 * request. Each row is an ItemViewHolder showing picture, name, specification, maker and both
 * prices. Tapping the row opens the goods detail, and the buy button posts the goods to the
 * flash-sale basket. setItem must come before the list loads, because loadPage reads the field at
 * that moment.
 */
package com.ralvotro.ytt.module.activits.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.SeckillItem;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import app.list.BaseListFragment;
import callback.ResponseCallback;
import toast.ToastUtil;

/**
 * 限时秒杀: the goods of one time slot; "抢购" puts one into the flash-sale basket.
 */
public class SeckillFragment extends BaseListFragment {

    /**
     * The slot data held in memory; when null, the list loads empty.
     */
    private SeckillItem item;

    public static SeckillFragment newInstance() {
        Bundle bundle = new Bundle();
        SeckillFragment fragment = new SeckillFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setItem(SeckillItem item) {
        this.item = item;
    }

    /**
     * page is only passed on to onDataLoaded. Nothing is fetched per page, so every page number
     * gets the same flattened list.
     */
    @Override
    protected void loadPage(int page) {
        List<SeckillItem.Goods> goods = new ArrayList<>();
        if (item != null && item.getTypeList() != null) {
            for (SeckillItem.TypeItem typeItem : item.getTypeList()) {
                // Types with no result or no goods list are skipped. A slot with two types of 3
                // goods each and one empty type gives 6 rows, in type order.
                if (typeItem.getResult() != null && typeItem.getResult().getGoodsList() != null) {
                    goods.addAll(typeItem.getResult().getGoodsList());
                }
            }
        }
        onDataLoaded(page, goods);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_seckill_goods, parent, false));
    }

    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ItemViewHolder) holder).bind((SeckillItem.Goods) getItem(position));
    }

    private void addToBasket(SeckillItem.Goods goods) {
        // A piece of 0 or less is sent as 1, so the request always asks for at least one unit.
        ApiRequests.addFlashSaleBasket(goods.getGoodsId(), goods.getPiece() > 0 ? goods.getPiece() : 1, goods.getFlashSaleInfoId())
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onError(ERR err) {
                        ToastUtil.show(getContext(), "加入购物车失败");
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // Code 200 means the goods was added; any other code shows the server's
                        // message.
                        ToastUtil.show(getContext(), data.getCode() == 200 ? "已加入购物车" : data.getMessage());
                    }
                });
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivIcon;
        private final TextView tvName, tvModel, tvCompany, tvPrice, tvPriceCost;
        private final View btnBuy;
        /**
         * Set in bind and read by the listeners created once in the constructor, so a recycled
         * holder always acts on the goods it currently shows.
         */
        private SeckillItem.Goods goods;

        ItemViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvModel = itemView.findViewById(R.id.tv_model);
            tvCompany = itemView.findViewById(R.id.tv_company);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPriceCost = itemView.findViewById(R.id.tv_price_cost);
            // setFlags replaces the paint's flags with strike-through alone, which crosses out the
            // original price.
            tvPriceCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            btnBuy = itemView.findViewById(R.id.tv_btn_buy);
            // getGoodsId is narrowed to int for the detail screen.
            itemView.setOnClickListener(v -> GoodsDetailActivity.start(getContext(), (int) goods.getGoodsId()));
            btnBuy.setOnClickListener(v -> addToBasket(goods));
        }

        void bind(SeckillItem.Goods goods) {
            this.goods = goods;
            // The first entry of the goods' image list is used. The single picture field applies
            // only when that list is null or empty.
            ImageUtils.loadImageDefault(ivIcon, goods.getList() != null && goods.getList().size() > 0
                    ? goods.getList().get(0).getThumbnail() : goods.getPicture());
            tvName.setText(goods.getName());
            tvModel.setText(goods.getSpecification());
            tvCompany.setText(goods.getManufacturerName());
            tvPrice.setText(MoneyFormatter.formatYuan(goods.getPrice()));
            tvPriceCost.setText(MoneyFormatter.formatYuan(goods.getOriginalPrice()));
        }
    }
}
