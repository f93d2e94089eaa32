/*
 * Shows one zone's goods list with a title-tab and search bar above it. newInstance stores the
 * ZoneTitleBean in the arguments. initData reads it into zoneId and bgColor, initViews finds the
 * views and tints the background, and loadData fetches the zone's menu titles, whose first tag_id
 * becomes the list's label filter. Tab picks and keyword searches then write into one shared
 * GoodsWords and hand it back to the list, while taps on a goods item go to GoodsActions.
 */
package ui.zone;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.bean.home_bean.zone.ZTitleItemBean;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneGoodsListView;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneSearchView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.item.GoodsActions;

import callback.ResponseCallback;

import java.util.List;

public class ZoneGoodsFragment extends BaseZoneFragment {

    private ZoneGoodsListView goodsList;
    private ZoneSearchView searchView;
    private LinearLayout layout;
    private String zoneId;
    private List<ZTitleItemBean> titleList;
    /**
     * One filter object is kept for the fragment's life. The tab label and the keyword are written
     * into it separately, so picking a tab keeps the last keyword and a new search keeps the
     * current tab's label.
     */
    private GoodsWords goodsWords;
    private ZoneTitleBean zoneTitle;
    private String bgColor;


    /**
     * Shows a loading indicator and hides it on both error and success. Only a code of 200 with a
     * non-empty list changes anything: the titles go to the search bar, the first is marked
     * checked, and its tag_id is pushed as the first filter.
     */
    private void loadTitles() {
        showLoading();
        ApiRequests.getMenusById(zoneId).submit(new ResponseCallback<ResponseData<List<ZTitleItemBean>>>() {
            @Override
            public void onError(ERR err) {
                hideLoading();
            }

            @Override
            public void onSuccess(ResponseData<List<ZTitleItemBean>> listResponseData) {
                hideLoading();
                if (listResponseData.getCode() == 200) {
                    titleList = listResponseData.getContent();
                    if (!CollectionUtils.isEmpty(titleList)) {
                        searchView.setData(titleList);
                        titleList.get(0).isCheck = true;
                        goodsWords.customizedLabel = titleList.get(0).tag_id;
                        goodsList.setGoodsWords(goodsWords);
                    }
                }
            }
        });
    }


    public static ZoneGoodsFragment newInstance(ZoneTitleBean bean) {
        Bundle args = new Bundle();
        // The key must match the one read back in initData.
        args.putSerializable("ZoneTitleBean", bean);
        ZoneGoodsFragment fragment = new ZoneGoodsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(View view) {
        super.initData(view);
        goodsWords = new GoodsWords();
        Bundle arg = getArguments();
        if (arg != null) {
            zoneTitle = (ZoneTitleBean) arg.getSerializable("ZoneTitleBean");
            bgColor = zoneTitle.color;
            // String concatenation turns the id into the text form that getMenusById takes.
            zoneId = zoneTitle.id + "";
        }
    }


    @Override
    protected void loadData() {
        super.loadData();
        loadTitles();
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        // 100: a title tab was picked, 101: a keyword was searched
        searchView.setOnViewChangeListener((code, data) -> {
            switch (code) {
                case 100:
                    ZTitleItemBean bean = (ZTitleItemBean) data[0];
                    goodsWords.customizedLabel = bean.tag_id;
                    goodsList.setGoodsWords(goodsWords);
                    break;
                case 101:
                    String keyword = (String) data[0];
                    goodsWords.keyWords = keyword;
                    goodsList.setGoodsWords(goodsWords);
                    break;
            }
        });


        goodsList.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            Goods data = (Goods) goodsList.getAdapter().getData().get(position);
            GoodsActions.onGoodsClick(getContext(), view, data);
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout = (LinearLayout) findViewById(R.id.view_zone_lyout);
        searchView = (ZoneSearchView) findViewById(R.id.view_zone_search);
        goodsList = (ZoneGoodsListView) findViewById(R.id.view_zone_goods);
        // bgColor comes from initData; when it is null or empty, the layout keeps its default
        // background. Color.parseColor expects a colour string such as #RRGGBB.
        if (!TextUtils.isEmpty(bgColor)) {
            layout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods;
    }
}
