/*
 * Runs the shopping cart screen. It inflates and binds its layout once, hands all cart and coupon
 * data work to a CartPresenter, and implements CartView so the presenter can push states back:
 * loading, content, empty, error, prices and the coupon strip. Clicks, pull-to-refresh, the empty
 * view and the select-all checkbox each turn into presenter calls, and the presenter answers
 * through the CartView callbacks. Checkout reads the selected goods from the presenter and may
 * first offer a coupon prompt. It then posts a settle request and, on code 200, opens the order
 * confirmation screen. The presenter is created in onCreateView, so onResume and every handler
 * depend on that having run first.
 */
package com.ralvotro.ytt.main.page_cart.low_cart;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.OnLoadMutualListener;
import com.lornelio.xbase.ui.load.OnLoadRefreshListener;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.loading.LoadingView;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.min_bean.CouponItem;
import com.ralvotro.ytt.bean.place_bean.PlaceSureData;
import com.ralvotro.ytt.dialog.CouponReceiveDialog;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.module.coupon.CouponActivity;
import com.ralvotro.ytt.module.place.OrderSureActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.views.TextBannerView;

import dialog.DialogHelper;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import callback.ResponseCallback;

import java.util.List;

import app.api.ApiRequests;

import toast.ToastUtil;

import app.http.JsonUtils;

import y9.CartPresenter;
import y9.CartView;

import cart.adapter.CartAdapter;

public class CartFragment extends Fragment implements CartView, CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.iv_btn_back)
    LinearLayout ivBtnBack;
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_info)
    TextView tvCouponTips;
    @BindView(R.id.tv_btn_get)
    TextView tvBtnGet;
    @BindView(R.id.elv_cart)
    ExpandableListView elvCart;
    @BindView(R.id.check_all)
    CheckBox checkAll;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_couprice)
    TextView tv_couprice;
    @BindView(R.id.tv_btn_submit)
    TextView tvBtnSubmit;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.v_load)
    DefaultLoadView loadView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_cart_hint)
    LinearLayout llCartHint;
    @BindView(R.id.tbv_cart_hint)
    TextBannerView tbvCartHint;
    /**
     * Created in initViews and shared with the adapter, so both work on the same cart state.
     */
    private CartPresenter presenter;
    private CartAdapter cartAdapter;
    private LoadingView loadingView;

    //页面根视图
    private View rootView;
    /**
     * Set only in onCreate from the "type" argument, and stays 0 when there are no arguments or
     * the key is absent.
     */
    int type; // 为 0 时隐藏返回按钮
    /**
     * Only one coupon dialog is kept. showCouponDialog dismisses the previous one before replacing
     * it.
     */
    private CouponReceiveDialog couponDialog;

    // ==================== Fragment 生命周期 ====================



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Read in onCreate so the value is ready before initViews decides whether the back button
        // is shown.
        if (arguments != null) {
            type = arguments.getInt("type", 0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached for the fragment's lifetime. Binding, listener setup and the
        // first cart and coupon load therefore run once, and later calls return the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_cart, container, false);
            ButterKnife.bind(this, rootView);
            initViews();
            setupListeners();
            refreshCart();
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        // Reloads cart and coupons only when more than 6000 ms have passed since the presenter's
        // lastRefreshTime. For example, coming back 4000 ms after a refresh skips the reload,
        // while 7000 ms triggers it.
        if (currentTimeMillis - presenter.lastRefreshTime > 6000) {
            presenter.loadCart();
            presenter.loadCoupons(false);
        }

        // Status bar styling is applied on every resume.
        ImmersionBar.with(this)
                .statusBarColor(R.color.C7)
                .statusBarDarkFont(true)
                .init();
    }

    // ==================== UI初始化方法 ====================

    private void initViews() {
        // 初始化Presenter和适配器
        presenter = new CartPresenter(getActivity(), this);
        // The adapter receives the same presenter, so its item actions and this fragment act on
        // one shared state.
        cartAdapter = new CartAdapter(getContext(), presenter);
        loadingView = new LoadingView(getActivity());
        elvCart.setAdapter(cartAdapter);

        // 设置SmartRefreshLayout默认状态
        refreshLayout.setEnableRefresh(true);
        // Only pull-down refresh is enabled. The cart has no paging.
        refreshLayout.setEnableLoadMore(false);

        // 设置标题栏
        tvTitleCenter.setText("购物车");
        tvTitleRight.setText("编辑");
        
        // 设置返回按钮显示逻辑
        if (type == 0){
            // Hidden when type is 0 and shown for any other value. onBackClick finishes the whole
            // activity.
            ivBtnBack.setVisibility(View.GONE);
        }else {
            ivBtnBack.setVisibility(View.VISIBLE);
        }
        
        // 为状态栏占位View设置高度
        View statusBarView = rootView.findViewById(R.id.v_status_bar);
        // The placeholder may be missing from the layout. When present, its height is set to the
        // status bar height so the content starts below the bar.
        if (statusBarView != null) {
            ViewGroup.LayoutParams layoutParams = statusBarView.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusBarHeight(getContext());
            statusBarView.setLayoutParams(layoutParams);
        }
    }

    private void setupListeners() {
        // 加载视图刷新
        loadView.setLoadRefresh(new OnLoadRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadCart();
            }
        });

        // 加载视图互动
        loadView.setLoadMutual(new OnLoadMutualListener() {
            @Override
            public View createEmptyView(ViewGroup parent) {
                View view = LayoutInflater.from(getContext())
                        .inflate(R.layout.layout_list_empty_cart, parent, false);
                TextView tvOk = view.findViewById(R.id.tv_ok);
                SwipeRefreshLayout refreshLayout = view.findViewById(R.id.srl_refresh);
                // The empty layout has its own SwipeRefreshLayout, separate from refreshLayout.
                // onEmptyRefresh stops its spinner and then reloads the cart.
                refreshLayout.setOnRefreshListener(() -> onEmptyRefresh(refreshLayout));
                tvOk.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        // Switches the main activity to tab index 0.
                        MainActivity.startAtTab(getContext(), 0);
                    }
                });
                return view;
            }
        });

        // Returning true consumes group clicks, so tapping a header never collapses a group.
        // refreshList expands every group after each data change.
        elvCart.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                return true;
            }
        });

        // 返回按钮点击
        ivBtnBack.setOnClickListener(this::onBackClick);

        // 编辑按钮点击
        tvTitleRight.setOnClickListener(this::onEditToggleClick);

        // 下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads only the cart. The spinner is stopped by finishRefresh in showContent,
                // showEmpty or showNetworkError.
                presenter.loadCart();
            }
        });

        // 全选复选框监听
        checkAll.setOnCheckedChangeListener(this);
    }

    // ==================== 按钮点击事件处理方法 ====================
    
    @OnClick({
            R.id.tv_btn_get, R.id.tv_btn_clear,
            R.id.tv_btn_addcollect, R.id.tv_btn_dell, R.id.tv_btn_submit
    })
    public void onViewClicked(View view) {
        // Handles the five ids wired in the generated binding class. Each tap is forwarded to the
        // matching presenter action or to checkout.
        switch (view.getId()) {
            case R.id.tv_btn_get:
                // Empty tip text means there is nothing to claim here, so the coupon centre opens.
                // Otherwise the cached coupons are shown in a dialog, or fetched with
                // loadCoupons(true) when the cache is empty.
                if (TextUtils.isEmpty(tvCouponTips.getText().toString())){
                    CouponActivity.start(getActivity());
                }else {
                    List<CouponItem> codes = presenter.getCoupons();
                    if (codes.size() == 0) {
                        presenter.loadCoupons(true);
                    } else {
                        showCouponDialog(codes);
                    }
                }
                break;
            case R.id.tv_btn_submit:
                confirmSubmit();
                break;
            case R.id.tv_btn_clear:
                presenter.clearGoods();
                break;
            case R.id.tv_btn_addcollect: // 收藏商品
                presenter.addToCollection();
                break;
            case R.id.tv_btn_dell:
                presenter.deleteSelected();
                break;
        }
    }

    /**
     * 返回按钮点击
     */
    private void onBackClick(View view) {
        getActivity().finish();
    }

    /**
     * 编辑开关点击
     */
    private void onEditToggleClick(View view) {
        // llEdit's visibility itself is the edit-mode flag, and the title text swaps between the
        // two states.
        if (llEdit.getVisibility() == View.GONE) {
            tvTitleRight.setText("完成");
            llEdit.setVisibility(View.VISIBLE);
        } else {
            tvTitleRight.setText("编辑");
            llEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 确认提交
     */
    private void confirmSubmit() {
        // An empty selection stops checkout with a toast, before any dialog or request.
        List beans = presenter.getSelectedGoods();
        if (beans.size() <= 0) {
            ToastUtil.show(getContext(), "暂无选择商品");
            return;
        }

        // When couponTipType is 1, the prompt is shown first. onConfirm follows the same coupon
        // path as the get button, while onCancel goes straight to submitOrder.
        if (presenter.couponTipType == 1) {
            // 显示提示对话框
            DialogHelper.showTipDialog(getActivity(),
                    "温馨提示",
                    presenter.couponTip + "",
                    "直接结算",
                    "前往领取",
                    new DialogHelper.DialogListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            List<CouponItem> codes = presenter.getCoupons();
                            if (codes.size() == 0) {
                                presenter.loadCoupons(true);
                            } else {
                                showCouponDialog(codes);
                            }
                        }

                        @Override
                        public void onCancel(DialogInterface dialog) {
                            // 直接结算
                            submitOrder();
                        }
                    });
        } else {
            submitOrder();
        }
    }

    // ==================== 其他方法 ====================

    private void refreshCart() {
        // Loads both cart and coupons. The pull-down, retry and empty-view refreshes reload only
        // the cart.
        presenter.loadCart();
        presenter.loadCoupons(false);
    }

    private void onEmptyRefresh(SwipeRefreshLayout swipeRefreshLayout) {//空布局刷新
        // The spinner is stopped at once because the load view shows the result of the reload.
        swipeRefreshLayout.setRefreshing(false);
        presenter.loadCart();
    }

    public void submitOrder() {

        // The selection is checked again because submitOrder is public and is also reached from
        // the coupon prompt's cancel path.
        List beans = presenter.getSelectedGoods();
        if (beans.size() <= 0) {
            ToastUtil.show(getContext(), "暂无选择商品");
            return;
        }
        // The popup is dismissed in both callbacks, so it closes whether the request fails or
        // succeeds.
        loadingView.showPopup();
        // Sends the selected goods with fixed arguments to the settle request.
        ApiRequests.settleAccount(beans, 1, -1, 2, null).submit(new ResponseCallback<ResponseData<PlaceSureData>>() {
            @Override
            public void onError(ERR err) {
                loadingView.dismissPopup();
                ToastUtil.show(getContext(), "提交失败,请检查网络是否通畅");
            }

            @Override
            public void onSuccess(ResponseData<PlaceSureData> response) {
                loadingView.dismissPopup();
                // On code 200, the selected goods are attached to the returned content and passed
                // on again as JSON to OrderSureActivity. Any other code reloads the cart.
                if (response.getCode() == 200) {
                    response.getContent().setChoiceGoods(beans);
                    OrderSureActivity.launch(getContext(), response.getContent(),
                            JsonUtils.toJson(beans));
                } else {
                    // 提交未成功时重新加载购物车
                    presenter.loadCart();
                }
            }
        });
    }

    public void showCouponDialog(List<CouponItem> codes) {
        // A detached fragment has no activity, and no dialog is shown then.
        if (getActivity() != null) {
            if (couponDialog != null){
                couponDialog.dismiss();
            }
            couponDialog = new CouponReceiveDialog(getActivity(), codes);

            couponDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // If the coupon cache is still empty when the dialog closes, a reload is
                    // started with loadCoupons(false).
                    if (presenter.getCoupons().size() == 0) {
                        presenter.loadCoupons(false);
                    }
                }
            });
            couponDialog.show();
        }
    }

    @Override
    public void showCoupon(boolean isShow, String tips) {
        if (isShow) {
            tvCouponTips.setText(tips);
            if (TextUtils.isEmpty(tips)){
                tvBtnGet.setText("前往领券中心");
            }else {
                tvBtnGet.setText("立即领取");
            }
            llCoupon.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        // Ends any pull-down spinner and hides the hint banner along with showing the list.
        loadView.showContent();
        refreshLayout.finishRefresh();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        loadView.showLoading();
    }

    @Override
    public void showError() {
        loadView.showError();
    }

    @Override
    public void resetEditMode() {
            // Returns the title and bottom bar to the same state as leaving edit mode in
            // onEditToggleClick.
            tvTitleRight.setText("编辑");
            llEdit.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Same spinner and banner handling as showContent, but the load view shows the empty
        // layout built in setupListeners.
        refreshLayout.finishRefresh();
        loadView.showEmpty();
        llCartHint.setVisibility(View.GONE);
    }

    @Override
    public void updatePrice(boolean isAllSelected, double totalPrice, double selectedCount,double couponPrice) {
        // The listener is detached while the box is set, so a change made in code does not call
        // presenter.selectAll with the same value.
        checkAll.setOnCheckedChangeListener(null);
        checkAll.setChecked(isAllSelected);
        checkAll.setOnCheckedChangeListener(this);
        // Both amounts go through MoneyFormatter.formatPrice for display.
        tvPrice.setText(MoneyFormatter.formatPrice(totalPrice));
        tv_couprice.setText(MoneyFormatter.formatPrice(couponPrice));
    }

    @Override
    public void showNetworkError() {
        // Unlike showError, this also ends the pull-down spinner.
        loadView.showNetError();
        refreshLayout.finishRefresh();
    }

    @Override
    public void refreshList() {
        cartAdapter.notifyDataSetChanged();
        // Each group is expanded again after the data changes, because group header clicks are
        // consumed and cannot expand them.
        for (int i = 0; i < cartAdapter.getGroupCount(); i++) {
            elvCart.expandGroup(i);
        }
        // Totals are recomputed whenever the list is refreshed.
        presenter.calculateTotal();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Fires only for user changes, since updatePrice detaches this listener while it updates
        // the box.
        presenter.selectAll(isChecked);
    }
}
