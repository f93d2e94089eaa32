package assets;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import refresh.RefreshLayout;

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
import com.ralvotro.ytt.tools.EventCallback;

import listener.LoadMoreListener;
import listener.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;
import paging.PageResult2;
import app.api.ApiRequests;
import app.asse.AssetRightListAdapter;
import app.http.request.HomeDataLoader;
import app.update2.UserCache;
import toast.ToastUtil;

/**
 * 可提现佣金明细，支持提现
 */
public class AssetRightFragment extends BaseFragment {

    private List<AsseRightList> items;
    private int currentPage = 0;
    private int lastPage = 0;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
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
        showLoading();
        loadData();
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
        refreshDrawCommission();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        refreshLayout.O(new RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPage = 0;
                loadData();
            }
        });

        refreshLayout.M(new LoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadData();
            }
        });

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
        refreshLayout.G(false);
        refreshLayout.I(false);
        drawCommissionView = (TextView) findView(R.id.asse_right_draw);
        withdrawView = (TextView) findView(R.id.asse_right_tixian);
        recyclerView = (RecyclerView) findView(R.id.asse_right_re);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.a0(R.layout.layout_base_empty, recyclerView );
    }

    private void loadData() {
        ApiRequests.getCommissionItems(++currentPage, 2).
                submit(new ResponseCallback<ResponseData<AsserRightRoot>>() {
                    @Override
                    public void onError(ERR err) {
                        hideLoading();
                        resetList();
                        refreshLayout.q();
                        refreshLayout.v();
                        ToastUtil.showError(getContext(), "");
                    }

                    @Override
                    public void onSuccess(ResponseData<AsserRightRoot> data) {
                        hideLoading();
                        refreshLayout.q();
                        refreshLayout.v();
                        if (data.getCode() == 200) {
                            PageResult2<AsseRightList> log = data.getContent().log;
                            if (CollectionUtils.isEmpty(log.data)) {
                                resetList();
                                return;
                            }
                            lastPage = log.last_page;
                            currentPage = log.current_page;
                            if (currentPage >= lastPage) {
                                //数据加载完了
                                refreshLayout.H(false);
                            } else {
                                refreshLayout.H(true);
                            }

                            if (currentPage == 1) {
                                items = log.data;
                            } else {
                                items.addAll(log.data);
                            }
                            adapter.f0( items);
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

    public  void refreshDrawCommission() {
        if (drawCommissionView == null) {
            return;
        }
        drawCommissionView.setText(UserCache.getYwyUserInfo().draw_commission);
        HomeDataLoader.getInstance().getDorneNixPage(new EventCallback() {
            @Override
            public void onEvent(int eventType, Object... args) {
                drawCommissionView.setText(UserCache.getYwyUserInfo().draw_commission);
            }
        });
        loadData();

    }

}
