/*
 * Shows the child categories of one parent category as swipeable tabs, with one goods-list
 * fragment for each child. launch packs a title and the category query into the Intent as JSON,
 * and onInitBundle parses them back, creates the empty tab-title and fragment lists and adds the
 * toolbar buttons. initListeners binds the tab strip and the pager. afterViewCreated then calls
 * loadCateList, which fills both lists from the server and attaches the adapter. Each fragment
 * gets its own GoodsWords, which carries the parent id and that child's name.
 */
package com.ralvotro.ytt.main.page_cate.low_cate.cate_list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.api.ApiRequests;

import callback.ResponseCallback;

import app.cate2.CateListFragment;

import com.alibaba.fastjson.JSON;
import com.lornelio.xbase.qk.bean.ERR;
import com.flyco.tablayout.SlidingTabLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.TabPagerAdapter;
import com.ralvotro.ytt.tools.GoodsWordsFactory;

import app.dialog.ShortcutMenuDialog;

import java.util.ArrayList;
import java.util.List;

public class CateListActivity extends BaseXActivity {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    /**
     * Tab titles and pages are handed to TabPagerAdapter together. In the normal case, entry i of
     * each list belongs to the same child category.
     */
    private ArrayList<String> cateNames;
    private ArrayList<Fragment> fragments;
    /**
     * Holds the parent category query parsed from the Intent. It is never null after onInitBundle,
     * because every path assigns a fresh GoodsWords when parsing fails or yields nothing.
     */
    private GoodsWords goodsWords;
    private View emptyView;

    /**
     * Fetches the children of goodsWords.cateParentId at goodsWords.cateLevel and builds one page
     * per child. It uses the views and the lists, so initListeners and onInitBundle must have run
     * first. Nothing is built when the reply code is not 200.
     */
    private void loadCateList() {
        ApiRequests.getCateLabelChildren(goodsWords.cateParentId, goodsWords.cateLevel).submit(new ResponseCallback<ResponseData<List<CateBean>>>() {
            @Override
            public void onError(ERR err) {
                // A failed request closes the screen instead of leaving an empty pager.
                finish();
            }

            @Override
            public void onSuccess(ResponseData<List<CateBean>> responseData) {
                if (responseData.getCode() == 200) {
                    List<CateBean> content = responseData.getContent();
                    // With no children, a single page is shown for the parent itself and the tab
                    // strip is hidden. The title array stays empty while the fragment list holds
                    // one entry.
                    if (content.size() == 0) {
                        tabLayout.setVisibility(View.GONE);
                        // This local shadows the field, so the parent query is reached through
                        // CateListActivity.this.
                        GoodsWords goodsWords = new GoodsWords();
                        goodsWords.newCategoryLabelId = CateListActivity.this.goodsWords.cateParentId;
                        goodsWords.cateName = "0";
                        fragments.add(CateListFragment.newInstance(goodsWords));
                        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, cateNames.toArray(new String[0]));
                        viewPager.setAdapter(pagerAdapter);
                        return;
                    }
                    tabLayout.setVisibility(View.VISIBLE);
                    // For example, children A, B and C with parent id P give the titles [A, B, C]
                    // and three fragments. Each fragment queries P with its own name as cateName
                    // and categoryLabel.
                    for (int i = 0; i < content.size(); i++) {
                        cateNames.add(content.get(i).name);
                        GoodsWords goodsWords = new GoodsWords();
                        goodsWords.newCategoryLabelId = CateListActivity.this.goodsWords.cateParentId;
                        goodsWords.cateName = content.get(i).name;
                        goodsWords.categoryLabel = content.get(i).name;
                        fragments.add(CateListFragment.newInstance(goodsWords));
                    }
                    pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, cateNames.toArray(new String[0]));
                    viewPager.setAdapter(pagerAdapter);
                    // The tab strip is bound only after the pager has its adapter, because it
                    // takes the pages and titles from it. Tab 0 is then selected.
                    tabLayout.setViewPager(viewPager);
                    tabLayout.setCurrentTab(0);
                }
            }
        });
    }

    /**
     * Inflates the toolbar's right-side buttons. One opens the hunt screen with the query from
     * GoodsWordsFactory.columnTypeNineWords, and the other shows the shortcut menu dialog.
     */
    private View createRightView() {
        View inflate = View.inflate(this, R.layout.right_view, null);
        inflate.findViewById(R.id.iv_btn_hunt).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                HuntNewActivity.start(CateListActivity.this, GoodsWordsFactory.columnTypeNineWords());
            }
        });


        inflate.findViewById(R.id.iv_btn_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                new ShortcutMenuDialog(CateListActivity.this).show();
            }
        });
        return inflate;
    }

    /**
     * A null title is stored as an empty string. The query is serialized with fastjson so that
     * onInitBundle can parse it back from the "words" extra.
     */
    public static void launch(Context context, String title, GoodsWords goodsWords) {
        Intent intent = new Intent(context, CateListActivity.class);
        intent.putExtra("title", title == null ? "" : title);
        intent.putExtra("words", JSON.toJSON(goodsWords).toString());
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        super.setTopVisible(true);
        setToolbarRightView(createRightView());

        // With no Intent, the title stays empty and a default GoodsWords is used.
        Intent intent = getIntent();
        String title = "";
        String words = null;
        if (intent != null) {
            title = intent.getStringExtra("title");
            words = intent.getStringExtra("words");
            setTitle(title);
            // A parse failure shows a toast and calls finish(), but still assigns a default query
            // so the lines below see a non-null value.
            try {
                goodsWords = JSON.parseObject(words, GoodsWords.class);
                if (goodsWords == null) {
                    goodsWords = new GoodsWords();
                }
            } catch (Exception e) {
                Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
                finish();
                goodsWords = new GoodsWords();
            }
        } else {
            goodsWords = new GoodsWords();
        }
        // Runs on whichever GoodsWords the branches above produced.
        goodsWords.saveInitValue();
        cateNames = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        loadCateList();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        emptyView = findViewById(R.id.simple_list_empty);
        tabLayout = findViewById(R.id.simple_sliding_tab);
        viewPager = findViewById(R.id.pager);
        // Stays hidden until loadCateList learns whether any child categories exist.
        tabLayout.setVisibility(View.GONE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_cate_list;
    }
}
