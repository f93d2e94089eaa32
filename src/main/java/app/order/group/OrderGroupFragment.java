/*
 * Shows one category of orders, picked by the integer passed to newInstance, as a paged list with
 * pull-to-refresh and load-more, and handles the action buttons on each order row. loadOrders
 * fetches whatever page the page field holds: every refresh path sets page to 0 first, load-more
 * increments it, and failed requests step it back. orderItems is handed to the adapter and is also
 * read by the row click handler, which indexes it by adapter position, and by the bottom bar,
 * which counts checked rows and sends them together for invoicing. Row actions call the order API
 * or open other screens or popups, and after success they reload from page 0, update one row in
 * place, or post an event code.
 */
package app.order.group;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.base.PageList;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.OrderItem;
import com.ralvotro.ytt.bean.common.OrderPay;
import com.ralvotro.ytt.module.order.OrderDetailActivity;
import com.ralvotro.ytt.module.order.OrderXluActivity;
import com.ralvotro.ytt.module.order.express.ExpressActivity;
import com.ralvotro.ytt.module.order.fragment.ButListPop;
import com.ralvotro.ytt.module.order.fragment.InvoiceKaipPop;
import com.ralvotro.ytt.module.order.up_von.UpVoncherActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.ShareUtils;

import app.api.ApiRequests;
import app.shipping.OrderGroupChildAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.event.EventPoster;
import app.http.request.HomeDataLoader;
import toast.ToastUtil;
import logging.Logger;
import org.greenrobot.eventbus.Subscribe;

import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import callback.ResponseCallback;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单组
 */
public class OrderGroupFragment extends BaseFragment {

    //  刷新
    private SmartRefreshLayout refreshLayout;
    //  开票的数量
    private TextView selectedCountText;
    //  清空
    private TextView clearButton;
    //  开票
    private TextView invoiceButton;
    //  列表
    private RecyclerView recyclerView;
    //  组适配器
    private OrderGroupChildAdapter adapter;
    //  类型
    private int type;

    /**
     * When false, the next onFragmentResume skips its reload once and sets this back to true; it
     * is cleared just before opening an order's detail, so coming back from that screen keeps the
     * list as shown without a new request.
     */
    private boolean shouldReload = true;

    //  分页，从0开始
    private int page = 0;
    /**
     * Rows on screen: created in initView and handed to the adapter, replaced by the response list
     * when a first page has data, and appended to for later pages. Click positions from the
     * adapter are used as indexes into this list.
     */
    private List<OrderItem> orderItems;

    /**
     * Sends the receipt confirmation for an order number. On success it does not reload here but
     * posts an event code, so any refresh depends on the handler of that code; the loading
     * indicator is hidden on both the error and the success path.
     */
    private void confirmReceipt(String transactionNo) {
        showLoading();
        ApiRequests.addGoodsByOrder(transactionNo).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR e) {
                hideLoading();
                ToastUtil.show(getContext(), "");

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                if (responseData.getCode() == 200) {
                    ToastUtil.show(getContext(), "");
                    EventPoster.postCode(332133);
                } else {
                    ToastUtil.show(getContext(), responseData.getMessage());
                }
                hideLoading();
            }
        });
    }

    /**
     * 确认完成
     */
    private void completeOrder(OrderItem orderItem, int position) {
        // Takes the row object and its position so that a success can update that one row in
        // place: its status is set to 5 and only that item is redrawn, with no list reload. Errors
        // only hide the loading indicator.
        showLoading();
        ApiRequests.confirmReceipt(orderItem.getId()).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR e) {
                hideLoading();

            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                hideLoading();
                if (responseData.getCode() == 200) {
                    orderItem.setStatus(5);
                    adapter.notifyItemChanged(position);

                } else {
                    ToastUtil.show(getContext(), responseData.getMessage());
                }

            }
        });

    }

    /**
     * Requests the page stored in page for the current type, so the caller must set page first (0
     * for a refresh, incremented for load-more). Both callbacks finish the refresh and load-more
     * animations, so the layout is not left in a loading state.
     */
    private void loadOrders() {
        ApiRequests.getGoodsOrders(type, page).submit(new ResponseCallback<ResponseData<PageList<OrderItem>>>() {
            @Override
            public void onError(ERR e) {
                // Rolls back the page that was just attempted, so the next load-more asks for it
                // again; for example, a failed page 3 leaves page at 2, and the next load-more
                // requests 3 again.
                page = page - 1;
                // only a failed first page empties the list; a failed later page keeps what is shown
                if (page < 0) {
                    orderItems.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setEmptyView(R.layout.layout_base_empty);
                }
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<PageList<OrderItem>> pageResultResponseData) {
                if (pageResultResponseData.getCode() == 200) {
                    // A first page replaces the whole list: rows are cleared first, so an empty
                    // result leaves no earlier rows on screen.
                    if (page == 0) {
                        orderItems.clear();
                        adapter.notifyDataSetChanged();
                        if (CollectionUtils.isEmpty(pageResultResponseData.getContent().getData())) {
                            adapter.setEmptyView(R.layout.layout_base_empty);
                        } else {
                            // orderItems is reassigned to the response list, so later appends and
                            // click lookups go through this new list.
                            orderItems = pageResultResponseData.getContent().getData();
                            adapter.setNewData(orderItems);
                        }
                    } else {
                        // Later pages are added to the end of the existing rows; for example, 20
                        // rows plus a page of 20 gives 40.
                        orderItems.addAll(pageResultResponseData.getContent().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // A non-200 response also counts as a failure and rolls back the page, but
                    // unlike onError it leaves the existing rows in place.
                    page = page - 1;

                    adapter.setEmptyView(R.layout.layout_base_empty);
                    ToastUtil.show(getContext(), pageResultResponseData.getMessage());
                }
                hideLoading();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();

            }
        });

    }

    /**
     * Stores type under the key "type" in the arguments; initView reads it back, and if there are
     * no arguments type stays 0.
     */
    public static OrderGroupFragment newInstance(int type) {
        Bundle args = new Bundle();
        OrderGroupFragment fragment = new OrderGroupFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cancels using the value passed in (the click handler passes the order number). On success it
     * reloads from page 0, so the list is rebuilt from the server's response.
     */
    private void cancelOrder(String orderId) {
        showLoading();
        ApiRequests.cancelTransaction(orderId).submit(new ResponseCallback<ResponseData<String>>() {
            @Override
            public void onError(ERR e) {
                hideLoading();
                ToastUtil.show(getContext(), "");
            }

            @Override
            public void onSuccess(ResponseData<String> responseData) {
                hideLoading();
                if (responseData.getCode() == 200) {
                    ToastUtil.show(getContext(), "");


                    page = 0;
                    loadOrders();
                } else {
                    ToastUtil.show(getContext(), responseData.getMessage());

                }

            }
        });

    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // Reads the type and builds the list and adapter. This must happen before initWidget and
        // initListener, because both dereference adapter.
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("type");
        }
        orderItems = new ArrayList<>();
        adapter = new OrderGroupChildAdapter(orderItems);
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Reloads from page 0 on each resume unless shouldReload was cleared. The loading
        // indicator appears only when no rows are shown yet, so returning to a filled list
        // refreshes without it.
        if (shouldReload) {
            if (CollectionUtils.isEmpty(adapter.getData())) {
                showLoading();
            }
            page = 0;
            loadOrders();
        } else {
            shouldReload = true;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Load-more is not triggered automatically, and not at all while the rows do not fill the
        // view, so page moves forward only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                page = 0;
                loadOrders();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request; loadOrders steps it back if the request
                // fails.
                page++;
                loadOrders();
            }
        });
        invoiceButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Collects the ids of checked rows at click time. The popups below capture this
                // list, so rows checked after the click are not included.
                final List<String> orderIds = new ArrayList<>();
                for (int i = 0; i < orderItems.size(); i++) {
                    if (orderItems.get(i).isCheck()) {
                        orderIds.add(orderItems.get(i).getId());
                    }
                }
                if (CollectionUtils.isEmpty(orderIds)) {
                    ErrorToast.showErrorText("");
                    return;

                }

                // The flow has three steps: this popup supplies a type in data[0], then a second
                // popup from HomeDataLoader is shown, and its event calls applyInvoice for the
                // collected ids, whose callback reloads from page 0.
                BaseXPopup popup = new InvoiceKaipPop(getContext());
                popup.setOnViewChangeListener(new EventListener() {
                    @Override
                    public void onEvent(int typeInt, Object... data) {

                        try {
                            // This local type shadows the fragment's type field, so applyInvoice
                            // gets the popup's value, not the list category. If data[0] is missing
                            // or not an int, the cast throws, the exception is caught below and
                            // only logged, and no invoice is applied.
                            final int type = (int) data[0];

                            HomeDataLoader.getInstance().showInvoicePopup(getContext(), new EventListener() {
                                @Override
                                public void onEvent(int eventType, Object... data) {
                                    CommonUtils.applyInvoice(getActivity(), orderIds, type, new EventListener() {
                                        @Override
                                        public void onEvent(int type, Object... data) {
                                            page = 0;
                                            loadOrders();
                                        }
                                    });
                                }
                            });
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }

                });
                popup.showPopup();
            }
        });
        clearButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Unchecks every row and resets the count text; notifyDataSetChanged then redraws
                // all rows so the cleared state shows.
                for (int i = 0; i < orderItems.size(); i++) {
                    orderItems.get(i).setCheck(false);
                }
                selectedCountText.setText("");
                adapter.notifyDataSetChanged();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.v_btn_scan:
                        // Cleared so that coming back from the detail screen does not reload the
                        // list.
                        shouldReload = false;
                        OrderDetailActivity.startOrderDetail(getContext(), orderItems.get(position).getOrderNumber());

                        break;
                    case R.id.order_check:
                        //  选择
                        if (orderItems.get(position).getStatus() > 3) {
                            //  已支付
                            if (orderItems.get(position).getInvoiceStatus() == 0) {
                                // A row toggles only when its status is above 3 and its invoice
                                // status is 0. Other rows ignore the tap, but the count below is
                                // still recomputed.
                                orderItems.get(position).setCheck(!orderItems.get(position).isCheck());
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Counts checked rows over the whole list instead of keeping a running
                        // total; for example, with two rows checked the text becomes "2".
                        int count = 0;
                        for (int i = 0; i < orderItems.size(); i++) {
                            if (orderItems.get(i).isCheck()) {
                                count++;

                            }
                        }
                        selectedCountText.setText("" + count);
                        break;
                    case R.id.tv_btn_0:
                        //收货
                        confirmReceipt(orderItems.get(position).getOrderNumber());
                        break;

                    case R.id.tv_btn_1:
                        //  支付
                        if (orderItems.get(position).getCategory() == 2) {
                            // Category 2 orders pass the one-item list [3] to the payment chooser;
                            // all other orders pass [1, 2, 3]. The id is turned into a string by
                            // concatenation.
                            CommonUtils.showPaymentChooser(getActivity(), 1, orderItems.get(position).getId() + "", orderItems.get(position).getOrderNumber(), orderItems.get(position).getPayableAmount(), Arrays.asList(3));

                        } else {
                            CommonUtils.showPaymentChooser(getActivity(), 1, orderItems.get(position).getId() + "", orderItems.get(position).getOrderNumber(), orderItems.get(position).getPayableAmount(), Arrays.asList(1, 2, 3));

                        }
                        break;
                    case R.id.tv_btn_2:
                        // The first listener cancels the order and the second does nothing, so
                        // cancelOrder runs only from the first.
                        new XXPopup(getContext(), "是否确认取消订单", new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {
                                cancelOrder(orderItems.get(position).getOrderNumber());
                            }
                        }, new DebouncedClickListener() {
                            @Override
                            protected void onDebouncedClick(View v) {

                            }
                        }).showPopup();

                        break;

                    case R.id.tv_btn_3:
                        UpVoncherActivity.start(getContext(), orderItems.get(position).isPayImgFlag(), orderItems.get(position).getId());
                        break;

                    case R.id.tv_btn_5:
                        //  下载发票
                        if (CollectionUtils.isEmpty(orderItems.get(position).getElectronicInvoice())) {
                            ToastUtil.show(getContext(), "");
                            // Returns early when the row has no invoices; nothing after the switch
                            // would run in any case.
                            return;
                        } else {
                            //  有票
                            if (orderItems.get(position).getElectronicInvoice().size() == 1) {
                                // A single invoice is shared directly. With more than one, a list
                                // popup is shown whose labels are 1-based numbers; for example,
                                // three invoices give "1", "2", "3".
                                ShareUtils.sharePdfFromUrl(getActivity(), orderItems.get(position).getElectronicInvoice().get(0).getLink());

                            } else {
                                List<String> ll = new ArrayList<>();
                                for (int i = 0; i < orderItems.get(position).getElectronicInvoice().size(); i++) {
                                    ll.add((i + 1) + "");
                                }
                                BaseXPopup popup = new ButListPop(getContext(), ll);
                                popup.setOnViewChangeListener(new EventListener() {
                                    @Override
                                    public void onEvent(int type, Object... data) {
                                        // Only event type 12122 is acted on, and data[1] is used
                                        // directly as the zero-based index into this row's invoice
                                        // list.
                                        if (type == 12122) {
                                            int po = (int) data[1];

                                            ShareUtils.sharePdfFromUrl(getActivity(), orderItems.get(position).getElectronicInvoice().get(po).getLink());

                                        }

                                    }
                                });
                                popup.showPopup();

                            }
                        }
                        break;

                    case R.id.tv_btn_6:
                        //查看物流
                        ExpressActivity.start(getContext(), orderItems.get(position).getOrderNumber());
                        break;

                    case R.id.tv_btn_7:
                        //确认完成
                        completeOrder(orderItems.get(position), position);
                        break;

                    case R.id.tv_btn_8:
                        OrderXluActivity.start(getContext(), orderItems.get(position).getOrderNumber());
                        break;

                    case R.id.tv_btn_9:
                        //  开票
                        BaseXPopup popup = new InvoiceKaipPop(getContext(), orderItems.get(position));
                        // Invoicing one order follows the same popup chain as the bottom invoice
                        // button, but this popup receives the row itself and the id list holds
                        // only this row's id.
                        popup.setOnViewChangeListener(new EventListener() {
                            @Override
                            public void onEvent(int typeInt, Object... data) {
                                try {
                                    final int type = (int) data[0];

                                    HomeDataLoader.getInstance().showInvoicePopup(getContext(), new EventListener() {
                                        @Override
                                        public void onEvent(int eventType, Object... data) {
                                            List<String> orderIds = new ArrayList<>();

                                            // The id is read from orderItems at the captured
                                            // position when the second popup fires, not when the
                                            // row was tapped.
                                            orderIds.add(orderItems.get(position).getId());

                                            CommonUtils.applyInvoice(getActivity(), orderIds, type, new EventListener() {
                                                @Override
                                                public void onEvent(int type, Object... data) {
                                                    page = 0;
                                                    loadOrders();
                                                }
                                            });
                                        }
                                    });
                                } catch (Exception e) {
                                    Logger.log(e);
                                }
                            }

                        });
                        popup.showPopup();

                        break;
                }
            }
        });


    }


    @Override
    protected void initWidget() {
        super.initWidget();
        // Looks up the bottom bar, the refresh layout and the list, then attaches the adapter.
        // bindToRecyclerView gives the adapter its list, which setEmptyView with a layout id uses
        // to inflate the empty view in loadOrders.
        invoiceButton = (TextView) findView(R.id.order_hb_ok);
        selectedCountText = (TextView) findView(R.id.order_hb_num);
        clearButton = (TextView) findView(R.id.order_hb_clear);
        refreshLayout = (SmartRefreshLayout) findView(R.id.group_fresh);
        recyclerView = (RecyclerView) findView(R.id.group_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
    }

    /**
     * Runs on the main thread for each OrderPay event. A status of 0 reloads from page 0 and shows
     * the loading indicator; any other status is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay orderPay) {
        if (orderPay.getStatus() == 0) {
            showLoading();
            page = 0;
            loadOrders();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_group;
    }

    @Override
    protected boolean useLazyLoad() {
        // No request is made in initView, so the first load comes from onFragmentResume.
        return true;
    }
}
