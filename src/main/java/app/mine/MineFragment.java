/*
 * Builds the account page from four section views (a top block with order shortcuts, an assets
 * strip, a center menu and a bottom menu) and routes taps on their adapters to other screens.
 * initView looks the sections up and binds an unread badge to the top block's message view.
 * initData fills the top block from the cached user and starts the asset request. initListener
 * then wires each section's click handling. Asset totals are fetched during setup and again
 * whenever onShow runs; they are stored in UserCache and pushed into the assets section. The badge
 * registration is released in onDestroy.
 */
package app.mine;

import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.min_bean.AssetsItem;
import com.ralvotro.ytt.bean.min_bean.MenuItem;
import com.ralvotro.ytt.bean.min_bean.MinTopBean;
import com.ralvotro.ytt.bean.user_bean.AssetsBean;
import com.ralvotro.ytt.main.page_home.study_pay.StudyActivity;
import com.ralvotro.ytt.main.page_min.demand.DemandListActivity;
import com.ralvotro.ytt.main.page_min.feed.NewFeedbackActivity;
import com.ralvotro.ytt.main.page_min.information.InformationActivity;
import com.ralvotro.ytt.main.page_min.invoice_manage.InvoiceEditActivity;
import com.ralvotro.ytt.main.page_min.min.pop.MinKefuPop;
import com.ralvotro.ytt.main.page_min.min.view.MinButView;
import com.ralvotro.ytt.main.page_min.min.view.MinCenterView;
import com.ralvotro.ytt.main.page_min.min.view.MinTopView;
import com.ralvotro.ytt.main.page_min.min.view.MinZichanView;
import com.ralvotro.ytt.main.page_min.qual.QualActivity;
import com.ralvotro.ytt.main.page_min.set.SetActivity;
import com.ralvotro.ytt.main.page_min.switch_user.SwitchActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.ui.activits.CommonListActivity;
import com.ralvotro.ytt.web.CommonWebActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;
import app.badge.UnreadBadge;
import app.update2.UserCache;
import com.lzy.okgo.model.Response;
import app.http.model.ApiResponse;

/**
 * 我的
 */
public class MineFragment extends BaseFragment {

    /**
     * Section views are assigned in initView, and initData and initListener dereference them, so
     * initView has to run first.
     */
    private MinTopView topView;
    private MinZichanView zichanView;
    private MinCenterView centerView;
    private MinButView butView;
    /**
     * Bound to the top section's message view in initView and unregistered in onDestroy.
     */
    private UnreadBadge messageHelper;

    /**
     * Attaches an empty argument Bundle, so getArguments returns non-null for this fragment.
     */
    public static MineFragment newInstance() {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void onShow() {
        // Refreshes asset totals each time the page is shown; the loading guard drops the call
        // while an earlier asset request is still pending.
        loadAssets();
    }

    @Override
    protected void initData() {
        super.initData();
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(true).init();
        // Fills the header from whatever UserCache last stored, without a network call.
        topView.setData(UserCache.getUser());
        topView.refreshRank();
        loadAssets();
    }

    /**
     * True while no asset request is in flight. loadAssets clears it before sending and onFinish
     * sets it back, so overlapping calls from initData and onShow send only one request.
     */
    boolean loading = true;
    private void loadAssets() {
        if (!loading) return;
        loading = false;
        HttpRequests.getJson("https://www.pharmacy-mall.example/api/user/assets/allAmount", new ContextResultCallback<ApiResponse<AssetsBean>>(getContext()) {

            @Override
            public void onSuccess(Response<ApiResponse<AssetsBean>> response) {
                // Stores the totals in UserCache first, then shows the same content object in the
                // assets section.
                UserCache.saveAssets(response.body().content);
                zichanView.setZcData(response.body().content);
            }

            @Override
            public void onFinish() {
                // Resets the guard whether the request succeeded or failed, so a failed request
                // does not block later refreshes.
                loading = true;
            }
        });
    }

    @Override
    protected void initListener() {
        super.initListener();
        topView.getOrderAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the tapped item from the adapter's current data and chooses a destination
                // by its title.
                MinTopBean minTopBean = topView.getOrderAdapter().getData().get(position);
                switch (minTopBean.title) {
                    // The after-sales entry opens a web page instead of the order manager.
                    case "售后":
                        CommonWebActivity.start(getContext(), "https://appweb.pharmacy-mall.example/#/shOrderList");
                        break;
                    default:
                        // Other entries open the order manager at position plus one, so the item
                        // at position 2 opens index 3; index 0 is left for the all-orders link
                        // below.
                        OrderMangerActivity.start(getContext(), position + 1);
                        break;
                }
            }
        });
        topView.getOrderAll().setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Opens the order manager at index 0, the index the per-status items never produce
                // because they add one.
                OrderMangerActivity.start(getContext(), 0);
            }
        });

        zichanView.getZcAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AssetsItem assetsItem = zichanView.getZcAdapter().getData().get(position);
                // Dispatches on the label text. The four known labels open MeansActivity with
                // their own index (0, 5, 8 or 2), and any other label does nothing.
                switch (assetsItem.menuName) {
                    case "余额":
                        MeansActivity.start(getContext(), 0);
                        break;
                    case "红包":
                        MeansActivity.start(getContext(), 5);
                        break;
                    case "优惠券":
                        MeansActivity.start(getContext(), 8);
                        break;
                    case "积分":
                        MeansActivity.start(getContext(), 2);
                        break;
                }
            }
        });

        centerView.getMyAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem menuItem = centerView.getMyAdapter().getData().get(position);
                // Each known label maps to one screen, and unlisted labels are ignored. The assets
                // entry reuses the balance item's index 0, and the points-management entry reuses
                // the points item's index 2.
                switch (menuItem.menuName) {
                    case "我的资产":
                        MeansActivity.start(getContext(), 0);
                        break;
                    case "药学习":
                        StudyActivity.start(getContext());
                        break;
                    case "发票信息":
                        InvoiceEditActivity.start(getContext());
                        break;
                    case "我的求购":
                        DemandListActivity.start(getContext());
                        break;
                    case "我的收藏":
                        // The two CommonListActivity entries differ only in the list type: 2 here
                        // and 1 for the frequent-purchase list below.
                        CommonListActivity.start(getContext(), 2, true);
                        break;
                    case "我的资质":
                        // Licences arrive with the cached user. While that list is empty, a
                        // loading error toast is shown instead of opening the qualification
                        // screen.
                        if(CollectionUtils.isEmpty(UserCache.getUser().licence)){
                            ErrorToast.showErrorText("数据加载中,请稍后");
                        }else{
                            QualActivity.start(getContext(), UserCache.getUser().licence);
                        }
                        break;
                    case "商品资料":
                        InformationActivity.start(getContext());
                        break;
                    case "积分管理":
                        MeansActivity.start(getContext(), 2);
                        break;
                    case "积分订单":
                        CommonWebActivity.startWithTitle(getContext(), "积分订单", "https://appweb.pharmacy-mall.example/#/PointsOrder");
                        break;
                    case "常购清单":
                        CommonListActivity.start(getContext(), 1, true);
                        break;
                }
            }
        });


        butView.getQtAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MenuItem menuItem = butView.getQtAdapter().getData().get(position);
                switch (menuItem.menuName) {
                    case "联系客服":
                        // The customer-service popup is only shown when a username is cached;
                        // otherwise the tap has no effect.
                        if (UserCache.hasUsername()) {
                            MinKefuPop minKefuPop = new MinKefuPop(getContext());
                            minKefuPop.showPopup();
                        }
                        break;
                    case "反馈":
                        NewFeedbackActivity.start(getContext());
                        break;
                    case "帮助中心":
                        CommonWebActivity.startWithTitle(getContext(), "帮助中心", "https://appweb.pharmacy-mall.example/#/help");
                        break;
                    case "设置":
                        SetActivity.start(getContext());
                        break;
                    case "切换会员":
                        SwitchActivity.start(getContext());
                        break;
                }
            }
        });
    }


    @Override
    protected void initView() {
        super.initView();
        topView = (MinTopView) findView(R.id.min_top_view);
        zichanView = (MinZichanView) findView(R.id.min_zichan_view);
        centerView = (MinCenterView) findView(R.id.min_cen_view);
        butView = (MinButView) findView(R.id.min_but_view);
        // The badge needs the top section's message view, so it is created after the section views
        // are found.
        messageHelper = new UnreadBadge(getContext(), topView.getMsgView());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // messageHelper is only assigned in initView, so it can still be null here.
        if(messageHelper != null) {
            messageHelper.unregister();
        }
    }
}
