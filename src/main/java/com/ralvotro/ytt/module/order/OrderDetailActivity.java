/*
 * Shows one order's details, fetched by an id passed in the launching intent, and lets the user
 * act on it. initPage binds the views, creates the goods fragment, wires the retry handler and
 * then loads the order. A successful order fetch starts the goods fetch and calls showOrder, which
 * rebuilds the status bar, logistics rows, amount rows, info rows and button visibility from the
 * reply. The order field holds the latest OrderCommon and is read by the click handlers, and by
 * loadGoods to tag each goods item. Cancelling re-renders the order locally, while a matching
 * payment event or a balance deduction fetches the order again.
 */
package com.ralvotro.ytt.module.order;

import android.content.Context;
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
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.AmountItem;
import com.ralvotro.ytt.bean.base.NameVal;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.OrderCommon;
import com.ralvotro.ytt.bean.common.OrderPay;
import com.ralvotro.ytt.bean.common.WuliuItem;
import com.ralvotro.ytt.bean.goods.OrderGoods;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.web.CommonWebActivity;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.event.EventPoster;
import app.order.group.OrderGoodsFragment;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.unit_zjye_all)
    LinearLayout llZjyeAll;
    @BindView(R.id.unit_zjye_in)
    LinearLayout llZjyeIn;
    /**
     * Amount typed for addBalance; the balance-all button fills it with the smaller of maxBalance
     * and the payable amount.
     */
    @BindView(R.id.et_balance)
    EditText etBalance;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_price_content)
    LinearLayout llPriceContent;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_status)
    LinearLayout llStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.v_load)
    DefaultLoadView loadingView;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_pay_title)
    TextView tvPayTitle;
    @BindView(R.id.tv_pay_price)
    TextView tvPayPrice;
    @BindView(R.id.tv_btn_pay)
    TextView tvBtnPay;
    @BindView(R.id.tv_btn_cancel)
    TextView tvBtnCancel;
    @BindView(R.id.tv_btn_sqsh)
    TextView tv_btn_sqsh;
    @BindView(R.id.tv_btn_otime)
    TextView tv_btn_otime;
    /**
     * Its text, "展开" or "收起", doubles as the state of the expand toggle, and onViewClicked
     * compares that text to decide which way to switch.
     */
    @BindView(R.id.tv_btn_open)
    TextView tvBtnOpen;
    @BindView(R.id.tv_btn_buy)
    TextView tvBtnBuy;
    @BindView(R.id.order_wuliu_lyout)
    LinearLayout order_wuliu_lyout;

    /**
     * Created in initTitleAndFragment, which must run before loadIntentData calls setListMode on
     * it.
     */
    private OrderGoodsFragment goodsFragment;
    /**
     * Set true only after a successful goods fetch; while it is false, the expand button fetches
     * the goods again.
     */
    private boolean goodsLoaded;
    /**
     * Read from the "orderId" extra; when it is empty the activity finishes without loading.
     */
    private String orderId;
    /**
     * Assigned by showOrder, possibly to null; the buy, copy and pay handlers check it before use.
     */
    private OrderCommon order;
    /**
     * Popup created on first use and then shared by rebuyOrder, cancelOrder and addBalance.
     */
    private LoadingView loading;


    /**
     * Upper bound checked by addBalance and the balance-all button; showOrder resets it to 0, and
     * with 0 any positive amount fails addBalance's check.
     */
    private double maxBalance = 0;

    /**
     * 再次购买
     */
    private void rebuyOrder() {
        // Reuses one popup instance, so repeated requests do not stack new popups.
        if (loading == null) {
            loading = new LoadingView(this);
        }
        loading.showPopup();
        // Sends the order number, so order must be non-null; the tv_btn_buy case checks this
        // before calling.
        ApiRequests.addGoodsByOrder(order.getOrderNumber()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loading.dismiss();
                ToastUtil.show(OrderDetailActivity.this, "再次购买失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loading.dismiss();
                // A code of 200 counts as success; any other code shows the server's message
                // instead.
                if (responseData.getCode() == 200) {
                    ToastUtil.show(OrderDetailActivity.this, "已添加到购物车");
                    // Posts a fixed event code for other subscribers; its value is not interpreted
                    // in this class.
                    EventPoster.postCode(332133);
                } else {
                    ToastUtil.show(OrderDetailActivity.this, responseData.getMessage());
                }

            }
        });
    }


    private void loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
        }
        // A missing intent and a missing extra both leave orderId empty, and both lead to finish.
        if (TextUtils.isEmpty(orderId)) {
            finish();
        } else {
            // Puts the toggle in its collapsed state, with a down icon, "展开" text and the fragment
            // out of list mode, so the text check in onViewClicked matches the fragment.
            tvBtnOpen.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.icon_down_2), null);
            tvBtnOpen.setText("展开");
            goodsFragment.setListMode(false);
            loadingView.showLoading();
            // false means the goods are fetched too once the order arrives.
            loadOrder(false);
        }
    }

    private void bindRefresh() {
        // The load view's retry action calls reloadOrder, which shows the spinner and fetches
        // order and goods again.
        loadingView.setLoadRefresh(this::reloadOrder);
    }


    private void initTitleAndFragment() {
        tvTitleCenter.setText("订单详情");
        ivBtnMore.setVisibility(View.GONE);
        goodsFragment = OrderGoodsFragment.newInstance();
        // The fragment instance is kept in goodsFragment and called directly, without looking it
        // up through the manager.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_goods, goodsFragment).commit();
    }

    private void reloadOrder() {
        // Shows the spinner first; loadOrder's callbacks later switch to content or to the error
        // state.
        loadingView.showLoading();
        loadOrder(false);
    }

    private void cancelOrder() {
        if (loading == null) {
            loading = new LoadingView(this);
        }
        loading.showPopup();
        // Same popup and result handling as rebuyOrder, with the order number as the only
        // argument.
        ApiRequests.cancelTransaction(order.getOrderNumber()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loading.dismiss();
                ToastUtil.show(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loading.dismiss();
                if (responseData.getCode() == 200) {
                    ToastUtil.show(OrderDetailActivity.this, "取消成功");

                    // Instead of refetching, marks the order cancelled locally; showOrder maps any
                    // negative status to the cancelled text and C11 background for every payment
                    // value it handles, hides the pay button and shows the buy button.
                    order.setStatus(-1);
                    showOrder(order);

                } else {
                    ToastUtil.show(OrderDetailActivity.this, responseData.getMessage());
                }

            }
        });
    }

    private void loadOrder(boolean onlyOrder) {
        // onlyOrder true skips the goods fetch; the payment event and addBalance use that form,
        // while the first load and retry pass false.
        ApiRequests.getTransactionOrderItem(orderId).submit(new ResponseCallback<ResponseData<OrderCommon>>() {
            @Override
            public void onFailure(ERR err) {
                loadingView.showError();
                ToastUtil.show(OrderDetailActivity.this, "加载失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<OrderCommon> responseData) {
                if (responseData.getCode() == 200) {
                    loadingView.showContent();
                    // loadGoods starts before showOrder assigns order, but its callback reads
                    // order only when the goods reply arrives.
                    if (!onlyOrder) {
                        loadGoods();
                    }
                    showOrder(responseData.getContent());
                } else {
                    loadingView.showError();
                    ToastUtil.show(OrderDetailActivity.this, responseData.getMessage());
                }

            }
        });
    }

    private void loadGoods() {
        ApiRequests.getTransactionGoods(orderId).submit(new ResponseCallback<ResponseData<List<OrderGoods>>>() {
            @Override
            public void onFailure(ERR err) {
                ToastUtil.show(OrderDetailActivity.this, "商品数据加载失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<List<OrderGoods>> responseData) {
                if (responseData.getCode() == 200) {
                    for (int i = 0; i < responseData.getContent().size(); i++) {
                        // Each item gets the order's status as its order type, for example status
                        // 5 on every item; if order is still null, the items keep their own value.
                        if (order != null) {
                            responseData.getContent().get(i).setOrderType(order.getStatus());
                        }
                    }
                    // goodsLoaded becomes true only here, so a failed fetch leaves it false and
                    // the next expand tries again.
                    goodsFragment.setGoods(responseData.getContent());
                    goodsLoaded = true;
                } else {
                    ToastUtil.show(OrderDetailActivity.this, responseData.getMessage());
                }

            }
        });
    }

    /**
     * The extra key must match the "orderId" key read in loadIntentData.
     */
    public static void startOrderDetail(Context context, String orderId) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }


    /**
     * 初始化页面
     */
    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_detail);

        ButterKnife.bind(this);

        // ButterKnife must bind before this call, and the fragment must exist before
        // loadIntentData, because that method calls goodsFragment.setListMode on it.
        initTitleAndFragment();
        bindRefresh();
        loadIntentData();

        // Registration is paired with the unregister call in onDestroy, so payment events reach
        // only a live activity.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        if (orderPay.getStatus() == 0 && order != null && orderPay.getOrderNumber().equals(order.getOrderNumber())) {
            loadOrder(true);
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_btn_balance_all, R.id.tv_btn_otime, R.id.tv_btn_order, R.id.tv_btn_balance, R.id.tv_btn_pay, R.id.tv_btn_cancel, R.id.tv_btn_sqsh, R.id.tv_btn_buy, R.id.tv_btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_balance:
                addBalance();
                break;
            case R.id.tv_btn_balance_all:
                // Fills the smaller of the two limits; for example, maxBalance 50 and payable 30
                // give 30. Equal values take the else branch, which produces the same number.
                if (maxBalance > order.getPayableAmount()) {
                    etBalance.setText(MoneyFormatter.formatPrice(order.getPayableAmount()));
                } else {
                    etBalance.setText(MoneyFormatter.formatPrice(maxBalance));
                }
                break;
            case R.id.tv_btn_buy:
                if (order != null)
                    rebuyOrder();
                break;
            case R.id.tv_btn_cancel:
                // The popup gets two listeners; only the first acts by cancelling the order, and
                // the second has an empty body.
                new XXPopup(this, "是否确认取消订单", new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        cancelOrder();
                    }
                }, new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {

                    }
                }).showPopup();
                break;
            case R.id.tv_btn_open:
                // The first expand also fetches the goods if the earlier fetch failed or has not
                // finished.
                if (!goodsLoaded) {
                    loadGoods();
                }
                // Collapsed text "展开" switches to list mode with an up icon and "收起"; any other
                // text switches back.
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

            case R.id.tv_btn_order:
                if (order != null) {
                    // Copies the order number itself, the same value shown in tvOrder.
                    CommonUtils.copyToClipboard(this, order.getOrderNumber());
                    ToastUtil.show(this, "复制成功");
                }
                break;
            case R.id.tv_btn_otime:
                // Passes the order number to OrderXluActivity.
                OrderXluActivity.start(this, order.getOrderNumber());
                break;

            case R.id.tv_btn_sqsh:
                // Builds the page address from the numeric order id, not from the order number.
                CommonWebActivity.start(this, "https://app.example/#/sqsh?orderId=" + order.getId());
                break;
            case R.id.tv_btn_pay:
                if (order != null) {
                    // Category 0 offers payment options 1, 2 and 3, while any other category
                    // offers only option 3; the id is turned into a string by concatenation.
                    if (order.getCategory() == 0) {
                        CommonUtils.showPaymentChooser(this, 1, order.getId() + "", order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(1, 2, 3));
                    } else {
                        CommonUtils.showPaymentChooser(this, 1, order.getId() + "", order.getOrderNumber(), order.getPayableAmount(), Arrays.asList(3));
                    }
                }
                break;
            default:
        }
    }

    public void showOrder(OrderCommon orderCommon) {
        // Assigns even a null order, so later handlers see null, then returns before touching any
        // view.
        this.order = orderCommon;
        if (orderCommon == null) {
            return;
        }

        tvName.setText(orderCommon.getConsignee() + " " + orderCommon.getMobile());
        tvAddress.setText(orderCommon.getAddress() + "" + "");
        tvOrder.setText(orderCommon.getOrderNumber() + "");
        // The status text depends first on payment and then on status ranges: payment 1 with
        // status 2 gives "待出库". Payment 1 with status 6 or higher, or a payment value other than
        // 1, 0 or -1, leaves the previous status text unchanged.
        if (orderCommon.getPayment() == 1) {
            if (orderCommon.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else if (orderCommon.getStatus() == 0) {
                tvStatus.setText("待处理");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_1, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 4) {
                tvStatus.setText("待出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_3, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 5) {
                tvStatus.setText("已出库");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_2, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            } else if (orderCommon.getStatus() < 6) {
                tvStatus.setText("已完成");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_4, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (orderCommon.getPayment() == 0) {
            if (orderCommon.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("待付款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_0, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C1));
            }
        } else if (orderCommon.getPayment() == -1) {
            if (orderCommon.getStatus() < 0) {
                tvStatus.setText("已取消");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            } else {
                tvStatus.setText("已退款");
                tvStatus.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_order_status_00, 0, 0, 0);
                llStatus.setBackgroundColor(getResources().getColor(R.color.C11));
            }
        }


        // Removes the old rows first, so a reload or cancel does not duplicate them.
        order_wuliu_lyout.removeAllViews();
        for (int i = 0; i < orderCommon.getLogisticsinfo().size(); i++) {
            WuliuItem wuliuItem = orderCommon.getLogisticsinfo().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.order_detail_wuliu, order_wuliu_lyout, false);
            TextView wl_title = view.findViewById(R.id.wl_title);
            TextView wl_kd = view.findViewById(R.id.wl_kd);
            TextView wl_id = view.findViewById(R.id.wl_id);
            TextView wl_fz = view.findViewById(R.id.wl_fz);
            LinearLayout wl_id_lyout = view.findViewById(R.id.wl_id_lyout);
            // With more than one entry, titles carry the zero-based index, so two entries read
            // "物流信息0" and "物流信息1"; a single entry gets no number.
            if (orderCommon.getLogisticsinfo().size() > 1) {
                wl_title.setText("物流信息" + i);

            } else {
                wl_title.setText("物流信息");
            }
            wl_kd.setText(wuliuItem.getDeliveryCompany());
            // Hides the tracking number row when the number is empty.
            if (TextUtils.isEmpty(wuliuItem.getDeliverySn())) {
                wl_id_lyout.setVisibility(View.GONE);

            } else {
                wl_id_lyout.setVisibility(View.VISIBLE);
                wl_id.setText(wuliuItem.getDeliverySn());
            }


            // Each listener captures its own loop's wuliuItem, so the copy button copies that
            // entry's tracking number.
            wl_fz.setOnClickListener(new DebouncedClickListener() {
                @Override
                protected void onDebouncedClick(View v) {
                    CommonUtils.copyToClipboard(OrderDetailActivity.this, wuliuItem.getDeliverySn());
                    ToastUtil.show(OrderDetailActivity.this, "复制成功");
                }
            });

            order_wuliu_lyout.addView(view);
        }


        // Type 0 prints no sign, a negative type prints "- " and a positive type prints "+ "; for
        // example, a freight of 8 becomes "+ " followed by formatYuan(8).
        List<AmountItem> amountItemList = new ArrayList<>();

        amountItemList.add(new AmountItem("商品合计", 0, orderCommon.getTotalAmount()));
        amountItemList.add(new AmountItem("优惠券", -1, orderCommon.getCouponAmount()));
        amountItemList.add(new AmountItem("组合购优惠", -1, orderCommon.getCombinationSaleAmount()));
        amountItemList.add(new AmountItem("活动优惠", -1, orderCommon.getDiscountAmount()));
        amountItemList.add(new AmountItem("金币", -1, orderCommon.getGoldCoinAmount()));
        amountItemList.add(new AmountItem("红包", -1, orderCommon.getRedPacketAmount()));
        amountItemList.add(new AmountItem("红包", -1, orderCommon.getHongbaoAmount()));
        amountItemList.add(new AmountItem("充值余额", -1, orderCommon.getDebitAmount()));
        amountItemList.add(new AmountItem("账户余额", -1, orderCommon.getAccountAmount()));
        amountItemList.add(new AmountItem("账期余额", -1, orderCommon.getCreditAmount()));
        amountItemList.add(new AmountItem("运费", 1, orderCommon.getFreightAmount()));
        amountItemList.add(new AmountItem("优惠金额", -1, orderCommon.getPreferentialAmount()));
        amountItemList.add(new AmountItem("未付款金额", 0, orderCommon.getPayableAmount()));
        amountItemList.add(new AmountItem("已付款金额", 0, orderCommon.getPaidAmount()));
        llPriceContent.removeAllViews();
        for (AmountItem item : amountItemList) {
            // Only amounts greater than zero get a row, so zero and negative amounts are left out.
            if (item.getValue() > 0) {
                View view = LayoutInflater.from(this).inflate(R.layout.item_place_amount, llPriceContent, false);
                TextView tvTitle = view.findViewById(R.id.tv_title);
                TextView tvPrice = view.findViewById(R.id.tv_price);
                tvTitle.setText(item.getName());
                tvPrice.setText((item.getType() == 0 ? "" : (item.getType() > 0 ? "+ " : "- ")) + MoneyFormatter.formatYuan(item.getValue()));
                llPriceContent.addView(view);
            }
        }

        List<NameVal> infoList = new ArrayList<>();
        // A payment method outside 1 to 4 adds no row; the invoice switch likewise skips values it
        // does not list.
        switch (orderCommon.getPaymentMethod()) {
            case 1:
                infoList.add(new NameVal("支付方式", "在线支付"));
                break;
            case 2:
                infoList.add(new NameVal("支付方式", "余额"));
                break;
            case 3:
                infoList.add(new NameVal("支付方式", "货到付款"));
                break;
            case 4:
                infoList.add(new NameVal("支付方式", "账期"));
                break;
        }
        switch (orderCommon.getElectronicInvoice()) {
            case -1:
                infoList.add(new NameVal("发票类型", "未设置"));
                break;
            case 1:
                infoList.add(new NameVal("发票类型", "增值税普通发票"));
                break;
            case 2:
                infoList.add(new NameVal("发票类型", "增值税专用发票"));
                break;
            case 3:
                infoList.add(new NameVal("发票类型", "增值税电子普通发票"));
                break;
            case 4:
                infoList.add(new NameVal("发票类型", "单独开发票"));
                break;
        }
        infoList.add(new NameVal("下单时间", orderCommon.getCreateTime()));
        // An empty referral id or "0" is shown as "无"; the remark below treats empty or "-" the
        // same way.
        if (!TextUtils.isEmpty(orderCommon.getReferralUserId()) && !"0".equals(orderCommon.getReferralUserId())) {
            infoList.add(new NameVal("推荐码", orderCommon.getReferralUserId()));
        } else {
            infoList.add(new NameVal("推荐码", "无"));
        }
        if (!TextUtils.isEmpty(orderCommon.getRemark()) && !"-".equals(orderCommon.getRemark())) {
            infoList.add(new NameVal("备注留言", orderCommon.getRemark()));
        } else {
            infoList.add(new NameVal("备注留言", "无"));
        }
        llContent.removeAllViews();
        for (NameVal item : infoList) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_detail_info, llContent, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvVal = view.findViewById(R.id.tv_val);
            tvTitle.setText(item.getName());
            tvVal.setText(item.getValue());

            llContent.addView(view);
        }
        // The payable amount is shown only for orders that are unpaid (payment 0) and not
        // cancelled.
        if (orderCommon.getStatus() > -1 && orderCommon.getPayment() == 0) {
            tvPayPrice.setText(MoneyFormatter.formatYuan(orderCommon.getPayableAmount()));
            tvPayTitle.setVisibility(View.VISIBLE);
            tvPayPrice.setVisibility(View.VISIBLE);
        } else {
            tvPayTitle.setVisibility(View.GONE);
            tvPayPrice.setVisibility(View.GONE);
        }
        // The buy-again button is hidden for unpaid, non-cancelled orders and shown in every other
        // case, including cancelled ones.
        if (orderCommon.getPayment() == 0 && orderCommon.getStatus() >= 0) {
            tvBtnBuy.setVisibility(View.GONE);
        } else {
            tvBtnBuy.setVisibility(View.VISIBLE);
        }
        // The button appears for statuses above 3, unless the payment method is 4.
        if (orderCommon.getStatus() > 3 && orderCommon.getPaymentMethod() != 4) {
            tv_btn_sqsh.setVisibility(View.VISIBLE);
        } else {
            tv_btn_sqsh.setVisibility(View.GONE);
        }
        if (orderCommon.getStatus() > -1 && orderCommon.getPayment() == 0) {
            // Unpaid orders still hide the pay button when the method is 3 or 4, so only the other
            // methods can be paid here.
            if (orderCommon.getPaymentMethod() == 4 || orderCommon.getPaymentMethod() == 3) {
                tvBtnPay.setVisibility(View.GONE);
            } else {
                tvBtnPay.setVisibility(View.VISIBLE);
            }
        } else {
            tvBtnPay.setVisibility(View.GONE);
        }

        if (orderCommon.getStatus() > -1 && orderCommon.getStatus() < 2 && orderCommon.getPayment() == 0 && orderCommon.getPaymentMethod() != 3 && orderCommon.getPaymentMethod() != 4) {
            tvBtnCancel.setVisibility(View.GONE);
        } else {
            tvBtnCancel.setVisibility(View.GONE);
        }
        if (orderCommon.getStatus() >= 3) {
            tv_btn_otime.setVisibility(View.GONE);
        } else {
            tv_btn_otime.setVisibility(View.GONE);
        }


        // Every render resets maxBalance to 0 and hides both balance rows.
        maxBalance = 0;
        llZjyeIn.setVisibility(View.GONE);
        llZjyeAll.setVisibility(View.GONE);


    }


    public void addBalance() {
        // The input is trimmed, so an input of only spaces counts as empty.
        String amount = etBalance.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.show(this, "请输入追加余额");
            return;
        }
        double custom = 0;

        try {
            // Any parse failure, such as a lone "." or letters, shows the invalid amount toast and
            // stops.
            custom = Double.parseDouble(amount);
        } catch (Exception e) {
            ToastUtil.show(this, "请输入正确的金额");
            return;
        }

        // at most two decimal places
        if (custom * 100 % 1 > 0) {
            ToastUtil.show(this, "请输入正确的金额");
            return;
        }
        // Two separate limits apply: the order's payable amount first, then maxBalance, each with
        // its own message.
        if (custom > order.getPayableAmount()) {
            ToastUtil.show(this, "追加余额不能超过应付金额");
            return;
        }

        if (custom > maxBalance) {
            ToastUtil.show(this, "最大追加余额为" + MoneyFormatter.formatPrice(maxBalance));
            return;
        }
        if (loading == null) {
            loading = new LoadingView(this);
        }
        loading.showPopup();


        // Deducts the amount from the account for this order number; on success the order alone is
        // fetched again, and its success handler calls showContent.
        ApiRequests.deductFromAccount(order.getOrderNumber(), custom).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onFailure(ERR err) {
                loading.dismiss();
                ToastUtil.show(OrderDetailActivity.this, "订单取消失败，请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                loading.dismiss();
                if (responseData.getCode() == 200) {
                    loadingView.showReload();
                    loadOrder(true);
                } else {
                    ToastUtil.show(OrderDetailActivity.this, responseData.getMessage());
                }
            }
        });
    }
}
