/*
 * Shows the paged withdrawable commission records, the withdrawable amount and a button that opens
 * TixianActivity. It uses the same paging flow as the total-commission list, with the second
 * argument 2 passed to getCommissionItems. The first load waits for lazy loading: onLazyLoad shows
 * a loading indicator and fetches page 1, and then refreshDrawCommission fetches page 1 again.
 * Every page resume also calls refreshDrawCommission, which updates the amount from UserCache and
 * HomeDataLoader and restarts paging.
 */
package assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lornelio.xbase.qk.bean.ERR;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.ywy.AsseRightList;
import com.ralvotro.ytt.bean.ywy.AsserRightRoot;
import com.ralvotro.ytt.main_ywy.page_ywymy.assets_ywy.fragment.TixianActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import app.http.model.PageResult2;
import app.api.ApiRequests;
import app.asse.AssetRightListAdapter;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;
import toast.ToastUtil;

/**
 * 可提现佣金明细，支持提现
 */
public class AssetRightFragment extends BaseFragment {

    /**
     * The list handed to the adapter. Page 1 replaces it with the reply's list, and later pages
     * append to it.
     */
    private List<AsseRightList> items;
    /**
     * Holds the last page the server confirmed, or 0 so that the next request fetches page 1.
     */
    private int currentPage = 0;
    private int lastPage = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in initData over items; initViews attaches it to the RecyclerView.
     */
    private AssetRightListAdapter adapter;
    private TextView drawCommissionView;
    private TextView withdrawView;

    @Override
    protected boolean isLazyLoad() {
        return true;//懒加载
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // The loading indicator is hidden by whichever callback of loadRecords runs first.
        showLoading();
        // This request and the one started inside refreshDrawCommission both begin from page 0, so
        // both ask for page 1.
        loadRecords();
        refreshDrawCommission();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_assets_right;
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        items = new ArrayList<>();
        adapter = new AssetRightListAdapter(items);
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Updates the amount and reloads page 1 on every resume, discarding pages loaded earlier.
        refreshDrawCommission();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Zero makes the pre-increment in loadRecords request page 1.
                currentPage = 0;
                loadRecords();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the one the last reply confirmed.
                loadRecords();
            }
        });

        // Uses the debounced listener so that rapid repeated taps are filtered before the withdraw
        // screen is opened.
        withdrawView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                TixianActivity.start(getContext());
            }
        });
    }


    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (SmartRefreshLayout) findView(R.id.asse_right_refresh);
        // Load-more fires only on an explicit pull-up and stays off while the list does not fill
        // the screen.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        drawCommissionView = (TextView) findView(R.id.asse_right_draw);
        withdrawView = (TextView) findView(R.id.asse_right_tixian);
        recyclerView = (RecyclerView) findView(R.id.asse_right_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(R.layout.layout_base_empty, recyclerView );
    }

    private void loadRecords() {
        // Example: with currentPage at 0 this sends page 1, and after a reply confirming page 1
        // the next call sends page 2.
        ApiRequests.getCommissionItems(++currentPage, 2).
                submit(new ResponseCallback<ResponseData<AsserRightRoot>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        // On failure the list is emptied and paging is reset, so a later load
                        // starts at page 1.
                        resetList();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        ToastUtil.showError(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<AsserRightRoot> data) {
                        hideLoading();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (data.getCode() == 200) {
                            PageResult2<AsseRightList> log = data.getContent().log;
                            // An empty page clears the whole list and resets paging, whatever page
                            // was requested.
                            if (CollectionUtils.isEmpty(log.data)) {
                                resetList();
                                return;
                            }
                            lastPage = log.last_page;
                            // The server's current_page overrides the local counter, so the next
                            // request is based on what the server returned.
                            currentPage = log.current_page;
                            // Example: current_page 2 with last_page 5 keeps load-more on, while 5
                            // of 5 turns it off.
                            if (currentPage >= lastPage) {
                                //数据加载完了
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                            if (currentPage == 1) {
                                // The reply's list object becomes items, and load-more replies
                                // append to it.
                                items = log.data;
                            } else {
                                items.addAll(log.data);
                            }
                            adapter.setNewData( items);
                        } else {
                            resetList();
                            ErrorToast.showErrorText(data.getMessage());
                        }
                    }
                });
    }

    /**
     * Clears the list in place and resets paging to 0.
     */
    private void resetList() {
        currentPage = 0;
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public  void refreshDrawCommission() {
        // Skips all work until initViews has found the view.
        if (drawCommissionView == null) {
            return;
        }
        // Shows the cached amount immediately, then again after HomeDataLoader reports back,
        // because the loader updates what UserCache returns.
        drawCommissionView.setText(UserCache.getYwyUserInfo().draw_commission);
        HomeDataLoader.getInstance().getDorneNixPage(new EventListener() {
            @Override
            public void onEvent(int eventType, Object... args) {
                drawCommissionView.setText(UserCache.getYwyUserInfo().draw_commission);
            }
        });
        // Restarting at page 0 makes loadRecords fetch page 1, and that reply replaces the list.
        currentPage = 0;
        loadRecords();

    }

}
