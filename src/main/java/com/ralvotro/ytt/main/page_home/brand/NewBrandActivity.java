/*
 * Brand area screen combining a search box, a banner, and a brand grid. initListeners finds the
 * three views and links the banner to the list so list loads can fill it. initData then adds the
 * grid item click and the search listener. afterViewCreated starts the first load with an empty
 * keyword. Tapping a brand opens the goods list filtered by that brand's id.
 */
package com.ralvotro.ytt.main.page_home.brand;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsSearchView;
import com.ralvotro.ytt.tools.EventListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class NewBrandActivity extends BaseXActivity {

    private GoodsSearchView searchView;

    private BrandBannerView bannerView;

    private BrandListView listView;

    public static void start(Context context) {
        Intent in = new Intent(context, NewBrandActivity.class);
        context.startActivity(in);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_new_brand;
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitle("品牌专区");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchView = findViewById(R.id.beand_search_view);
        searchView.setHint("输入品牌关键字");
        bannerView = findViewById(R.id.beand_banner_view);
        listView = findViewById(R.id.beand_list_view);
        // This link has to be made before the first load in afterViewCreated, because
        // BrandListView calls the banner when a load succeeds.
        listView.setBannerView(bannerView);
    }

    @Override
    protected void initData() {
        super.initData();
        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Grid items are HomeUnit objects from BrandUnitAdapter, and position indexes
                // straight into its data list.
                HomeUnit unit = (HomeUnit) listView.getAdapter().getData().get(position);
                GoodsWords words = new GoodsWords();
                // The numeric id becomes a string, for example 42 becomes "42". This is the form
                // GoodsWords.brandId stores.
                words.brandId = unit.getId() + "";
                GoodsListActivity.start(NewBrandActivity.this, unit.getName(), words);
            }
        });

        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int state, Object... datas) {
                // State 100 carries the keyword as datas[0]. Any exception, such as an empty array
                // or a non-String value, is swallowed and the list is not reloaded.
                if (state == 100) {
                    try {
                        String keyword = (String) datas[0];
                        listView.setKeyword(keyword);
                    } catch (Exception ignored) {

                    }
                }
            }
        });
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // This first load uses an empty keyword. The same path as a search also fills the banner.
        listView.setKeyword("");
    }
}
