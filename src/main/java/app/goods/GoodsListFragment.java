/*
 * Shows a paged, refreshable list of goods for one category and binds each row's price, expiry,
 * promotion, tag and stock display. The list base calls loadPage with a page index. That requests
 * nine goods for the current categoryId and passes the result, or null, back through handleResult.
 * setCategoryId stores the category and reloads, so later page requests use it. Tapping a row
 * opens the goods detail screen, and tapping the add button opens a purchase dialog when the item
 * has stock.
 */
package app.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.new_list.YygListBase;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.dialog.NewBuyGoodsDialog;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import loadstyle.DefaultLoad;

import toast.ToastUtil;

import recycler.ItemAdapter;
import recycler.ItemViewHolder;

import app.api.ApiRequests;

public class GoodsListFragment extends YygListBase {


    /**
     * Attaches an empty argument bundle. No category is read from it, so callers set one
     * afterwards through setCategoryId.
     */
    public static GoodsListFragment newInstance() {
        Bundle args = new Bundle();
        GoodsListFragment fragment = new GoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Sent as a string in every page request. It stays 0 until setCategoryId is called.
     */
    private int categoryId;


    @Override
    public void initLoadView() {
        super.initLoadView();

        // Both overrides only call through to DefaultLoad, so loading and failure views behave as
        // the default style does.
        setLoad(new DefaultLoad(){
            @Override
            protected int getLayoutId() {
                return super.getLayoutId();
            }

            @Override
            protected void showFailView(View loadFailView, boolean isNetwork, Object reason) {
                super.showFailView(loadFailView, isNetwork, reason);
            }
        });
        setDataBackgroundColor(getResources().getColor(R.color.C6));

        // A row tap casts the item at that position to Goods and opens its detail screen by id.
        getAdapter().setOnItemClickListener(new ItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.Adapter adapter, View view, int position) {
                Goods goods = (Goods) getItem(position);
                GoodsDetailActivity.start(getContext(), goods.getId());
            }
        });
        getAdapter().setOnItemChildClickListener(new ItemAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(RecyclerView.Adapter adapter, View view, int position) {
                if(view.getId() == R.id.iv_btn_add) {
                    Goods goods = (Goods) getItem(position);
                    // Items with zero or negative stock ignore the tap, which matches the
                    // unavailable add icon set in bindItem.
                    if(goods.getStockNum() > 0) {
                        NewBuyGoodsDialog dialog = new NewBuyGoodsDialog(getActivity(), goods);
                        dialog.showPopup();
                    }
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
     * The request uses b + 1 as the page number, so b = 0 asks for page 1, with nine items per
     * page. handleResult still receives b unchanged.
     */
    @Override
    protected void loadPage(int b) {
        ApiRequests.getGoodsList(b + 1, ""+categoryId, 9)
                .submit(new ResponseCallback<ResponseData<List<Goods>>>() {
                    @Override
                    public void onError(ERR err) {
                        // Errors report null for page b, the same as a non-200 code below. The
                        // non-200 case also shows the server message as a toast.
                        handleResult(b, null);
                    }

                    @Override
                    public void onSuccess(ResponseData<List<Goods>> response) {
                        if (response.getCode() == 200) {
                            handleResult(b, response.getContent());
                        } else {
                            handleResult(b, null);
                            ToastUtil.show(getContext(), response.getMessage());
                        }
                    }
                });
    }


    /**
     * The id is stored before reload(), so the reload's page requests already carry the new
     * category.
     */
    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;

        reload();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_list;
    }

    @Override
    public void bindItem(ItemViewHolder holder, int position) {
        // Items are cast to Goods. The label list falls back to an empty list so the contains and
        // size checks below never see null.
        Goods goods = (Goods) getItem(position);
        List<String> label = null;
        if(goods.getLabel() != null) {
            label = goods.getLabel();
        } else {
            label = new ArrayList<>();
        }
        ImageUtils.loadImageDefault((ImageView) holder.getView(R.id.iv_icon), goods.getImg());
        holder.setText(R.id.tv_name, goods.getName());
        holder.setText(R.id.tv_company, goods.getManufacturerName());
        holder.setText(R.id.tv_model, "规格：" + goods.getSpecification());


        //处理时间的变色问题
        TextView mTxtTime = (TextView) holder.getView(R.id.tv_time);
        // An empty or null expiry date shows 效期：无 in #999999. A date shows in #FF3B30 only when
        // TimeUtils.isNearExpiry accepts it, otherwise in #999999. Every branch sets the color
        // because rows are reused.
        if (TextUtils.isEmpty(goods.getExpirationDate())) {
            mTxtTime.setText("效期：无");
            mTxtTime.setTextColor(Color.parseColor("#999999"));
        } else {
            mTxtTime.setText("效期：" + goods.getExpirationDate());
            if (TimeUtils.isNearExpiry(goods.getExpirationDate())) {
                mTxtTime.setTextColor(Color.parseColor("#FF3B30"));
            }else {
                mTxtTime.setTextColor(Color.parseColor("#999999"));
            }
        }

        RelativeLayout hg_tag_lyout = (RelativeLayout) holder.getView(R.id.hg_tag_lyout);
        TextView tv_price_hg = (TextView) holder.getView(R.id.tv_price_hg);
        TextView tv_price_hg_bt = (TextView) holder.getView(R.id.tv_price_hg_bt);

        //处理满赠，加价换购
        if (!goods.isPriceEnable() || TextUtils.isEmpty(goods.getGiftDesc())) {
            // Hidden when pricing is disabled or there is no gift description, so items without
            // pricing never show a promotion block.
            hg_tag_lyout.setVisibility(View.GONE);
        }else {

            // A positive gift price shows the formatted price next to a label at size 9. A gift
            // price of zero or less hides the price and sets the label to size 12.
            if (goods.getGiftPrice() > 0) {
                tv_price_hg_bt.setTextSize(9);
                tv_price_hg.setVisibility(View.VISIBLE);
            }else {
                tv_price_hg_bt.setTextSize(12);
                tv_price_hg.setVisibility(View.GONE);
            }

            // Label code "17" makes the promotion read 换购 (exchange purchase), and any other
            // promotion reads 买赠 (buy and get a gift). The same code also shows tv_tag_17 below.
            if (label.contains("17")) {
                tv_price_hg_bt.setText("换购");
            }else {
                tv_price_hg_bt.setText("买赠");
            }
            holder.setText(R.id.tv_price_hg, MoneyFormatter.formatPrice(goods.getGiftPrice()));
            holder.setText(R.id.tv_hg_msg, goods.getGiftDesc());
            hg_tag_lyout.setVisibility(View.VISIBLE);
        }






        // Only the exact value 1 shows the video badge.
        if (goods.getHasVideo() == 1){
            holder.getView(R.id.iv_video_tag).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.iv_video_tag).setVisibility(View.GONE);
        }

        // When pricing is not enabled, the price slot reads 审核中 (under review) instead of a
        // number.
        if(goods.isPriceEnable()){
            holder.setText(R.id.tv_price, MoneyFormatter.formatYuanString(goods.getSellingPrice()));
        } else {
            holder.setText(R.id.tv_price, "审核中");
        }
        // A missing or unparsable selling price leaves 0. That fails the 0.009 test below and
        // hides the struck-out retail price.
        double sellingPrice = 0;
        try {
            sellingPrice = Double.parseDouble(goods.getSellingPrice());
        } catch (Exception e) {
        }
        TextView tv_price_cost = (TextView)holder.getView(R.id.tv_price_cost);
        // The retail price shows struck through only when it is higher than a selling price above
        // 0.009. For example, selling 12.5 with retail 15.0 shows 15.0 crossed out, while retail
        // 12.0 or selling 0 hides it.
        if(goods.isPriceEnable() && goods.getRetailPrice() != null && sellingPrice > 0.009 && goods.getRetailPrice() > sellingPrice ) {
            holder.setText(R.id.tv_price_cost, MoneyFormatter.formatYuan(goods.getRetailPrice()));
            tv_price_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_price_cost.setVisibility(View.VISIBLE);
        } else {
            tv_price_cost.setVisibility(View.GONE);
        }

        ImageView ivStar = (ImageView) holder.getView(R.id.iv_btn_add);

        // Stock of zero or less switches the add icon to its unavailable drawable, which matches
        // the click handler ignoring those items.
        if (goods.getStockNum() > 0) {
            ivStar.setImageResource(R.drawable.icon_list_goods_add);
        }else {
            ivStar.setImageResource(R.drawable.icon_list_goods_add_un);
        }

        // The add button is wired to the child click listener, which only handles iv_btn_add.
        holder.addOnClickListener(R.id.iv_btn_add);

        //处理tag的显示
        holder.getView(R.id.tv_tag_1).setVisibility(label.contains("1") ? View.VISIBLE : View.GONE);
        // Each tag view in this block shows only when the label list holds its exact code.
        // contains compares whole strings, so "1" does not match "17".
        holder.getView(R.id.tv_tag_2).setVisibility(label.contains("2") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_3).setVisibility(label.contains("3") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_4).setVisibility(label.contains("4") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_5).setVisibility(label.contains("5") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_6).setVisibility(label.contains("6") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_7).setVisibility(label.contains("7") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_8).setVisibility(label.contains("8") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_9).setVisibility(label.contains("9") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_10).setVisibility(label.contains("10") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_11).setVisibility(label.contains("11") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_12).setVisibility(label.contains("12") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_13).setVisibility(label.contains("13") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_14).setVisibility(label.contains("14") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_16).setVisibility(label.contains("16") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_17).setVisibility(label.contains("17") ? View.VISIBLE : View.GONE);
        holder.getView(R.id.tv_tag_18).setVisibility(label.contains("18") ? View.VISIBLE : View.GONE);

        // A positive coupon price shows both the tag row and the coupon box. Otherwise the tag row
        // shows only when the label list is non-empty, and the coupon box is hidden. For example,
        // a coupon of 5 with no labels shows a tag row holding only the coupon.
        if (goods.getCouponPrice() != null && goods.getCouponPrice() > 0) {
            holder.getView(R.id.ll_tag).setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_coupon).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_price_coupon, MoneyFormatter.formatYuan(goods.getCouponPrice()));
        } else {
            if (label.size() > 0) {
                holder.getView(R.id.ll_tag).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.ll_tag).setVisibility(View.GONE);
            }
            holder.getView(R.id.ll_coupon).setVisibility(View.GONE);
        }

    }

}
