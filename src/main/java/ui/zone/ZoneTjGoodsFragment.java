/*
 * Shows one zone's goods in the Tj list view with a title-tab and search bar. The zone's
 * ZoneTitleBean travels through the arguments and gives initData the zone id and colour. loadData
 * requests the menu titles and selects the first, whose url becomes the spwName filter. Tab picks
 * and searches update a shared GoodsWords and resend it to the list, and goods item clicks are
 * passed to GoodsActions.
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
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneSearchView;
import com.ralvotro.ytt.main.page_home.zone_all.view.ZoneTjGoodsListView;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.item.GoodsActions;

import callback.ResponseCallback;

import java.util.List;

public class ZoneTjGoodsFragment extends BaseZoneFragment {
    private ZoneTjGoodsListView goodsList;
    private ZoneSearchView searchView;
    private String zoneId;
    private List<ZTitleItemBean> titleList;
    /**
     * Kept for the fragment's life, so the current tab url and the last keyword are both sent with
     * every update.
     */
    private GoodsWords goodsWords;
    private LinearLayout layout;
    private ZoneTitleBean zoneTitle;
    private String bgColor;


    /**
     * The indicator shown here is hidden in both callbacks. Only a 200 response with at least one
     * title updates the screen: the search bar gets the titles, title 0 is checked, and its url is
     * loaded into the list.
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
                        goodsWords.spwName = titleList.get(0).url;
                        goodsList.setGoodsWords(goodsWords);
                    }
                }
            }
        });
    }


    public static ZoneTjGoodsFragment newInstance(ZoneTitleBean bean) {
        Bundle args = new Bundle();
        // This key is shared with initData; renaming one side breaks the read-back.
        args.putSerializable("ZoneTitleBean", bean);
        ZoneTjGoodsFragment fragment = new ZoneTjGoodsFragment();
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
            // zoneId is the text form of the bean's id, built by string concatenation, because
            // getMenusById takes a string.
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
                    goodsWords.spwName = bean.url;
                    goodsList.setGoodsWords(goodsWords);
                    break;
                // Only keyWords changes here; the spwName chosen by the last tab pick is sent
                // again with it.
                case 101:
                    String keyword = (String) data[0];
                    goodsWords.keyWords = keyword;
                    goodsList.setGoodsWords(goodsWords);
                    break;
            }
        });
        goodsList.getAdapter().setOnItemChildClickListener((adapter, view, position) -> {
            // Looks the Goods up by position in the adapter's current list, then passes it and the
            // tapped child view on.
            Goods data = (Goods) goodsList.getAdapter().getData().get(position);
            GoodsActions.onGoodsClick(getContext(), view, data);

        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        layout = (LinearLayout) findViewById(R.id.view_zone_lyout);
        searchView = (ZoneSearchView) findViewById(R.id.view_zone_search);
        goodsList = (ZoneTjGoodsListView) findViewById(R.id.view_zone_goods);
        // No colour is applied unless bgColor is non-empty, which leaves the layout's own
        // background.
        if (!TextUtils.isEmpty(bgColor)) {
            layout.setBackgroundColor(Color.parseColor(bgColor));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zone_goods_tj;
    }
}
