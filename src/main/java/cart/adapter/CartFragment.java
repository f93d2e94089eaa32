/*
 * Runs the shopping-cart page: it binds the cart views and hands row edits, totals and server
 * updates to CartGiftPoolRefresher, which holds the cart beans and is given the list view in
 * initViews. A row tap changes a CartGoods in place, redraws the adapter, and then either pushes
 * the new selection through showPrice and updateSelection or pushes the new quantity through
 * updateGoodsNumber. Quantity taps from the minus and plus buttons are debounced by the shared
 * timer and pendingGoods, so a burst of taps sends one update. Two coupon requests set the coupon
 * bar and tipMessage from their response codes, and tipMessage decides whether checkout first
 * offers to collect coupons. Checkout sends the selected goods to settleAccount and opens the
 * order confirmation page on success.
 */
package cart.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.cart_bean.BaseCartBean;
import com.ralvotro.ytt.bean.cart_bean.CartCoupon;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.CartMenu;
import com.ralvotro.ytt.bean.cart_bean.CartPrice;
import com.ralvotro.ytt.bean.cart_bean.ChoiceGoods;
import com.ralvotro.ytt.bean.cart_bean.CouponBean;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.bean.place_bean.PlaceSureData;
import com.ralvotro.ytt.dialog.CouponReceiveDialog;
import com.ralvotro.ytt.dialog.NumInputPop;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_cart.new_cart.CartListView;
import com.ralvotro.ytt.main.page_cart.new_cart.cart_emp.CartEmpView;
import com.ralvotro.ytt.main.page_cart.new_cart.pop.CartMenuPop;
import com.ralvotro.ytt.main.page_cart.new_cart.pop.CartZhenpinPop;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.module.place.OrderSureActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.views.SwipeLinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.api.ApiRequests;
import app.http.JsonUtils;
import dialog.DialogHelper;
import callback.ResponseCallback;
import toast.ToastUtil;
import cart.CartNumberCalc;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class CartFragment extends BaseFragment {
    /**
     * One shared timer debounces quantity changes from the minus and plus buttons. Each tap
     * cancels the pending task and schedules a new one, so only the last tap on an item within
     * 800 ms sends an update; a tap on another item sends the pending one first.
     */
    private Timer timer = new Timer();
    /**
     * Item whose quantity was changed locally but whose update has not yet been sent. A tap on a
     * different item sends this one at once, because resetting the timer would otherwise drop it;
     * for example, plus on A then plus on B within 800 ms sends A immediately and B 800 ms after
     * its tap.
     */
    private CartGoods pendingGoods;
    private LinearLayout cartLayout;
    private ImageView checkAllImg, moreBtn;
    private LinearLayout backBtn, editLayout, couponLayout, couponTipLayout, couponCenterLayout;
    private CartListView cartListView;
    private TextView titleText, priceText, couponInfoText, getCouponBtn, couponPriceText, noCouponPriceText, couponMsgText, couponReminderText;
    private CartEmpView emptyView;

    /**
     * Set on the first onShowRefresh so the list and both coupon requests load only once; because
     * it is public, clearing it from outside makes the next show load again.
     */
    public boolean loaded = false;
    //购物车类型
    private int pageType;

    /**
     * Asks the server for the coupon amount of the selected goods and shows its reminder text in
     * the tip bar. The bar is hidden when nothing is selected, when the request fails, when the
     * code is not 200 or when the reminder is empty. showPrice calls this, so every price refresh
     * sends one request.
     */
    private void loadCouponReminder() {
        List<ChoiceGoods> list = CartGiftPoolRefresher.getSelectedGoods();
        if (list.size() <= 0) {
            couponTipLayout.setVisibility(View.GONE);
            return;
        }
        ApiRequests.getCouponAmount(list).submit(new ResponseCallback<ResponseData<CouponBean>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoading();
                couponTipLayout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ResponseData<CouponBean> cartCouponResponse) {
                hideLoading();
                if (cartCouponResponse.getCode() == 200) {
                    if (TextUtils.isEmpty(cartCouponResponse.getContent().reminder)) {
                        couponTipLayout.setVisibility(View.GONE);
                    } else {
                        couponTipLayout.setVisibility(View.VISIBLE);
                        // The reminder is parsed as HTML so markup sent by the server shows as
                        // styled text.
                        Spanned span = Html.fromHtml(cartCouponResponse.getContent().reminder);
                        couponReminderText.setText(span);
                    }
                } else {
                    couponTipLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The type goes into the fragment arguments, which Android keeps across fragment recreation,
     * and onCreate reads it back into pageType.
     */
    public static CartFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        CartFragment fragment = new CartFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void updateBackButton() {
        super.updateBackButton();
        if (pageType == 0) {
            backBtn.setVisibility(View.GONE);
        } else {
            backBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onShowRefresh() {
        super.onShowRefresh();
        ImmersionBar.with(this).statusBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
        if (!loaded) {
            loaded = true;
            cartListView.reload();
            loadWarningMessage();
            loadCouponState();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart_new;
    }

    @Override
    protected void bindItemListeners() {
        super.bindItemListeners();
        // One child-click listener serves all rows, and the clicked view id picks the action;
        // cartListView must already be set by initViews.
        cartListView.getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.check_0: {
                        // Each handler casts the row at position to a CartGoods-backed
                        // BaseCartBean. The position must index
                        // CartGiftPoolRefresher.getCartBeans(), which backs the adapter.
                        CartGoods cartGoods = (CartGoods) CartGiftPoolRefresher.getCartBeans().get(position).baseBean;
                        // Any selection value other than 1 becomes 1 and 1 becomes 0. The row, the
                        // check-all icon and the total then update locally before the new
                        // selection is sent.
                        cartGoods.setSelection((cartGoods.getSelection() == 1 ? 0 : 1));
                        cartListView.getAdapter().notifyDataSetChanged();
                        updateCheckAllImage();
                        showPrice(CartGiftPoolRefresher.getCartPrice());
                        CartGiftPoolRefresher.updateSelection(CartGiftPoolRefresher.getSelectionData());
                        break;
                    }
                    case R.id.tv_delete: {
                        // Closes the row's swipe menu before deleting; the null check skips this
                        // when the row has no bound view at that position.
                        SwipeLinearLayout swipe = (SwipeLinearLayout) adapter.getViewByPosition(position, R.id.ll_swipe);
                        if (swipe != null) swipe.setState(1);

                        CartGoods cartGoods = (CartGoods) CartGiftPoolRefresher.getCartBeans().get(position).baseBean;
                        List<ChoiceGoods> cgs = new ArrayList<>();
                        // deleteGoods takes a list, so the single item is wrapped in a one-element
                        // list.
                        cgs.add(new ChoiceGoods(cartGoods));
                        CartGiftPoolRefresher.deleteGoods(cgs);
                        break;
                    }
                    case R.id.ll_item: {
                        CartGoods cartGoods = (CartGoods) CartGiftPoolRefresher.getCartBeans().get(position).baseBean;
                        GoodsDetailActivity.start(getContext(), cartGoods.getCartGoodsId());
                        break;
                    }
                    case R.id.tv_btn_clear: {
                        // Unlike the toolbar clear button in onClick, this row button asks for
                        // confirmation without first checking that invalid goods exist.
                        DialogHelper.showConfirm(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogHelper.DialogListener() {
                            @Override
                            public void onConfirm(DialogInterface dialog) {
                                dialog.dismiss();
                                CartGiftPoolRefresher.deleteGoods(CartGiftPoolRefresher.getInvalidChoiceGoods());
                            }

                            @Override
                            public void onCancel(DialogInterface dialog) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    }
                    case R.id.iv_btn_cut: {
                        CartGoods cartGoods = (CartGoods) CartGiftPoolRefresher.getCartBeans().get(position).baseBean;
                        // Quantity editing works only when getIsUpdateNumber is 1; any other value
                        // makes the tap do nothing.
                        if (cartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // The new value is computed from the temp number. When it comes back
                        // unchanged, for example at a limit, nothing is redrawn and no update is
                        // scheduled.
                        CartNumberCalc.NumberResult numberResult = CartNumberCalc.decrease(getContext(), cartGoods, cartGoods.getCartTempNumber());
                        if (numberResult.value == cartGoods.getCartTempNumber()) return;
                        // Both the temp number and the cart number take the new value so the row
                        // and the later server update agree.
                        cartGoods.setCartTempNumber(numberResult.value);
                        cartGoods.setCartNumber(numberResult.value);
                        cartListView.getAdapter().notifyItemChanged(position);
                        // Sends the earlier item now, because the cancel below would otherwise
                        // drop its pending update.
                        if (pendingGoods != null && pendingGoods != cartGoods) CartGiftPoolRefresher.updateGoodsNumber(pendingGoods);
                        pendingGoods = cartGoods;
                        // A cancelled java.util.Timer cannot schedule again, so a new Timer
                        // replaces it on every tap.
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        final Activity activity = getActivity();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // TimerTask runs on a background thread, so the update is posted
                                // back to the UI thread. The activity is captured at tap time,
                                // so the update still runs if the page closes before it fires.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // pendingGoods is cleared only if it still points at this
                                        // item; if a newer item has taken it, that item's own task
                                        // or the next tap on another item sends it.
                                        if (pendingGoods == cartGoods) pendingGoods = null;
                                        CartGiftPoolRefresher.updateGoodsNumber(cartGoods);
                                    }
                                });

                            }
                        }, 800);
                        break;
                    }
                    case R.id.iv_btn_add: {
                        CartGoods cartGoods = (CartGoods) CartGiftPoolRefresher.getCartBeans().get(position).baseBean;
                        if (cartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }
                        // Same flow as the minus button, using increase: skip when unchanged, set
                        // both numbers, flush another item's pending update, and restart the 800
                        // ms timer.
                        CartNumberCalc.NumberResult numberResult = CartNumberCalc.increase(getContext(), cartGoods, cartGoods.getCartTempNumber());
                        if (numberResult.value == cartGoods.getCartTempNumber()) return;
                        cartGoods.setCartTempNumber(numberResult.value);
                        cartGoods.setCartNumber(numberResult.value);
                        cartListView.getAdapter().notifyItemChanged(position);
                        if (pendingGoods != null && pendingGoods != cartGoods) CartGiftPoolRefresher.updateGoodsNumber(pendingGoods);
                        pendingGoods = cartGoods;
                        if (timer != null) timer.cancel();
                        timer = new Timer();
                        final Activity activity = getActivity();
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (pendingGoods == cartGoods) pendingGoods = null;
                                        CartGiftPoolRefresher.updateGoodsNumber(cartGoods);
                                    }
                                });
                            }
                        }, 800);
                        break;
                    }
                    case R.id.et_num_in: {
                        CartGoods cartGoods = (CartGoods) CartGiftPoolRefresher.getCartBeans().get(position).baseBean;
                        if (cartGoods.getIsUpdateNumber() != 1) {
                            return;
                        }

                        // The old value and the id are captured before the popup opens. The
                        // confirmed value is compared with this old value, and the id check drops
                        // a confirmation if the item's id no longer matches.
                        double oldNumber = cartGoods.getCartTempNumber();
                        int goodsId = cartGoods.getId();

                        // The popup gets the item's step from CartNumberCalc. A confirmed value is
                        // normalized, shown in the total and sent at once with no debounce.
                        NumInputPop.newInstance((Activity) getContext(), oldNumber, CartNumberCalc.getStep(cartGoods), new NumInputPop.NumInputListener() {
                            @Override
                            public void onValueConfirmed(double newNumber) {
                                CartNumberCalc.NumberResult numberResult = CartNumberCalc.normalize(getContext(), cartGoods, newNumber);
                                if (cartGoods == null || cartGoods.getId() != goodsId) {
                                    return;
                                }
                                if (numberResult.value == oldNumber) return;
                                cartGoods.setCartTempNumber(numberResult.value);
                                cartGoods.setCartNumber(numberResult.value);
                                showPrice(CartGiftPoolRefresher.getCartPrice());
                                CartGiftPoolRefresher.updateGoodsNumber(cartGoods);
                            }
                        }).showPopup();
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            pageType = bundle.getInt("type", 0);
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Looks up every view that the later handlers use, so this must run before
        // bindItemListeners and onShowRefresh.
        cartLayout = findView(R.id.cart_lyout);
        emptyView = findView(R.id.cart_emp_view);

        couponTipLayout = findView(R.id.ll_yh_lyout);
        couponReminderText = findView(R.id.tv_yh_text);
        couponCenterLayout = findView(R.id.ll_yh_cd);
        //优惠券布局
        couponLayout = findView(R.id.ll_coupon);
        couponInfoText = findView(R.id.tv_coupon_info);
        getCouponBtn = findView(R.id.tv_btn_get);
        checkAllImg = findView(R.id.check_all_img);
        cartListView = findView(R.id.cart_list_view);
        cartListView.setFragment(this);

        // The refresher keeps this list view and refreshes it when it reloads or changes cart
        // data.
        CartGiftPoolRefresher.setCartListView(cartListView);

        backBtn = findView(R.id.iv_btn_back);
        titleText = findView(R.id.tv_title_center);
        moreBtn = findView(R.id.iv_btn_more);
        // The more button is shown on every cart page, whatever pageType is.
        moreBtn.setVisibility(View.VISIBLE);

        titleText.setText("购物车");
        editLayout = findView(R.id.ll_edit);

        priceText = findView(R.id.tv_price);
        couponPriceText = findView(R.id.tv_couprice);
        noCouponPriceText = findView(R.id.tv_nocouprice);
        couponMsgText = findView(R.id.tv_coupon_msg);

        // Taps on these ids are routed to onClick below.
        bindClick(R.id.tv_btn_get, R.id.tv_btn_clear, R.id.tv_btn_addcollect, R.id.iv_btn_back, R.id.tv_btn_dell, R.id.check_all, R.id.iv_btn_more, R.id.tv_btn_submit, R.id.ll_yh_cd);
    }

    /**
     * Stores the server message in tipMessage when the code is 200926 and an empty string for any
     * other code. A failure leaves tipMessage unchanged, and checkout reads it to decide whether
     * to prompt.
     */
    public void loadWarningMessage() {
        ApiRequests.getOrderNotReceivedCouponTips().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onFailure(ERR err) {
            }

            @Override
            public void onSuccess(ResponseData<Boolean> apiResponse) {
                if (apiResponse.getCode() == 200926) {
                    tipMessage = apiResponse.getMessage();
                } else {
                    tipMessage = "";
                }
            }
        });
    }

    /**
     * Maps the response code onto the coupon bar: 200 and unknown codes hide it, 200926 shows it
     * with the server message, and 200986 shows it with no message. A failure leaves the bar as it
     * was.
     */
    public void loadCouponState() {
        ApiRequests.getNotReceivedCouponTips().submit(new ResponseCallback<ResponseData<Boolean>>() {
            @Override
            public void onFailure(ERR err) {

            }

            @Override
            public void onSuccess(ResponseData<Boolean> apiResponse) {
                if (apiResponse.getCode() == 200) {
                    showCouponEntry(false, "");
                } else if (apiResponse.getCode() == 200926) {
                    showCouponEntry(true, apiResponse.getMessage());
                } else if (apiResponse.getCode() == 200986) {
                    showCouponEntry(true, "");
                } else {
                    showCouponEntry(false, "");
                }
            }
        });
    }


    //领取优惠券
    public void receiveCoupons() {
        // Shows the not-yet-received coupons in a dialog. Dismissing the dialog reloads the coupon
        // state so the bar matches what was collected.
        showLoading();
        ApiRequests.getNotReceivedCoupons().submit(new ResponseCallback<ResponseData<PageList<CouponItem>>>() {
            @Override
            public void onFailure(ERR err) {
                hideLoading();
                ToastUtil.show(getContext(), "优惠券列表获取失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PageList<CouponItem>> couponItemData) {
                hideLoading();
                if (couponItemData.getCode() == 200) {
                    // The response can arrive after the fragment has left its activity, and the
                    // dialog needs one.
                    if (getActivity() == null) return;
                    Dialog couponReceiveDialog = new CouponReceiveDialog(getActivity(), couponItemData.getContent().getData());
                    couponReceiveDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            loadCouponState();
                        }
                    });
                    couponReceiveDialog.show();
                } else {
                    ToastUtil.show(getContext(), couponItemData.getMessage());
                }
            }
        });
    }

    /**
     * Sets the check-all icon from the refresher's current selection state; the row toggle calls
     * it after each change.
     */
    public void updateCheckAllImage() {
        if (CartGiftPoolRefresher.isAllSelected()) {
            checkAllImg.setImageResource(R.drawable.icon_checkbox_regist_h);
        } else {
            checkAllImg.setImageResource(R.drawable.icon_checkbox_cart_un);
        }
    }

    public void submitOrder() {
        // The same list is sent to settleAccount, attached to the returned data and passed as JSON
        // to the confirmation page, so all three see the same goods.
        List<ChoiceGoods> list = CartGiftPoolRefresher.getSelectedGoods();
        if (list.size() <= 0) {
            ToastUtil.show(getContext(), "暂无选择商品");
            return;
        }
        showLoading();
        ApiRequests.settleAccount(list, -1, -1, 2, null)
                .submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
                    @Override
                    public void onFailure(ERR err) {
                        hideLoading();
                        ToastUtil.show(getContext(), "提交失败,请检查网络是否通畅");
                    }

                    @Override
                    public void onSuccess(ResponseData<PlaceSureData> apiResponse) {
                        hideLoading();
                        if (apiResponse.getCode() == 200) {
                            PlaceSureData sureData = apiResponse.getContent();
                            sureData.setChoiceGoods(list);
                            OrderSureActivity.launch(getContext(), sureData, JsonUtils.toJson(list));
                        } else {
                            // On a non-200 code the list is reloaded to show the server's current
                            // cart, and the server message is shown.
                            cartListView.reload();
                            ToastUtil.show(getContext(), apiResponse.getMessage());
                        }
                    }
                });
    }

    /**
     * Formats the coupon and non-coupon amounts and hides the message view when the message is
     * empty.
     */
    public void showCoupon(CartCoupon cartCoupon) {
        couponPriceText.setText(CommonUtils.formatDecimal(cartCoupon.couponAmount));
        noCouponPriceText.setText(CommonUtils.formatDecimal(cartCoupon.unCouponAmount));
        couponMsgText.setText(cartCoupon.msg);
        couponMsgText.setVisibility(TextUtils.isEmpty(cartCoupon.msg) ? View.GONE : View.VISIBLE);
    }

    public void showPrice(CartPrice cartPrice) {
        // Shows the formatted total, then requests the coupon reminder for the current selection.
        priceText.setText(CommonUtils.formatDecimal(cartPrice.price));
        loadCouponReminder();
    }

    public void showCartItems(List<BaseCartBean> list) {
        // A null or empty list shows the empty view in place of the cart layout.
        if (CollectionUtils.isEmpty(list)) {
            cartLayout.setVisibility(View.GONE);
            emptyView.setVis(true);
        } else {
            cartLayout.setVisibility(View.VISIBLE);
            emptyView.setVis(false);
        }
        // When the empty view reports a change, onShowRefresh runs again; see its guard on loaded.
        emptyView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventType, Object... args) {
                onShowRefresh();
            }
        });

    }

    /**
     * Null until loadWarningMessage succeeds. TextUtils.isEmpty treats null and "" alike, so in
     * both cases checkout goes straight to submitOrder.
     */
    private String tipMessage;

    /**
     * With a message the button gets the label that tv_btn_get in onClick compares against to
     * receive coupons here; with none it gets the label that opens the coupon page instead. Hiding
     * the bar also clears tipMessage, so checkout stops prompting.
     */
    public void showCouponEntry(boolean isShow, String mes) {
        if (isShow) {
            couponInfoText.setText(mes);
            if (TextUtils.isEmpty(mes)) {
                getCouponBtn.setText("前往领券中心");
            } else {
                getCouponBtn.setText("立即领取");
            }
            couponLayout.setVisibility(View.VISIBLE);
        } else {
            tipMessage = "";
            couponLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Handles the toolbar and footer ids registered by bindClick in initViews.
        switch (v.getId()) {
            case R.id.iv_btn_back: {
                getActivity().finish();
                break;
            }
            case R.id.iv_btn_more: {
                CartMenu cartMenu = new CartMenu();
                // isBanji is true when the edit layout is hidden. Event 101 makes the layout
                // visible when isBanji is true and hides it otherwise, and event 102 opens
                // CartZhenpinPop.
                cartMenu.isBanji = editLayout.getVisibility() == View.GONE;
                CartMenuPop cartMenuPop = new CartMenuPop(getContext(), cartMenu, new EventListener() {
                    @Override
                    public void onEvent(int eventType, Object... args) {
                        switch (eventType) {
                            case 101: {
                                editLayout.setVisibility(cartMenu.isBanji ? View.VISIBLE : View.GONE);
                                break;
                            }
                            case 102:
                                new CartZhenpinPop(getContext()).showPopup();
                                break;
                        }
                    }
                });
                cartMenuPop.showPopupWindow(moreBtn);
                break;
            }
            case R.id.tv_btn_clear: {
                // The toolbar clear button checks for invalid goods first and shows a toast when
                // there are none.
                if (CollectionUtils.isEmpty(CartGiftPoolRefresher.getInvalidChoiceGoods())) {
                    ToastUtil.show(getContext(), "无失效产品");
                    return;
                }
                DialogHelper.showConfirm(getActivity(), "温馨提示", "是否确定清除无效商品", "取消", "确定", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        CartGiftPoolRefresher.deleteGoods(CartGiftPoolRefresher.getInvalidChoiceGoods());
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                break;
            }
            case R.id.check_all: {
                List<CartGoods> list = CartGiftPoolRefresher.getCartGoods();
                List<CartItem> list1 = CartGiftPoolRefresher.getCartItems();
                // Returns only when both lists are empty. isAllSelected picks the direction, and
                // every goods and item is then set to the same value, 0 or 1, before the same
                // redraw, total and server update as the row toggle.
                if (CollectionUtils.isEmpty(list) && CollectionUtils.isEmpty(list1)) {
                    return;
                }
                if (CartGiftPoolRefresher.isAllSelected()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelection(0);
                    }
                    for (int i = 0; i < list1.size(); i++) {
                        list1.get(i).setSelection(0);
                    }
                    checkAllImg.setImageResource(R.drawable.icon_checkbox_regist_un);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelection(1);
                    }
                    for (int i = 0; i < list1.size(); i++) {
                        list1.get(i).setSelection(1);
                    }
                    checkAllImg.setImageResource(R.drawable.icon_checkbox_regist_h);
                }
                cartListView.getAdapter().notifyDataSetChanged();
                showPrice(CartGiftPoolRefresher.getCartPrice());
                CartGiftPoolRefresher.updateSelection(CartGiftPoolRefresher.getSelectionData());
                break;
            }
            case R.id.tv_btn_addcollect: {
                // Adds the selected goods to the collection only when something is selected.
                if (CollectionUtils.isEmpty(CartGiftPoolRefresher.getSelectedGoods())) {
                    ToastUtil.show(getContext(), "还未选择产品");
                    return;
                }
                CartGiftPoolRefresher.addSelectedToCollect();
                break;
            }
            case R.id.tv_btn_dell: {
                if (CollectionUtils.isEmpty(CartGiftPoolRefresher.getSelectedGoods())) {
                    ToastUtil.show(getContext(), "还未选择产品");
                    return;
                }
                DialogHelper.showConfirm(getActivity(), "温馨提示", "是否确定删除这些商品", "取消", "确定", new DialogHelper.DialogListener() {
                    @Override
                    public void onConfirm(DialogInterface dialog) {
                        dialog.dismiss();
                        CartGiftPoolRefresher.deleteGoods(CartGiftPoolRefresher.getSelectedGoods());
                    }

                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });

                break;
            }
            case R.id.tv_btn_get: {
                // The label set by showCouponEntry picks the action: receive the coupons here, or
                // open the coupon page.
                if (getCouponBtn.getText().toString().equals("立即领取")) {
                    receiveCoupons();
                } else {
                    CouponActivity.start(getContext());
                }
                break;
            }
            case R.id.ll_yh_cd: {
                // Opens the main screen at tab 0.
                MainActivity.startAtTab(getContext(), 0);
                break;
            }
            case R.id.tv_btn_submit: {
                // With nothing selected only a toast is shown. Otherwise a non-empty tipMessage
                // opens a dialog whose confirm button opens the coupon dialog and whose cancel
                // button checks out anyway.
                if (CollectionUtils.isEmpty(CartGiftPoolRefresher.getSelectedGoods())) {
                    ToastUtil.show(getContext(), "还未选择产品");
                    return;
                }
                if (TextUtils.isEmpty(tipMessage)) {
                    submitOrder();
                } else {
                    DialogHelper.showConfirm(getActivity(), "温馨提示", "" + tipMessage, "直接结算", "前往领取", new DialogHelper.DialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            receiveCoupons();
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            dialog.dismiss();
                            submitOrder();
                        }
                    });
                }
            }
        }
    }


}
