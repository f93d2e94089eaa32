/*
 * Builds a home screen around a ranking list view. During view setup it looks up its views and
 * adds a banner view as the list adapter's header. Loading data fires two requests: one for the
 * page background style and one for the banner ads. The style response sets the background image
 * and colour, and the ad response fills the banner and ends the loading state. Tapping a row whose
 * itemType is 2 opens a popup for that row, and any view-change event from the list repeats both
 * requests. bindListeners and refreshBangList rely on initViews having run first, because
 * bangListView is assigned there.
 */
package dornenix;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseFragment;
import com.ralvotro.ytt.bean.home_bean.HomeColorBean;
import com.ralvotro.ytt.bean.ywy.DorneNixBangBean;
import com.ralvotro.ytt.bean.ywy.DorneNixRoot;
import com.ralvotro.ytt.main.page_home.home.view.HomeAcrossbannerView;
import com.ralvotro.ytt.main_ywy.page_ywhome.pop.YwyBangListPop;
import com.ralvotro.ytt.main_ywy.page_ywhome.view.YwyHBangListView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.EventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;

/**
 * 业务员首页
 */

public class DorneNixFragment extends BaseFragment {

    /**  颜色背景 */
    private RelativeLayout colorBgLayout;
    /**  背景图片 */
    private ImageView bgImageView;
    /** 榜单列表 */
    private YwyHBangListView bangListView;
    /**  广告view */
    private HomeAcrossbannerView bannerView;

    public static DorneNixFragment newInstance() {
        Bundle args = new Bundle();

        DorneNixFragment fragment = new DorneNixFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home_ywy;
    }

    @Override
    protected void refreshBangList() {
        super.refreshBangList();
        // After the base refresh, the list view is asked to refresh its own ranking data.
        bangListView.refresh();
    }


    /**
     * 加载数据
     */
    @Override
    protected void loadData() {
        super.loadData();
        loadColorStyle();
        loadSalesmanAd();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();

        bangListView.getAdapter()
                .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // The tapped row is read from the adapter's data at the clicked position,
                        // and the cast assumes every row is a DorneNixBangBean.
                        DorneNixBangBean annalBean = (DorneNixBangBean) bangListView.getAdapter().getData().get(position);
                        // Only rows of itemType 2 open the popup, and taps on other rows are
                        // ignored.
                        if (annalBean.itemType == 2 ){
                            new YwyBangListPop(getContext(), annalBean).showPopup();
                        }
                    }
                });


        bangListView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                // Every event from the list triggers the same reload, whatever its id and
                // arguments.
                loadColorStyle();
                loadSalesmanAd();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        bangListView = (YwyHBangListView)findView(R.id.ywyh_bang_view);
        colorBgLayout = (RelativeLayout)findView(R.id.ywyh_bg_color);
        bgImageView = (ImageView)findView(R.id.ywyh_bg_img);

        addBannerView();
    }

    /**
     * 添加bannerView
     */
    private void addBannerView() {
        // The null check stops the banner from being added as a second header if initViews runs
        // again. Without a context, no view is created.
        if (bannerView == null && getContext() != null) {
            bannerView = new HomeAcrossbannerView(getContext());
            bannerView.setRound(0);

            bangListView.getAdapter().addHeaderView(bannerView);
        }
    }

    /**
     * 加载背景图片设置
     */
    public void loadColorStyle() {

        Map params = new HashMap();
        // The style request sends client_type as its only query parameter.
        params.put("client_type", "2");
        HttpRequests.getWithParams(params, "https://shop.example/api/promotion/ad/intact/style_info", new ContextResultCallback<ApiResponse<List<HomeColorBean>>>(getContext())  {

            @Override
            public void handleSuccess(Response<ApiResponse<List<HomeColorBean>>> response) {
                // An empty content list leaves the current background untouched.
                if (!CollectionUtils.isEmpty(response.body().content)) {
                    List<HomeColorBean> items = response.body().content;
                    for (int i = 0; i < items.size(); i++) {
                        // Each entry whose position equals backgrandup is applied in turn, so if
                        // several match, the last one decides the image and colour.
                        if (items.get(i).position.equals("backgrandup")) {
                            HomeColorBean color = items.get(i);
                            ImageUtils.loadImage(bgImageView, color.img);
                            colorBgLayout.setBackgroundColor(ColorUtils.parseColorOrWhite(color.color));
                        }
                    }
                }
            }

            @Override
            public void handleFinish() {

            }

            // Errors on the style request are not handled, so the background keeps whatever it had
            // before.
            @Override
            public void handleError(Response<ApiResponse<List<HomeColorBean>>> response) {

            }
        });

    }

    public void loadSalesmanAd() {

        HttpRequests.getJson("https://shop.example/api/salesman/ad", new ContextResultCallback<ApiResponse<DorneNixRoot>>(MyApp.getInstance()) {

            @Override
            public void handleFinish() {
                // The loading state is cleared when the request finishes.
                finishLoading();
            }

            @Override
            public void onSuccess(Response<ApiResponse<DorneNixRoot>> response) {
                DorneNixRoot content = response.body().content;
                // A response with no content or no banner leaves the banner view as it was.
                if (content == null || content.banner == null) {
                    return;
                }
                bannerView.setBannerData(content.banner.item, 0.34);
            }

            @Override
            public void onFailure(Response<ApiResponse<DorneNixRoot>> response) {

            }
        });
    }
}
