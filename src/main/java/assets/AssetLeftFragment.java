/*
 * Shows the paged commission records together with the total commission. A record page is fetched
 * through ApiRequests.getCommissionItems, and replies go through ResponseCallback into a shared
 * items list that the adapter displays. currentPage and lastPage carry the paging state between
 * pull-to-refresh, load-more and the replies. Every page resume calls refreshTotalCommission,
 * which shows the cached total, refreshes it through HomeDataLoader and reloads page 1. Nothing is
 * fetched until the first resume, because this fragment does not override lazy loading.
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
import com.ralvotro.ytt.bean.ywy.AsseLeftRoot;
import com.ralvotro.ytt.bean.ywy.AsseList;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.EventListener;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import app.http.model.PageResult2;
import app.api.ApiRequests;
import app.asse.OrderListAdapter;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;
import toast.ToastUtil;

/**
 * 佣金明细列表，显示总佣金
 */
public class AssetLeftFragment extends BaseFragment {

    /**
     * Created in initData over the same items list; later replies hand it the current list through
     * setNewData.
     */
    private OrderListAdapter adapter;
    private List<AsseList> items;
    /**
     * Holds the page the server last confirmed, or 0 to mean that the next request fetches page 1;
     * loadRecords increments it before sending.
     */
    private int currentPage = 0;
    /**
     * Copied from each non-empty reply and compared with currentPage to decide whether more pages
     * remain.
     */
    private int lastPage = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView totalCommissionView;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_assets_left;

    }

    /**
     * Builds the list and adapter that initViews attaches, so the adapter must exist before
     * initViews runs.
     */
    @Override
    protected void initData(View view) {
        super.initData(view);
        items = new ArrayList<>();
        adapter = new OrderListAdapter(items);
    }

    @Override
    protected void onPageResume() {
        super.onPageResume();
        // Each resume resets paging and reloads from page 1 inside refreshTotalCommission, so the
        // list never keeps pages from before a resume.
        refreshTotalCommission();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 0 makes the pre-increment in loadRecords request page 1, and the
                // page 1 reply replaces the list.
                currentPage = 0;
                loadRecords();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests currentPage + 1, so it depends on currentPage holding the page from the
                // last successful reply.
                loadRecords();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        refreshLayout = (SmartRefreshLayout) findView(R.id.asse_left_refresh);
        // With auto load-more off and no loading while the content is short, the next page loads
        // only when the user pulls up.
        refreshLayout.setEnableAutoLoadMore(false);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        totalCommissionView = (TextView) findView(R.id.asse_jd_all);
        recyclerView = (RecyclerView) findView(R.id.asse_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.setEmptyView(R.layout.layout_base_empty, recyclerView );
    }

    private void loadRecords() {
        // Pre-increment: from 0 this requests page 1, and after a reply for page 2 the next call
        // requests page 3.
        ApiRequests.getCommissionItems(++currentPage, 1).
                submit(new ResponseCallback<ResponseData<AsseLeftRoot>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        // A failure empties the list and sets paging back to 0, so the next load
                        // starts again from page 1.
                        resetList();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        ToastUtil.showError(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<AsseLeftRoot> data) {
                        hideLoading();
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        if (data.getCode() == 200) {
                            PageResult2<AsseList> log = data.getContent().log;
                            // An empty page clears everything already shown, even when it was a
                            // later page.
                            if (CollectionUtils.isEmpty(log.data)) {
                                resetList();
                                return;
                            }
                            lastPage = log.last_page;
                            currentPage = log.current_page;
                            // Example: a reply with current_page 3 and last_page 3 disables
                            // load-more, while current_page 1 of 3 enables it.
                            if (currentPage >= lastPage) {
                                //数据加载完了
                                refreshLayout.setEnableLoadMore(false);
                            } else {
                                refreshLayout.setEnableLoadMore(true);
                            }

                            if (currentPage == 1) {
                                // Page 1 takes over the reply's list object, and later pages are
                                // appended to that same object.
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

    private void resetList() {
        currentPage = 0;
        items.clear();
        adapter.notifyDataSetChanged();
    }

    public void refreshTotalCommission() {
        // The view is null until initViews has run, and in that case neither the text nor the
        // records are refreshed.
        if (totalCommissionView == null) {
            return;
        }
        // Shows the cached value at once, then sets it again from the cache when the loader
        // reports back.
        totalCommissionView.setText(UserCache.getYwyUserInfo().total_commission);
        HomeDataLoader.getInstance().getDorneNixPage(new EventListener() {
            @Override
            public void onEvent(int eventType, Object... args) {
                totalCommissionView.setText(UserCache.getYwyUserInfo().total_commission);
            }
        });
        currentPage = 0;
        loadRecords();
    }

}
