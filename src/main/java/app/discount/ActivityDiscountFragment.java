/*
 * Shows a paged, refreshable, single-column list of discounted goods, with two radio-group filters
 * in a header, built on BaseListFragment's hooks. Checking a filter stores its code in
 * selectedType or selectedPeriod and calls retryLoad. loadPage then sends the page number with
 * both codes to ApiRequests.getDiscountActivities and passes the page's data back through
 * onDataLoaded. Each row is a GoodsHolder that binds one ActivitGoods from getItem and opens the
 * goods detail page on a row tap. For goods in stock it also opens a buy dialog, and a successful
 * add marks the goods as in the cart and refreshes the list.
 */
package app.discount;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.goods.ActivitGoods;
import com.ralvotro.ytt.dialog.NewBuyGoodsDialog;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.list.BaseListFragment;
import toast.ToastUtil;

public class ActivityDiscountFragment extends BaseListFragment {

    /**
     * Builds the fragment with an empty argument Bundle; nothing in this class reads the arguments
     * back, since the filter state lives in fields.
     */
    public static ActivityDiscountFragment newInstance() {
        Bundle args = new Bundle();
        ActivityDiscountFragment fragment = new ActivityDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Type filter code sent with every page request; it starts at 0, the same code the rb_1 button
     * sets, and only the header listener changes it.
     */
    private int selectedType = 0;
    /**
     * Period filter code sent with every page request; it starts at 0, the same code the rb_zq_1
     * button sets.
     */
    private int selectedPeriod = 0;

    @Override
    protected View createContentView(ViewGroup container) {
        // The content view is the shared empty-state layout, inflated without attaching so the
        // base class decides where it is placed.
        return LayoutInflater.from(getContext()).inflate(R.layout.layout_base_empty,
                container, false);
    }

    @Override
    protected int getBackgroundColor() {
        return Color.parseColor("#f1f2f6");
    }

    /**
     * Every row is a GoodsHolder, since createViewHolder builds no other type whatever the
     * viewType.
     */
    @Override
    protected void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((GoodsHolder) holder).bind(position);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_list_goods_activit_discount, parent, false));
    }

    @Override
    protected View createHeaderView(ViewGroup container) {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_activit_discount_top, container, false);
        RadioGroup rgType = headerView.findViewById(R.id.rg_type);
        RadioGroup rgZq = headerView.findViewById(R.id.rg_zq);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Button ids map to codes that are not contiguous (rb_3 sends 3, not 2). An id
                // outside the three leaves selectedType as it was but still triggers a reload.
                if (checkedId == R.id.rb_1) {
                    selectedType = 0;
                } else if (checkedId == R.id.rb_2) {
                    selectedType = 1;
                } else if (checkedId == R.id.rb_3) {
                    selectedType = 3;
                }
                // retryLoad makes the base list fetch again, so loadPage runs with the new
                // selectedType.
                retryLoad();
            }
        });

        rgZq.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Period buttons map to codes 0, 1, 4, 7 and 8 in button order, and these codes
                // are passed to the request unchanged.
                if (checkedId == R.id.rb_zq_1) {
                    selectedPeriod = 0;
                } else if (checkedId == R.id.rb_zq_2) {
                    selectedPeriod = 1;
                } else if (checkedId == R.id.rb_zq_3) {
                    selectedPeriod = 4;
                } else if (checkedId == R.id.rb_zq_4) {
                    selectedPeriod = 7;
                } else if (checkedId == R.id.rb_zq_5) {
                    selectedPeriod = 8;
                }
                retryLoad();
            }
        });
        return headerView;
    }

    @Override
    protected void loadPage(int page) {
        // Both filter fields are read when the request is built, so a filter change while a
        // request is in flight only affects the next load.
        ApiRequests.getDiscountActivities(page, selectedType, selectedPeriod).submit(
                new ResponseCallback<ResponseData<PageList<ActivitGoods>>>() {
                    @Override
                    public void onError(ERR err) {
                        // On a transport error the base list is told loading ended with no data,
                        // and then a toast reports the failure.
                        onDataLoaded(0, null);
                        ToastUtil.showToast(getContext(), "查询失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<PageList<ActivitGoods>> response) {
                        // Code 900008 ends the screen: the server's message is shown and the host
                        // activity is finished without calling onDataLoaded.
                        if (response.getCode() == 900008) {
                            ToastUtil.showToast(getContext(), response.getMessage());
                            // getActivity can return null when the response arrives after the
                            // fragment has detached, hence the check before finish.
                            if (getActivity() != null) getActivity().finish();
                            return;
                        }
                        if (response.getCode() == 200) {
                            // A 200 with content passes its data list for this page. A 200 with
                            // null content closes the screen after a toast instead of showing an
                            // empty page.
                            if (response.getContent() != null) {
                                onDataLoaded(page, response.getContent().getData());
                            } else {
                                ToastUtil.showToast(getContext(), "不在该活动范围内");
                                if (getActivity() != null) getActivity().finish();
                            }
                        } else {
                            // Any other code reports an empty result for this page and shows the
                            // server's message.
                            onDataLoaded(page, null);
                            ToastUtil.showToast(getContext(), response.getMessage());
                        }
                    }
                });
    }

    @Override
    protected int getColumnCount() {
        // One column gives a plain vertical list of GoodsHolder rows.
        return 1;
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
     * Holds the views of one goods row and the ActivitGoods last bound to it. Both click targets
     * route to onClick, which reads goods, so it acts on whatever item was bound most recently to
     * this reused holder.
     */
    class GoodsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View spanView;
        TextView tag1View;
        TextView tag2View;
        TextView tag3View;
        TextView tag4View;
        TextView tag5View;
        TextView tag6View;
        TextView tag7View;
        TextView tag8View;
        TextView tag9View;
        TextView tag10View;
        TextView tag11View;
        TextView tag12View;
        TextView tag13View;
        TextView tag14View;
        TextView tag16View;
        TextView tag17View;
        TextView tag18View;
        ImageView iconView;
        ImageView videoTagView;
        TextView stockTagView;
        TextView price119View;
        TextView cartStatusView;
        TextView nameView;
        TextView companyView;
        TextView modelView;
        TextView timeView;
        LinearLayout couponLayout;
        TextView couponPriceView;
        TextView priceView;
        TextView retailPriceView;
        ImageView addButton;
        /**
         * Set in bind and read by onClick and addToCart; it is null until the first bind.
         */
        ActivitGoods goods;

        public GoodsHolder(View itemView) {
            super(itemView);
            this.spanView = itemView.findViewById(R.id.v_span);
            this.tag1View = itemView.findViewById(R.id.tv_tag_1);
            this.tag2View = itemView.findViewById(R.id.tv_tag_2);
            this.tag3View = itemView.findViewById(R.id.tv_tag_3);
            this.tag4View = itemView.findViewById(R.id.tv_tag_4);
            this.tag5View = itemView.findViewById(R.id.tv_tag_5);
            this.tag6View = itemView.findViewById(R.id.tv_tag_6);
            this.tag7View = itemView.findViewById(R.id.tv_tag_7);
            this.tag8View = itemView.findViewById(R.id.tv_tag_8);
            this.tag9View = itemView.findViewById(R.id.tv_tag_9);
            this.tag10View = itemView.findViewById(R.id.tv_tag_10);
            this.tag11View = itemView.findViewById(R.id.tv_tag_11);
            this.tag12View = itemView.findViewById(R.id.tv_tag_12);
            this.tag13View = itemView.findViewById(R.id.tv_tag_13);
            this.tag14View = itemView.findViewById(R.id.tv_tag_14);
            this.tag16View = itemView.findViewById(R.id.tv_tag_16);
            this.tag17View = itemView.findViewById(R.id.tv_tag_17);
            this.tag18View = itemView.findViewById(R.id.tv_tag_18);
            this.iconView = itemView.findViewById(R.id.iv_icon);
            this.videoTagView = itemView.findViewById(R.id.iv_video_tag);
            this.stockTagView = itemView.findViewById(R.id.tv_stock_tag);
            this.price119View = itemView.findViewById(R.id.tv_119_price);
            this.cartStatusView = itemView.findViewById(R.id.tv_cart_status);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.companyView = itemView.findViewById(R.id.tv_company);
            this.modelView = itemView.findViewById(R.id.tv_model);
            this.timeView = itemView.findViewById(R.id.tv_time);
            this.couponLayout = itemView.findViewById(R.id.ll_coupon);
            this.couponPriceView = itemView.findViewById(R.id.tv_price_coupon);
            this.priceView = itemView.findViewById(R.id.tv_price);
            this.retailPriceView = itemView.findViewById(R.id.tv_price_cost);
            // Strike-through is set once here because bind never changes this paint, and the
            // holder is reused across rows.
            this.retailPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            this.addButton = itemView.findViewById(R.id.iv_btn_add);
            // The whole-row hit area and the add button share this listener; onClick tells them
            // apart by view id.
            itemView.findViewById(R.id.v_btn_item).setOnClickListener(this);
            this.addButton.setOnClickListener(this);
        }

        public void bind(int position) {
            // Only the first row shows the spacer, giving the list a top gap. Later rows hide it
            // explicitly so a recycled holder does not keep it.
            if (position == 0) {
                spanView.setVisibility(View.VISIBLE);
            } else {
                spanView.setVisibility(View.GONE);
            }
            // getItem's result is cast here; loadPage fills the list only with ActivitGoods pages.
            ActivitGoods goods = (ActivitGoods) ActivityDiscountFragment.this.getItem(position);
            this.goods = goods;
            ImageUtils.loadImageDefault(this.iconView, goods.getImg());
            // The video tag is hidden for every row in this list.
            this.videoTagView.setVisibility(View.GONE);
            this.nameView.setText(goods.getName());
            this.companyView.setText(goods.getManufacturerName());
            this.modelView.setText("规格：" + goods.getSpecification());

            // Only the value 1 counts as in the cart, which is exactly the value addToCart writes.
            if (goods.getIsInCart() == 1) {
                cartStatusView.setVisibility(View.VISIBLE);
            } else {
                cartStatusView.setVisibility(View.GONE);
            }

            // A null or empty expiry date hides the line; otherwise the line is shown with its
            // label prefix.
            if (TextUtils.isEmpty(goods.getExpirationDate())) {
                timeView.setVisibility(View.GONE);
            } else {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText("效期：" + goods.getExpirationDate());
            }

            // Stock of 0 or less shows the out-of-stock tag and the disabled add icon. This
            // matches onClick, which ignores the add button for such goods.
            if (goods.getStockNum() > 0) {
                stockTagView.setVisibility(View.GONE);
                addButton.setImageResource(R.drawable.icon_list_goods_add);
            } else {
                stockTagView.setVisibility(View.VISIBLE);
                addButton.setImageResource(R.drawable.icon_list_goods_add_un);
            }

            List<String> swordTags = new ArrayList<>();

            this.tag1View.setVisibility(swordTags.contains("1") ? View.VISIBLE : View.GONE);
            this.tag2View.setVisibility(swordTags.contains("2") ? View.VISIBLE : View.GONE);
            this.tag3View.setVisibility(swordTags.contains("3") ? View.VISIBLE : View.GONE);
            this.tag4View.setVisibility(swordTags.contains("4") ? View.VISIBLE : View.GONE);
            this.tag5View.setVisibility(swordTags.contains("5") ? View.VISIBLE : View.GONE);
            this.tag6View.setVisibility(swordTags.contains("6") ? View.VISIBLE : View.GONE);
            this.tag7View.setVisibility(swordTags.contains("7") ? View.VISIBLE : View.GONE);
            this.tag8View.setVisibility(swordTags.contains("8") ? View.VISIBLE : View.GONE);
            this.tag9View.setVisibility(swordTags.contains("9") ? View.VISIBLE : View.GONE);
            this.tag10View.setVisibility(swordTags.contains("10") ? View.VISIBLE : View.GONE);
            this.tag11View.setVisibility(swordTags.contains("11") ? View.VISIBLE : View.GONE);
            this.tag12View.setVisibility(swordTags.contains("12") ? View.VISIBLE : View.GONE);
            this.tag13View.setVisibility(swordTags.contains("13") ? View.VISIBLE : View.GONE);
            this.tag14View.setVisibility(swordTags.contains("14") ? View.VISIBLE : View.GONE);
            this.tag16View.setVisibility(swordTags.contains("16") ? View.VISIBLE : View.GONE);
            this.tag17View.setVisibility(swordTags.contains("17") ? View.VISIBLE : View.GONE);
            this.tag18View.setVisibility(swordTags.contains("18") ? View.VISIBLE : View.GONE);

            couponLayout.setVisibility(View.GONE);

            // The selling price and the preferential percent go through different MoneyFormatter
            // methods: formatPrice for the main price and formatOptionalDecimals for the percent.
            priceView.setText(MoneyFormatter.formatPrice(goods.getSellingPrice()));
            price119View.setText(MoneyFormatter.formatOptionalDecimals(goods.getPreferentialPercent()));
            // tag10 is made visible after the tag pass above, so every row in this list shows the
            // fixed discount label.
            tag10View.setVisibility(View.VISIBLE);
            tag10View.setText("折扣");
            // The struck-through retail price appears only when it is above the selling price. For
            // example, retail 12.5 with selling 9.9 shows it, while equal prices hide it.
            if (goods.getRetailPrice() > goods.getSellingPrice()) {
                retailPriceView.setVisibility(View.VISIBLE);
                retailPriceView.setText(MoneyFormatter.formatYuan(goods.getRetailPrice()));
            } else {
                retailPriceView.setVisibility(View.GONE);
            }
            // A coupon price of 0 or less hides the coupon block; any positive value shows it
            // formatted as yuan.
            if (goods.getCouponAfterPrice() > 0) {
                couponLayout.setVisibility(View.VISIBLE);
                couponPriceView.setText(MoneyFormatter.formatYuan(goods.getCouponAfterPrice()));
            } else {
                couponLayout.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View view) {
            // Any click not from the add button comes from the row hit area and opens the detail
            // page for the bound goods id.
            if (view.getId() != R.id.iv_btn_add) {
                GoodsDetailActivity.start(ActivityDiscountFragment.this.getContext(), this.goods.getId());
            } else if (this.goods.getStockNum() > 0) {
                // The dialog reports through this lambda whether the goods were added; addToCart
                // acts only on true.
                new NewBuyGoodsDialog(ActivityDiscountFragment.this.getActivity(), this.goods, added -> {
                    GoodsHolder.this.addToCart(added);
                }).showPopup();
            }
        }

        /**
         * Marks the bound goods as in the cart in place and asks the fragment to refresh, so the
         * rebind shows the cart status view. A false flag leaves everything unchanged.
         */
        private void addToCart(boolean flag) {
            if (flag) {
                this.goods.setIsInCart(1);
                ActivityDiscountFragment.this.notifyDataChanged();
            }
        }
    }

}
