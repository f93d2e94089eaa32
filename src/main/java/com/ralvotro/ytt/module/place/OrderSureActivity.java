/*
 * Implements the order confirmation screen: it receives the server's settlement data and the
 * selected goods through the intent, shows the goods in an embedded fragment, and renders the
 * amount breakdown along with the pay type, discount and gift sub-views. The delivery address is
 * fetched separately, and a one-time tip dialog waits until both the address has arrived and the
 * screen is resumed. Changing the pay type or discount posts a new settlement preview, whose
 * result replaces sureData and rebinds every view; changing a gift only re-renders the amounts
 * locally. Submitting checks the address, invoice and pay type, blocks repeat submits, and on
 * success opens the order screen and finishes.
 */
package com.ralvotro.ytt.module.place;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.OnLoadRefreshListener;
import com.google.gson.reflect.TypeToken;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.bean.base.AmountItem;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.bean.place_bean.PlaceAddress;
import com.ralvotro.ytt.bean.place_bean.PlaceAmount;
import com.ralvotro.ytt.bean.place_bean.PlaceFap;
import com.ralvotro.ytt.bean.place_bean.PlaceOrder;
import com.ralvotro.ytt.bean.place_bean.PlaceSureData;
import com.ralvotro.ytt.module.place.pop.SureCouponPop;
import com.ralvotro.ytt.module.place.view.SureListGiftView;
import com.ralvotro.ytt.module.place.view.SurePayTypeView;
import com.ralvotro.ytt.module.place.view.SureYouhuiView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.PreciseMath;
import com.ralvotro.ytt.ui.activits.pop.XXListPopup;

import app.api.ApiRequests;
import app.dialog.ShortcutMenuDialog;
import app.event.EventPoster;

import dialog.DialogHelper;

import callback.ResponseCallback;

import goods.GoodsFragment;

import prefs.RepeatSubmitGuard;

import toast.ToastUtil;

import app.http.JsonUtils;

import logging.Logger;

import java.util.ArrayList;
import java.util.List;

public class OrderSureActivity extends BaseActivity {

    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.iv_ads)
    ImageView ivAds;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.tv_sure_submit)
    TextView tvSureSubmit;
    @BindView(R.id.tv_pay_sum)
    TextView tvPaySum;
    @BindView(R.id.tv_price_yh)
    TextView tvPriceYh;
    @BindView(R.id.tv_price_sum)
    TextView tvPriceSum;

    @BindView(R.id.et_remark)
    EditText etRemark;


    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_post_info)
    TextView tvPostInfo;
    @BindView(R.id.tv_post)
    TextView tvPost;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_post_info)
    LinearLayout llPostInfo;
    @BindView(R.id.sure_gift_view)
    SureListGiftView sure_gift_view;
    @BindView(R.id.sure_ptye_view)
    SurePayTypeView sure_ptye_view;
    @BindView(R.id.sure_youhui_view)
    SureYouhuiView sure_youhui_view;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.sure_tip_msg)
    TextView sure_tip_msg;
    @BindView(R.id.et_recommend)
    EditText etRecommend;
    //地址信息
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_invoice)
    TextView tvInvoice;
    //发票提示
    @BindView(R.id.iv_help_invoice)
    ImageView ivHelpInvoice;
    @BindView(R.id.iv_help_post)
    ImageView ivHelpPost;
    @BindView(R.id.sure_tip_lyout)
    LinearLayout sure_tip_lyout;

    /**
     * Settlement data from the intent, replaced on each successful preview; bindSureData and
     * submit read everything from here.
     */
    private PlaceSureData sureData;
    private GoodsFragment goodsFragment;
    private PlaceAddress address;
    /**
     * Selected goods parsed from the JSON string extra; they are sent with each preview and
     * attached to the new sureData so submit can read them back.
     */
    private List<ChoiceGoods> choiceGoods;
    /**
     * Chosen invoice id, where -1 means none; submit is blocked while it is negative, and
     * bindSureData adopts the server default only while it is still -1.
     */
    private int invoiceId = -1;
    /**
     * Money detail of the current sureData, reassigned in bindSureData; renderAmounts and the
     * invoice popup assume it is non-null.
     */
    private PlaceAmount amount;
    /**
     * Set in onResume and never cleared here, so once true it stays true for the life of the
     * screen.
     */
    boolean resumed = false;
    /**
     * Cleared the first time both the address and the resumed state are present, so the tip dialog
     * is attempted at most once.
     */
    boolean dialogPending = true;
    /**
     * Created in initGoodsFragment; submitPreview and toSubmit call it without a null check, so
     * that method must run first.
     */
    private LoadingView loadingView;
    /**
     * Acquired just before the order request and reset in both callbacks, so only one submit is in
     * flight at a time.
     */
    private RepeatSubmitGuard submitGuard = new RepeatSubmitGuard();

    /**
     * Storing the address here is what lets toSubmit proceed and lets showTipDialog show its
     * dialog.
     */
    private void showAddress(PlaceAddress v) {
        address = v;
        tvName.setText(v.getConsignee() + " " + v.getMobile());
        tvAddress.setText(v.getDistrict() + " " + v.getAddress());
        //配送方式
        tvPost.setText(v.getExpressDeliveryName());
        //是否配送信息
        if (TextUtils.isEmpty(v.getFreightDescription()) || TextUtils.isEmpty(v.getFreightDescription().trim())) {
            tvPostInfo.setText("");
            llPostInfo.setVisibility(View.GONE);
        } else {
            tvPostInfo.setText("*" + v.getFreightDescription().trim());
            llPostInfo.setVisibility(View.VISIBLE);
        }

        // The recommend input appears only when the flag equals 1; any other value hides it.
        if (v.getIsNewCustomer() == 1) {
            llRecommend.setVisibility(View.VISIBLE);
        } else {
            llRecommend.setVisibility(View.GONE);

        }
    }

    /**
     * Called from both the address callback and onResume, so whichever happens second shows the
     * dialog. The flag is cleared before the data checks, so a missing or empty message means no
     * tip is ever shown. The confirm callback finishes the screen and the cancel callback only
     * dismisses the dialog.
     */
    private synchronized void showTipDialog() {
        if (!dialogPending)
            return;
        if (address == null || !resumed)
            return;
        dialogPending = false;

        if (sureData == null)
            return;
        if (amount == null)
            return;
        if (TextUtils.isEmpty(amount.getMsg()))
            return;
        DialogHelper.showChoiceDialog(this, "温馨提示", amount.getMsg(), "关闭", "返回购物车", new DialogHelper.DialogListener() {
            @Override
            public void onConfirm(DialogInterface dialog) {
                finish();
            }

            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * ids must be a JSON array of ChoiceGoods, because readIntent parses it with that type;
     * sureData travels as a Serializable extra.
     */
    public static void launch(Context context, PlaceSureData sureData, String ids) {
        Intent intent = new Intent(context, OrderSureActivity.class);
        intent.putExtra("placeData", sureData);
        intent.putExtra("choiceGoods", ids);
        context.startActivity(intent);
    }

    /**
     * Each row carries a type: 0 shows no sign, a positive type shows "+ " and a negative type
     * shows "- ". The gift row takes its price from the gift view, not from amount.
     */
    private void renderAmounts() {
        List<AmountItem> items = new ArrayList<>();
        items.add(new AmountItem("商品合计", 0, amount.getTotalAmount()));
        items.add(new AmountItem("换购", 1, sure_gift_view.getStatePrice()));
        items.add(new AmountItem("优惠券", -1, amount.getCouponAmount()));
        items.add(new AmountItem("优惠", -1, amount.getPreferentialAmount()));
        items.add(new AmountItem("满减", -1, amount.getSingleReduceAmount()));
        items.add(new AmountItem("组合购优惠", -1, amount.getCombinationSaleAmount()));
        items.add(new AmountItem("活动优惠", -1, amount.getDiscountAmount()));
        items.add(new AmountItem("金币", -1, amount.getGoldCoinAmount()));
        items.add(new AmountItem("红包", -1, amount.getRedPacketAmount()));
        items.add(new AmountItem("红包", -1, amount.getHongbaoAmount()));
        items.add(new AmountItem("充值余额", -1, amount.getDebitAmount()));
        items.add(new AmountItem("账户余额", -1, amount.getAccountAmount()));
        items.add(new AmountItem("账期余额", -1, amount.getCreditAmount()));
        items.add(new AmountItem("运费", 1, amount.getFreightAmount()));

        // The old rows are cleared first so repeated calls do not stack up duplicates.
        llPriceContent.removeAllViews();
        for (AmountItem item : items) {
            // Rows whose value is zero or negative are skipped, so only real charges and
            // deductions appear.
            if (item.getValue() <= 0)
                continue;
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
            TextView tvTitle = itemView.findViewById(R.id.tv_title);
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            LinearLayout tvTipLyout = itemView.findViewById(R.id.tv_tip_lyout);
            TextView tvTipTxt = itemView.findViewById(R.id.tv_tip_txt);
            tvTitle.setText(item.getName());
            tvPrice.setText((item.getType() == 0 ? "" : item.getType() > 0 ? "+ " : "- ") + MoneyFormatter.formatYuan(item.getValue()));
            tvPrice.setTextColor(getResources().getColor(item.getType() != 0 ? R.color.C1 : R.color.C1));
            //显示已用优惠券
            tvTipLyout.setVisibility(item.getName().equals("优惠券") && !CollectionUtils.isEmpty(amount.getCouponList()) ? View.VISIBLE : View.GONE);
            tvTipTxt.setText("已用" + (amount.getCouponList() == null ? 0 : amount.getCouponList().size()) + "张");
            tvTipLyout.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    try {
                        if (!CollectionUtils.isEmpty(amount.getCouponList())) {
                            new SureCouponPop(OrderSureActivity.this, amount.getCouponList()).showPopup();
                        }
                    } catch (Exception e) {
                        Logger.log(e);
                    }
                }
            });
            llPriceContent.addView(itemView);
        }
        // The payable total adds the gift price to the server pay amount; for example, 100 plus 10
        // shows 110 in both total labels.
        double totalSum = PreciseMath.add(amount.getPayAmount(), sure_gift_view.getStatePrice());
        tvPaySum.setText(MoneyFormatter.formatYuan(totalSum));
        tvPriceSum.setText(MoneyFormatter.formatYuan(totalSum));
    }

    /**
     * Fetches only the delivery address; the amounts come from the intent or from submitPreview.
     */
    private void loadSureData() {
        vLoad.showLoading();
        ApiRequests.getDeliveryAddresses().submit(new ResponseCallback<ResponseData<PlaceAddress>>() {
            @Override
            public void onError(ERR err) {
                // The error state lets the user retry through the refresh listener, which calls
                // this method again.
                vLoad.showError();
                ToastUtil.show(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                // Any code other than 200 closes the screen and shows the server message, so the
                // user cannot confirm an order without an address.
                if (data.getCode() == 200) {
                    showAddress(data.getContent());
                    showTipDialog();//显示提示
                } else {
                    finish();
                    ToastUtil.show(OrderSureActivity.this, data.getMessage());
                }
                // Runs after either branch of a successful response.
                vLoad.showContent();
            }
        });
    }

    /**
     * Posts the event before starting the order screen, then finishes so going back does not
     * return to this confirmation.
     */
    private void openPlaceOrder(PlaceOrder placeOrder) {
        EventPoster.postCode(332133);
        OrderPlaceActivity.start(this, placeOrder);
        finish();
    }

    private void refreshData() {
        loadSureData();
    }

    /**
     * Hides the recommend row until showAddress decides its visibility. Any exception here is
     * swallowed, and the loading view is created first so it exists even if the fragment setup
     * throws.
     */
    private void initGoodsFragment() {
        try {
            llRecommend.setVisibility(View.GONE);
            loadingView = new LoadingView(this);
            goodsFragment = GoodsFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_goods, goodsFragment)
                    .commit();
            // The goods list starts in the false list mode, which the expand button later toggles.
            goodsFragment.setListMode(false);
            if (sureData != null) {
                goodsFragment.setGoodsList(sureData.getList());
            }
        } catch (Exception e) {

        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            sureData = (PlaceSureData) intent.getSerializableExtra("placeData");
            choiceGoods = JsonUtils.parseType(intent.getStringExtra("choiceGoods"), new TypeToken<List<ChoiceGoods>>() {
            }.getType());
        }
        // finish does not stop the rest of initPage, so later steps guard against a null sureData
        // themselves.
        if (sureData == null)
            finish();
        tvTitleCenter.setText("订单确定");
        ivBtnMore.setVisibility(View.VISIBLE);
    }

    private void setRefreshListener() {
        vLoad.setLoadRefresh(new OnLoadRefreshListener() {
            @Override
            public void onRefresh() {
                loadSureData();
            }
        });
    }

    /**
     * Exceptions are logged and swallowed, so a failure partway through can leave some views
     * showing older data.
     */
    private void bindSureData() {
        try {
            if (sureData != null) {
                amount = sureData.getMoneyDetail();

                // The server's default invoice is adopted only on the first bind. After that, a
                // rebind keeps the user's choice and only refreshes its name from the new list.
                // For example, with invoice 3 and list ids 1 and 3, invoiceId becomes 3 and the
                // label shows that item's name.
                if (amount.getInvoice() != -1 && !CollectionUtils.isEmpty(amount.getInvoiceList())) {
                    for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                        if (invoiceId == -1) {//只绑定一次
                            if (amount.getInvoice() == amount.getInvoiceList().get(i).id) {
                                invoiceId = amount.getInvoiceList().get(i).id;
                                tvInvoice.setText(amount.getInvoiceList().get(i).name);
                                tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        } else {
                            if (invoiceId == amount.getInvoiceList().get(i).id) {
                                tvInvoice.setText(amount.getInvoiceList().get(i).name);
                                tvInvoice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                        }
                    }
                }
                if (sureData.getOrder_full_gift() != null && !TextUtils.isEmpty(sureData.getOrder_full_gift().remark)) {
                    sure_tip_lyout.setVisibility(View.VISIBLE);
                    sure_tip_msg.setText(sureData.getOrder_full_gift().remark);
                } else {
                    sure_tip_lyout.setVisibility(View.GONE);
                }
                sure_ptye_view.setData(amount);
                // Pay type changes ask the server for a new settlement, because they change the
                // totals.
                sure_ptye_view.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int sign, Object... results) {
                        submitPreview();
                    }
                });
                sure_youhui_view.setDiscounts(amount.getActivityDiscountList(), amount.getActivityDiscount());
                // Discount changes also go back to the server for a new settlement.
                sure_youhui_view.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int sign, Object... results) {
                        submitPreview();
                    }
                });
                sure_gift_view.setData(sureData.getFull_combination_gift());
                // Gift changes are handled locally, since renderAmounts adds the gift price
                // itself.
                sure_gift_view.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int sign, Object... results) {
                        renderAmounts();
                    }
                });
                renderAmounts();
            }
        } catch (Exception e) {
            Logger.log(e);
        }

    }

    //使用优惠券或余额,在此预览提交
    public void submitPreview() {
        // Sends the current pay type, activity discount, balance choice and gift states. On error
        // the old data and views stay as they were.
        loadingView.showPopup();
        ApiRequests.settleAccount(choiceGoods, sure_ptye_view.getPayType(), sure_youhui_view.getActivityDiscount(), sure_ptye_view.getYueType(), sure_gift_view.getStateList())
                .submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
                    @Override
                    public void onError(ERR err) {
                        loadingView.dismissPopup();
                        ToastUtil.show(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceSureData> data) {
                        loadingView.dismissPopup();
                        if (data.getCode() == 200) {
                            // The response does not carry the selected goods, so they are attached
                            // here for toSubmit to read later.
                            data.getContent().setChoiceGoods(choiceGoods);
                            sureData = data.getContent();
                            // Copies the balance choice into the new money detail before
                            // rebinding, so the pay type view is bound with the current choice.
                            sureData.getMoneyDetail().setUseAccount(sure_ptye_view.getYueType());
                            bindSureData();
                            setRefreshListener();
                        } else {
                            ToastUtil.show(OrderSureActivity.this, data.getMessage());
                        }
                    }
                });
    }


    @Override
    protected void initPage(Bundle savedInstanceState) {
        // Views must be bound before readIntent sets the title. initGoodsFragment must run before
        // any preview so that loadingView exists, and refreshData then loads the address.
        setContentView(R.layout.activity_order_sure);
        ButterKnife.bind(this);
        readIntent();
        initGoodsFragment();
        bindSureData();
        setRefreshListener();
        refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks the screen visible and tries the tip dialog in case the address already arrived.
        resumed = true;
        showTipDialog();
    }

    private ShortcutMenuDialog moreMenu;

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more,
            R.id.tv_btn_open, R.id.tv_invoice, R.id.iv_help_invoice, R.id.iv_help_post})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (moreMenu == null) moreMenu = new ShortcutMenuDialog(this);
                moreMenu.show();
                break;
            case R.id.tv_btn_open:
                // The current label text decides the state: "展开" switches to the other list mode
                // and changes the label and arrow, and any other text switches back.
                if ("展开".equals(tvBtnOpen.getText().toString())) {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_up_2), null);
                    tvBtnOpen.setText("收起");
                    goodsFragment.setListMode(true);
                } else {
                    tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
                    tvBtnOpen.setText("展开");
                    goodsFragment.setListMode(false);
                }
                break;
            case R.id.tv_invoice:
                // Does nothing when there are no invoice options, since the popup would be empty.
                if (CollectionUtils.isEmpty(amount.getInvoiceList()))
                    return;
                List<String> names = new ArrayList<>();
                for (int i = 0; i < amount.getInvoiceList().size(); i++) {
                    names.add(amount.getInvoiceList().get(i).name);
                }
                XXListPopup popup = new XXListPopup(this);
                popup.setItems(names);
                popup.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int sign, Object... results) {
                        // Only events with this sign are treated as a selection, with the chosen
                        // position in results[1]; it indexes the same invoice list that built the
                        // names.
                        if (sign == 12121) {
                            int pos = (Integer) results[1];
                            invoiceId = amount.getInvoiceList().get(pos).id;
                            tvInvoice.setText(amount.getInvoiceList().get(pos).name);
                        }
                    }
                });
                popup.showPopup();

                break;
            case R.id.iv_help_invoice:
                DialogHelper.showMessageDialog(this, "发票选择后只能由客服人员修改，如需修改请联系客服。 选择增值税专用发票，请先下载开增值税专票需要信息，填好信息后打印盖上公章截图给客服人员", "确定", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.iv_help_post:
                DialogHelper.showMessageDialog(this, "配送方式只能由客服人员修改，\n如需修改请联系客服", "确定", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
        }
    }

    @OnClick(R.id.tv_sure_submit)
    public void toSubmit() {
        // Without an address the screen simply closes rather than showing an error.
        if (address == null) {
            finish();
            return;
        }

        // Validation runs before the guard is taken, so a failed check never locks out later
        // submits.
        if (invoiceId < 0) {
            ToastUtil.show(this, "请选择发票类型");
            return;
        }
        if (sure_ptye_view.getPayType() < 0) {
            ToastUtil.show(this, "请选择支付方式");
            return;
        }
        String remark = etRemark.getText().toString().trim();
        String temprecommend = etRecommend.getText().toString().trim();
        if (!submitGuard.tryAcquire()) {
            ToastUtil.show(this, "订单提交中,请勿重复提交");
            return;
        }
        loadingView.showPopup();
        // The goods come from sureData, which readIntent and submitPreview supply.
        ApiRequests.submitOrder(sureData.getChoiceGoods(), invoiceId, sure_ptye_view.getPayType(), remark, temprecommend, sure_youhui_view.getActivityDiscount(),
                        sure_ptye_view.getYueType(), sure_gift_view.getStateList())
                .submit(new ResponseCallback<ResponseData<PlaceOrder>>() {
                    @Override
                    public void onError(ERR err) {
                        // Resetting on failure lets the user submit again.
                        submitGuard.reset();
                        loadingView.dismissPopup();
                        ToastUtil.show(OrderSureActivity.this, "提交失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceOrder> data) {
                        // On code 200 the loading popup is left open because openPlaceOrder
                        // finishes this screen; on other codes it is dismissed and the server
                        // message is shown.
                        submitGuard.reset();
                        if (data.getCode() == 200) {
                            openPlaceOrder(data.getContent());
                        } else {
                            loadingView.dismissPopup();
                            ToastUtil.show(OrderSureActivity.this, data.getMessage());
                        }
                    }
                });
    }

}
