/*
 * Home screen fragment: loadData shows the loading view and starts three separate GET requests,
 * for page content, color style and a pass check. Page content goes to the HomeFragment2
 * presenter, the top view and the bottom bar inside a posted runnable. A failed request or a throw
 * while binding swaps the loader for a retry view that reloads only the content. Color results are
 * applied to the background and top image on the UI queue. A pass check with is_tag 1 shows a
 * popup after a delay, and the top view's marquee follows onStart and onStop.
 */
package home;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.bean.home_bean.HomeColorBean;
import com.ralvotro.ytt.bean.home_bean.JudgePass;
import com.ralvotro.ytt.bean.home_bean.NewHomeItem;
import com.ralvotro.ytt.main.page_home.home.view.BottomBar;
import com.ralvotro.ytt.main.page_home.home.view.HomeBaseTopView;
import com.ralvotro.ytt.main.page_home.home.view.HomeStateTopView;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.http.ContextResultCallback;
import app.http.model.ApiResponse;
import app.http.request.HttpRequests;
import app.promo.PromoWebFragment;

import com.lzy.okgo.model.Response;

import logging.Logger;

public class HomeFragment extends BaseFragment {

    private FrameLayout stateFragmentLayout;
    private ImageView topImage;
    private HomeBaseTopView baseTopView;
    private HomeStateTopView stateTopView;
    private RelativeLayout homeBgLayout;
    /**
     * Assigned only in initData; the content callbacks check it for null before use.
     */
    private HomeFragment2 presenter;
    private View loadingView;
    private View noDataView;
    /**
     * Set by the host through setBottomBar; if still null when content arrives, the bottom menu is
     * not bound.
     */
    private BottomBar bottomBar;//底部tab栏
    private PromoWebFragment bottomTab;//底部tab栏内容


    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.frgament_2025_xbase;
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        // The fragment registers itself as the presenter's refresh listener.
        presenter = HomeFragment2.newInstance();
        presenter.setRefreshListener(this);
    }


    @Override
    protected void loadData() {
        super.loadData();
        // The loader stays up until the content request binds or fails; the color and pass
        // requests never touch it.
        loadingView.setVisibility(View.VISIBLE);
        loadHomeData();
        loadColorStyle();
        loadJudgePass();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        //顶部白色
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).init();
        CommonUtils.showLoginDialogIfNeeded(getContext());
        if(presenter!=null)presenter.stopMarquee();
    }


    @Override
    protected void initListener() {
        super.initListener();
        // The retry view reloads page content only; colors and the pass check are not requested
        // again.
        noDataView.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                loadingView.setVisibility(View.VISIBLE);
                loadHomeData();
            }
        });
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        homeBgLayout = (RelativeLayout) findView(R.id.new_home_bg);
        topImage = (ImageView) findView(R.id.new_home_topimg);
        baseTopView = (HomeBaseTopView) findView(R.id.home_baset_view);
        loadingView= findView(R.id.home_loading);
        noDataView= findView(R.id.home_nodata);
        stateTopView = (HomeStateTopView) findView(R.id.state_htop_view);
        stateFragmentLayout = (FrameLayout) findView(R.id.state_fragment_lyout);
         // presenter is assigned only in initData, so setupTabs receives the instance only if
         // initData has already run.
         stateTopView.setupTabs(this,presenter,stateFragmentLayout);
    }



    /**
     * 颜色样式
     */
    public void loadColorStyle() {
        String url = "https://www.shop.example/api/promotion/ad/intact/style_info";
        Map<String, Object> map = new HashMap<>();
        map.put("client_type", "1");
        HttpRequests.getWithParams(map, url, new ContextResultCallback<ApiResponse<List<HomeColorBean>>>(getContext()) {
            @Override
            public void onSuccess(Response<ApiResponse<List<HomeColorBean>>> response) {
                // An empty content list leaves the current colors untouched.
                if (CollectionUtils.isEmpty(response.body().content)) return;
                List<HomeColorBean> homeColorBeans = response.body().content;
                HomeColorBean upBean = null;
                HomeColorBean downBean = null;
                HomeColorBean fontColorBean = null;
                // Entries are matched by exact position string, and a repeated position keeps the
                // last match. The upper background and font entries go to applyColorStyle, where a
                // missing one stays null and is skipped.
                for (int i = 0; i < homeColorBeans.size(); i++) {
                    if (homeColorBeans.get(i).position.equals("backgrandup")) {
                        upBean = homeColorBeans.get(i);
                    }
                    if (homeColorBeans.get(i).position.equals("font")) {
                        fontColorBean = homeColorBeans.get(i);
                    }
                    if (homeColorBeans.get(i).position.equals("backgranddown")) {
                        downBean = homeColorBeans.get(i);
                    }
                }
                applyColorStyle(upBean, fontColorBean);
            }

            @Override
            public void onFailure(Response<ApiResponse<List<HomeColorBean>>> response) {
            }

            @Override
            public void onFinish() {
            }
        });

    }


    /**
     * 新版首页接口
     */
    public void loadHomeData() {
        String url = "https://www.shop.example/api/promotion/ad/index";
        Map<String, Object> map = new HashMap<>();
        map.put("page_name", 0);
        map.put("client_type", "1");
        HttpRequests.getWithParams(map, url, new ContextResultCallback<ApiResponse<NewHomeItem>>(getContext()) {
            @Override
            public void onSuccess(Response<ApiResponse<NewHomeItem>> response) {
                final NewHomeItem homeItem = response.body().content;
                if (null == presenter) return;
                // Posting with zero delay moves binding to a later pass of the view's message
                // queue, after this callback returns.
                stateFragmentLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If binding throws (or the content is missing), the retry view replaces
                        // the loader, as on a failed request.
                        try {
                            presenter.bindHomeData(homeItem);
                            //底部bar
                            if (bottomBar != null && !CollectionUtils.isEmpty(homeItem.appBottomMenu)) {
                                // Only the first bottom menu entry is bound, and only when the
                                // host has supplied a bottom bar.
                                bottomBar.bindBanner(bottomTab, homeItem.appBottomMenu.get(0), false);
                            }
                            baseTopView.setTopData(homeItem.indexTopApp, homeItem.appTopNotice);
                            noDataView.setVisibility(View.GONE);
                            loadingView.setVisibility(View.GONE);
                        }catch (Exception e){
                            Logger.logError(e);
                            noDataView.setVisibility(View.VISIBLE);
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                }, 0);
            }

            @Override
            public void onFinish() {
                // Refresh runs from onFinish, separately from the bind posted in onSuccess.
                if(presenter!=null)presenter.refreshData();
            }

            @Override
            public void onFailure(Response<ApiResponse<NewHomeItem>> response) {
                // A failed request shows the retry view in place of the loader.
                noDataView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 通行证判断，需要时弹出提示
     */
    public void loadJudgePass() {
        String url = "https://www.shop.example/api/promotion/ad/intact/judge_pass";
        HttpRequests.getJson(url, new ContextResultCallback<ApiResponse<JudgePass>>(getContext()) {
            @Override
            public void onSuccess(Response<ApiResponse<JudgePass>> response) {
                // Any throw here, such as from a null body or content, is logged and no popup is
                // shown.
                try {
                    final JudgePass judgePass = response.body().content;
                    if (judgePass.is_tag == 1) {
                        // Handler() binds to the calling thread's looper. The popup appears 9000
                        // ms later with the response's msg and a fixed button label.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                //自定义样式弹窗
                                BaseXPopup popup = new XXPopup(HomeFragment.this.getContext(), judgePass.msg, "知道了", new DebouncedClickListener() {
                                    @Override
                                    protected void onDebouncedClick(View v) {
                                    }
                                });
                                // The back key cannot dismiss the popup, and the button's click
                                // handler adds no action of its own.
                                popup.setBackPressEnabled(false);
                                popup.showPopup();
                            }

                        }, 9000);
                    }
                } catch (Exception exception) {
                    Logger.logError(exception);
                }

            }

            @Override
            public void onFailure(Response<ApiResponse<JudgePass>> response) {
            }
        });
    }


    /**
     * Must be called before page content arrives for the bottom menu to be bound.
     */
    public void setBottomBar(BottomBar bottomBar) {
        this.bottomBar = bottomBar;
    }

    /**
     * Handed to bottomBar.bindBanner together with the first bottom menu entry when content is
     * bound.
     */
    public void setBottomTab(PromoWebFragment bottomTab) {
        this.bottomTab = bottomTab;
    }

    /**
     * 应用颜色样式（设置背景色和顶部图片）
     * @param homeColorBean 背景图和颜色信息
     * @param fontColorBean 字体颜色信息
     */
    public void applyColorStyle(final HomeColorBean homeColorBean,
                                final HomeColorBean fontColorBean) {
        // Posted to stateTopView so the changes run on the UI thread; a null bean leaves its views
        // unchanged.
        stateTopView.post(new Runnable() {
            @Override
            public void run() {
                //以下字段会设置到UI上
                if (null != homeColorBean) {
                    // parseColor accepts #RRGGBB, #AARRGGBB and a set of color names, and throws
                    // IllegalArgumentException for anything else: such a color leaves the background.
                    if (!TextUtils.isEmpty(homeColorBean.color)) {
                        try {
                            homeBgLayout.setBackgroundColor((Color.parseColor(homeColorBean.color)));
                        } catch (IllegalArgumentException e) {
                            Logger.logError(e);
                        }
                    }
                    // img goes to ImageUtils.loadOrClear even when the color was empty or
                    // rejected.
                    ImageUtils.loadOrClear(topImage, homeColorBean.img);

                }
                if (null != fontColorBean) {
                    if (!TextUtils.isEmpty(fontColorBean.color)) {
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // baseTopView is null until bindViews assigns it, hence the guards here and in onStop.
        if (baseTopView != null) {
            baseTopView.startMarquee();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (baseTopView != null) {
            baseTopView.stopMarquee();
        }
    }

}
