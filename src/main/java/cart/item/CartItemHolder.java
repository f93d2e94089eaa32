/*
 * Binds one cart goods entry from the adapter's grouped list onto a row of views and turns taps on
 * that row into cart changes. The constructor looks up every view once and registers the holder as
 * the click and checked-change listener. bind then takes the CartGoods at a group/child position,
 * keeps it in the goods field, and fills backgrounds, tags, texts, price and promotion blocks from
 * it. Later clicks and check changes act on whichever entry was bound last: they write the new
 * quantity or checked state back into it and call the adapter to recompute group checks, the
 * summary or the quantity totals. Handlers read goods, which holds nothing until bind has run, so
 * bind must come first.
 */
package cart.item;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.goods.PlaceGoods;
import com.ralvotro.ytt.dialog.NumInputPop;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;

import cart.adapter.CartAdapter;
import cart.CartNumberCalc;

import java.util.ArrayList;
import java.util.List;

/**
 * The holder is its own listener for the buttons and the checkbox, so every handler works on the
 * same bound goods field.
 */
public class CartItemHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    Context context;
    CartAdapter adapter;
    /**
     * Replaced on every bind; all handlers and refreshPrice read from it rather than from a
     * captured copy.
     */
    public CartGoods goods;

    View itemView;
    View spanBottom;
    TextView tagView1;
    TextView tagView2;
    TextView tagView3;
    TextView tagView4;
    TextView tagView5;
    TextView tagView6;
    TextView tagView7;
    TextView tagView8;
    TextView tagView9;
    TextView tagView10;
    TextView tagView11;
    TextView tagView12;
    TextView tagView13;
    TextView tagView14;
    TextView tagView16;
    TextView tagView17;
    TextView tagView18;
    LinearLayout activityLayout;
    TextView activityName;
    TextView activityInfo;
    LinearLayout activityJtjLayout;
    TextView activityNameJtj;
    TextView activityInfoJtj;
    LinearLayout activityBpjLayout;
    TextView activityNameBpj;
    TextView activityInfoBpj;
    ImageView deleteButton;
    TextView couponView;
    CheckBox checkBox;
    ImageView goodsImage;
    TextView nameView;
    TextView holderView;
    TextView companyView;
    TextView modelView;
    TextView packageView;
    TextView dateView;
    TextView limitView;
    TextView priceView;
    TextView priceCostView;

    LinearLayout numLayout;
    /**
     * Holds the quantity as text; the add and cut handlers parse it back, so it must stay in step
     * with the goods' temp number.
     */
    public TextView numInput;
    ImageView cutButton;
    ImageView addButton;

    ImageView giftTopImage;
    LinearLayout giftLayout;
    TextView giftNameView;
    TextView giftNumView;
    TextView giftPriceView;

    public CartItemHolder(Context context, CartAdapter adapter, View view) {
        this.context = context;
        this.adapter = adapter;
        itemView = view.findViewById(R.id.ll_item);
        spanBottom = view.findViewById(R.id.v_span_bottom);
        tagView1 = view.findViewById(R.id.tv_tag_1);
        tagView2 = view.findViewById(R.id.tv_tag_2);
        tagView3 = view.findViewById(R.id.tv_tag_3);
        tagView4 = view.findViewById(R.id.tv_tag_4);
        tagView5 = view.findViewById(R.id.tv_tag_5);
        tagView6 = view.findViewById(R.id.tv_tag_6);
        tagView7 = view.findViewById(R.id.tv_tag_7);
        tagView8 = view.findViewById(R.id.tv_tag_8);
        tagView9 = view.findViewById(R.id.tv_tag_9);
        tagView10 = view.findViewById(R.id.tv_tag_10);
        tagView11 = view.findViewById(R.id.tv_tag_11);
        tagView12 = view.findViewById(R.id.tv_tag_12);
        tagView13 = view.findViewById(R.id.tv_tag_13);
        tagView14 = view.findViewById(R.id.tv_tag_14);
        tagView16 = view.findViewById(R.id.tv_tag_16);
        tagView17 = view.findViewById(R.id.tv_tag_17);
        tagView18 = view.findViewById(R.id.tv_tag_18);
        activityLayout = view.findViewById(R.id.ll_activit);
        activityName = view.findViewById(R.id.tv_activit_name);
        activityInfo = view.findViewById(R.id.tv_activit_info);
        activityJtjLayout = view.findViewById(R.id.ll_activit_jtj);
        activityNameJtj = view.findViewById(R.id.tv_activit_name_jtj);
        activityInfoJtj = view.findViewById(R.id.tv_activit_info_jtj);
        activityBpjLayout = view.findViewById(R.id.ll_activit_bpj);
        activityNameBpj = view.findViewById(R.id.tv_activit_name_bpj);
        activityInfoBpj = view.findViewById(R.id.tv_activit_info_bpj);
        deleteButton = view.findViewById(R.id.iv_btn_dell);
        couponView = view.findViewById(R.id.is_yhj);

        checkBox = view.findViewById(R.id.check_0);
        goodsImage = view.findViewById(R.id.iv_img);
        nameView = view.findViewById(R.id.tv_name);
        holderView = view.findViewById(R.id.tv_holder);
        companyView = view.findViewById(R.id.tv_company);
        modelView = view.findViewById(R.id.tv_model);
        packageView = view.findViewById(R.id.tv_zbz);
        dateView = view.findViewById(R.id.tv_date);
        limitView = view.findViewById(R.id.tv_xg);
        priceView = view.findViewById(R.id.tv_price);
        priceCostView = view.findViewById(R.id.tv_price_cost);
        // The original cost is drawn struck through; bind hides this view for every entry.
        priceCostView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        numLayout = view.findViewById(R.id.ll_num);
        numInput = view.findViewById(R.id.et_num_in);
        cutButton = view.findViewById(R.id.iv_btn_cut);
        addButton = view.findViewById(R.id.iv_btn_add);

        giftTopImage = view.findViewById(R.id.iv_zp_top);
        giftLayout = view.findViewById(R.id.ll_zp);
        giftNameView = view.findViewById(R.id.tv_zp_name);
        giftNumView = view.findViewById(R.id.tv_zp_num);
        giftPriceView = view.findViewById(R.id.tv_zp_price);

        // Clicks on the number text, add, cut and delete views all go to onClick, which tells them
        // apart by view id.
        addButton.setOnClickListener(this);
        cutButton.setOnClickListener(this);
        numInput.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        checkBox.setOnCheckedChangeListener(this);
        // A tap anywhere else on the row opens the detail screen for the entry bound at the time
        // of the tap.
        view.setOnClickListener(view1 -> openDetail(context, view1));
    }

    private void openDetail(Context context, View view) {
        // Uses getCartGoodsId, not getId; getId is what the checked set and the number popup use.
        GoodsDetailActivity.start(context, goods.getCartGoodsId());
    }

    /**
     * isChildLast picks the bottom or middle background, and a basket status of 1 picks the
     * "unable" variant of either one.
     */
    public void bind(int groupPosition, int childPosition, boolean isGroupLast, boolean isChildLast) {
        goods = adapter.groupList.get(groupPosition).getList().get(childPosition);
        if (isChildLast) {
            itemView.setBackgroundResource(goods.getBasketStatus() == 1 ? R.drawable.bg_cart_group_bottom_unable : R.drawable.bg_cart_group_bottom);
        } else {
            itemView.setBackgroundResource(goods.getBasketStatus() == 1 ? R.drawable.bg_cart_group_middle_unable : R.drawable.bg_cart_group_middle);
        }

        // The bottom spacer shows only under the last child of the last group.
        if (isGroupLast && isChildLast) {
            spanBottom.setVisibility(View.VISIBLE);
        } else {
            spanBottom.setVisibility(View.GONE);
        }
        // Restores the checked state with the listener detached; otherwise binding would fire
        // onCheckedChanged, edit uncheckedIds and refresh the summary for every row drawn.
        setCheckedSilently(goods.isChecked());
        ImageUtils.loadImageDefault(goodsImage, goods.getThumbnail());

        // Label types are turned into strings and each tag view is shown when its number is
        // present. For example, labels of types 4 and 17 show tagView4 and tagView17 and hide all
        // others. No view exists for 15, so that type shows nothing.
        List<String> tagList = new ArrayList<>();
        if (goods.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean tag : goods.getGoodsLabels()) {
                tagList.add(tag.getType() + "");
            }
        }
        tagView1.setVisibility(tagList.contains("1") ? View.VISIBLE : View.GONE);
        tagView2.setVisibility(tagList.contains("2") ? View.VISIBLE : View.GONE);
        tagView3.setVisibility(tagList.contains("3") ? View.VISIBLE : View.GONE);
        tagView4.setVisibility(tagList.contains("4") ? View.VISIBLE : View.GONE);
        tagView5.setVisibility(tagList.contains("5") ? View.VISIBLE : View.GONE);
        tagView6.setVisibility(tagList.contains("6") ? View.VISIBLE : View.GONE);
        tagView7.setVisibility(tagList.contains("7") ? View.VISIBLE : View.GONE);
        tagView8.setVisibility(tagList.contains("8") ? View.VISIBLE : View.GONE);
        tagView9.setVisibility(tagList.contains("9") ? View.VISIBLE : View.GONE);
        tagView10.setVisibility(tagList.contains("10") ? View.VISIBLE : View.GONE);
        tagView11.setVisibility(tagList.contains("11") ? View.VISIBLE : View.GONE);
        tagView12.setVisibility(tagList.contains("12") ? View.VISIBLE : View.GONE);
        tagView13.setVisibility(tagList.contains("13") ? View.VISIBLE : View.GONE);
        tagView14.setVisibility(tagList.contains("14") ? View.VISIBLE : View.GONE);
        tagView16.setVisibility(tagList.contains("16") ? View.VISIBLE : View.GONE);
        tagView17.setVisibility(tagList.contains("17") ? View.VISIBLE : View.GONE);
        tagView18.setVisibility(tagList.contains("18") ? View.VISIBLE : View.GONE);

        nameView.setText(goods.getName());
        companyView.setText("厂家:" + goods.getManufacturerName());
        modelView.setText("规格:" + goods.getSpecification());
        // A value of zero or less falls back to 1.0. Because the conditional mixes the number with
        // a double literal, its result is a double, so a package size of 10 is shown as "10.0".
        packageView.setText("中包装：" + (goods.getPackages() > 0 ? goods.getPackages() : 1.0));
        if (TextUtils.isEmpty(goods.getExpirationDate())) {
            dateView.setText("效期：无");
        } else {
            dateView.setText("效期：" + goods.getExpirationDate());
        }
        // The limit shows only when it is positive and differs from the stock. Restrict 5 with
        // stock 20 shows "限购：5"; restrict 20 with stock 20 hides it.
        if (goods.getRestrictBuyNumber() > 0 && goods.getRestrictBuyNumber() != goods.getStockNum()) {
            limitView.setText("限购：" + goods.getRestrictBuyNumber());
            limitView.setVisibility(View.VISIBLE);
        } else {
            limitView.setVisibility(View.GONE);
        }
        // The price depends on the current temp number, so it is recomputed here and after every
        // quantity change.
        refreshPrice();
        priceCostView.setVisibility(View.GONE);
        numInput.setText(goods.getCartTempNumber() + "");
        // Status 1 hides the number controls and disables the checkbox. The delete button is
        // hidden in both branches.
        if (goods.getBasketStatus() == 1) {
            numLayout.setVisibility(View.GONE);
            checkBox.setEnabled(false);
            deleteButton.setVisibility(View.GONE);
        } else {
            numLayout.setVisibility(View.VISIBLE);
            checkBox.setEnabled(true);
            deleteButton.setVisibility(View.GONE);
        }
        // Only a value of 1 gets the active icons. Any other value gets the greyed icons, and the
        // three quantity handlers return early for it.
        if (goods.getIsUpdateNumber() == 1) {
            cutButton.setImageResource(R.drawable.icon_goods_num_cut);
            addButton.setImageResource(R.drawable.icon_goods_num_add);
        } else {
            cutButton.setImageResource(R.drawable.icon_goods_num_uncut);
            addButton.setImageResource(R.drawable.icon_goods_num_unadd);
        }

        // The tiered-price block needs basket type 4 and a non-empty message; either one missing
        // hides it.
        if (goods.getBasketType() == 4 && !TextUtils.isEmpty(goods.getMsg())) {
            activityJtjLayout.setVisibility(View.VISIBLE);
            activityNameJtj.setText("阶梯价");
            activityInfoJtj.setText(goods.getMsg());
        } else {
            activityJtjLayout.setVisibility(View.GONE);
        }
        if (goods.getVogueRule() != null) {
            activityBpjLayout.setVisibility(View.VISIBLE);
            activityNameBpj.setText("爆品金");
            activityInfoBpj.setText(goods.getVogueRule().getMsg());
        } else {
            activityBpjLayout.setVisibility(View.GONE);
        }
        // Only the first gift entry is shown. Tag 17 wins over tag 4 for the block title. With
        // neither tag, activityName is not set here and keeps whatever text it had before.
        if (goods.getGiftGoodsViews() != null && goods.getGiftGoodsViews().size() > 0) {
            activityLayout.setVisibility(View.VISIBLE);
            if (tagList.contains("17")) {
                activityName.setText("换购");
            } else if (tagList.contains("4")) {
                activityName.setText("买赠");
            }
            PlaceGoods.GiftGoods gift = goods.getGiftGoodsViews().get(0);
            activityInfo.setText(gift.getRemark());
            if (gift.getGiveawayQuantity() > 0) {
                giftLayout.setVisibility(View.VISIBLE);
                giftTopImage.setVisibility(View.VISIBLE);
                giftNameView.setText(gift.getName());
                giftNumView.setText("X" + gift.getGiveawayQuantity());
                // The shown value is quantity times unit price; 3 gifts at 2.5 pass 7.5 to
                // formatYuan.
                giftPriceView.setText(MoneyFormatter.formatYuan(gift.getGiveawayQuantity() * gift.getGiftPrice()));
            } else {
                giftLayout.setVisibility(View.GONE);
                giftTopImage.setVisibility(View.GONE);
            }
        } else {
            activityLayout.setVisibility(View.GONE);
            giftLayout.setVisibility(View.GONE);
            giftTopImage.setVisibility(View.GONE);
        }

        // The coupon marker is shown when coupons are not enabled for this entry.
        if (!goods.isCouponEnabled()) {
            couponView.setVisibility(View.VISIBLE);
        } else {
            couponView.setVisibility(View.GONE);
        }
    }

    /**
     * Detaches the listener, sets the state, then reattaches it, so a programmatic change never
     * runs onCheckedChanged.
     */
    public void setCheckedSilently(boolean check) {
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(check);
        checkBox.setOnCheckedChangeListener(this);
    }

    /**
     * Only updates the text; the caller must store the value in goods itself.
     */
    public void setNumText(String number) {
        numInput.setText(number);
    }

    /**
     * The price comes from the goods for its current temp number, so callers must set the new
     * number before calling this.
     */
    public void refreshPrice() {
        priceView.setText(MoneyFormatter.formatPrice(goods.getNumPrice(goods.getCartTempNumber())));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // the adapter keeps the ids of goods that are not checked
        if (isChecked) {
            adapter.uncheckedIds.remove(goods.getId());
        } else {
            adapter.uncheckedIds.add(goods.getId());
        }
        // The entry's own flag is set after the adapter's set and before the two adapter refreshes
        // are called.
        goods.setChecked(isChecked);

        adapter.refreshGroupChecks();
        adapter.refreshSummary();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The popup starts from the current temp number and uses the step CartNumberCalc gives
            // for this entry.
            case R.id.et_num_in: {
                if (goods.getIsUpdateNumber() != 1) {
                    break;
                }
                double number = goods.getCartTempNumber();
                // The id is captured because the popup can outlive this binding. If the holder is
                // rebound to another entry before confirmation, the id check stops the value from
                // being written into the wrong goods.
                final int goodsId = goods.getId();
                NumInputPop.newInstance((Activity) context, number, CartNumberCalc.getStep(goods), new NumInputPop.NumInputListener() {
                    @Override
                    public void onValueConfirmed(double value) {
                        // The typed value is normalized by CartNumberCalc before it is stored.
                        // refreshPrice below runs whether or not the id still matches.
                        final CartNumberCalc.NumberResult result = CartNumberCalc.normalize(context, goods, value);
                        if (goods != null && goods.getId() == goodsId) {
                            goods.setCartTempNumber(result.value);
                            setNumText(result.getText());
                            adapter.onNumberChanged(CartItemHolder.this, goods);
                        }
                        refreshPrice();
                    }
                }).showPopup();
                break;
            }
            case R.id.iv_btn_add: {
                if (goods.getIsUpdateNumber() != 1) {
                    break;
                }
                // The quantity is read back from the text. Text that is not a whole number, such
                // as "2.5" or an empty string, makes parseInt throw and leaves 0 as the starting
                // value.
                int number = 0;
                try {
                    number = Integer.parseInt(numInput.getText().toString());
                } catch (Exception ignored) {
                }
                // The result carries both the stored value and its display text. The value is
                // written first because the adapter callback and refreshPrice read it from goods.
                final CartNumberCalc.NumberResult result = CartNumberCalc.increase(context, goods, number);
                goods.setCartTempNumber(result.value);
                numInput.setText(result.getText());
                adapter.onNumberChanged(CartItemHolder.this, goods);
                refreshPrice();
                break;
            }
            case R.id.iv_btn_cut: {
                if (goods.getIsUpdateNumber() != 1) {
                    break;
                }
                // Parsed the same way as in the add branch, so unreadable text starts the decrease
                // from 0.
                int number = 0;
                try {
                    number = Integer.parseInt(numInput.getText().toString());
                } catch (Exception ignored) {
                }
                // Same order as for add: store the value, show the text, notify the adapter, then
                // reprice.
                final CartNumberCalc.NumberResult result = CartNumberCalc.decrease(context, goods, number);
                goods.setCartTempNumber(result.value);
                numInput.setText(result.getText());
                adapter.onNumberChanged(CartItemHolder.this, goods);
                refreshPrice();
                break;
            }
            case R.id.iv_btn_dell: {
                // Removing the entry and updating the list is left entirely to the adapter.
                adapter.deleteGoods(goods);
                break;
            }
        }
    }
}
