/*
 * Shows categories as a swipeable grid. setDiamandDatas copies the list into cateList, and
 * buildPages splits it into pages of lineCount × spanCount items. Each page is a RecyclerView with
 * its own CateAdapter, placed in a ViewPager through RecyclerPagerAdapter. A MagicIndicator bound
 * to the pager draws a line for the current page and is shown only when the 2 × 5 layout needs
 * more than one page. Tapping a category opens CateListActivity with a GoodsWords holding that
 * category's id, name and level. cateList is created in initData and the pager views are found in
 * initView, so both must run before data is set.
 */
package com.ralvotro.ytt.main.page_home.home.more;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.CateBean;
import com.ralvotro.ytt.bean.common.GoodsWords;
import com.ralvotro.ytt.main.page_cate.low_cate.cate_list.CateListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import androidx.core.content.ContextCompat;

import com.ralvotro.ytt.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.DummyPagerTitleView;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

public class HomeMoreTopView extends BaseXViewGroup {

    private ViewPager viewPager;
    private MagicIndicator indicator;

    /**
     * Copy of the last list passed in. Each page keeps its own copied slice, so clearing this list
     * does not change pages already built.
     */
    private List<CateBean> cateList;


    public HomeMoreTopView(Context context) {
        super(context);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMoreTopView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_more_yop;
    }


    @Override
    public void initData(Context context) {
        super.initData(context);
        cateList =new ArrayList<>();

    }

    @Override
    public void initView() {
        super.initView();
        viewPager=findViewById(R.id.view_pager);
        indicator=findViewById(R.id.tab_layout);
    }

    public void setDiamandDatas(List<CateBean> list) {
        if (list!=null){
            cateList.clear();
            cateList.addAll(list);
            buildPages(cateList,2,5);
            // At 2 rows of 5, ten items fit on one page, so the indicator appears only from 11
            // items, that is from two pages on.
            if (list.size()<11){
                indicator.setVisibility(GONE);
            }else {
                indicator.setVisibility(VISIBLE);
            }
        }else {
            // A null list clears the stored copy and hides the indicator without calling
            // buildPages, so the pager keeps its current pages.
            indicator.setVisibility(GONE);
            cateList.clear();

        }
    }

    private void buildPages(List<CateBean> data,int lineCount,int spanCount){
        // 计算总页数
        int numPages = data.size() / (lineCount * spanCount);
        // Worked example: 23 items at 10 per page give 23 / 10 = 2 full pages with a remainder of
        // 3, so numPages becomes 3. An empty list gives 0 pages.
        if (data.size() % (lineCount * spanCount) > 0) {
            numPages++; // 如果余数大于0，则总页数加1
        }

        // 创建布局和适配器
        final ArrayList<RecyclerView> list = new ArrayList<>();
        for (int i = 0; i < numPages; i++) {
            // 创建布局管理器
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), spanCount);
            // 创建RecyclerView
            RecyclerView mRecyclerView = new RecyclerView(getContext());
            mRecyclerView.setLayoutManager(mGridLayoutManager);

            // 获取当前页数据索引范围
            int start = i * (lineCount * spanCount);
            // For the third of those 3 pages, start is 20 and end is 30, clamped to 23, so the
            // slice holds 3 items.
            int end = (i + 1) * (lineCount * spanCount);
            if (end > data.size()) {
                end = data.size(); // 防止索引越界
            }

            // 获取当前页数据
            final List<CateBean> subList = new ArrayList<>(data.subList(start, end));
            // The slice is copied into a new list because subList is a view backed by cateList,
            // which the next setDiamandDatas call clears. The copy keeps each page's rows and
            // click lookups fixed.
            CateAdapter mRvAdapter = new CateAdapter(subList);
            mRvAdapter.setNewData(subList);
            mRecyclerView.setAdapter(mRvAdapter);

            list.add(mRecyclerView);

            mRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter ada, View view, int position) {
                    // position counts within this page's adapter, so the item is looked up in the
                    // page's own slice, not in cateList.
                    CateBean item=subList.get(position);
                    GoodsWords cateBean=new GoodsWords();
                    cateBean.cateParentId=item.id;
                    cateBean.cateName=item.name;
                    cateBean.cateLevel=item.level;
                    CateListActivity.launch(getContext(), cateBean.cateName,cateBean);
                }
            });
        }

        // 设置适配器
        RecyclerPagerAdapter mPagerAdapter = new RecyclerPagerAdapter(list);
        viewPager.setAdapter(mPagerAdapter);
        int maxHeight= ScreenUtils.dpToPx(getContext(),80);
        // 设置ViewPager高度
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, maxHeight * (data.size() > spanCount ? lineCount : 1));
        // Each row is 80dp tall. More than spanCount items means a second row is used, so 6 or
        // more items give 160dp and 1 to 5 items give 80dp.
        viewPager.setLayoutParams(layoutParams);

        // 设置指示器
        viewPager.setOffscreenPageLimit(numPages - 1);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());

        // Adjust mode spreads the page slots evenly across the indicator's width. The titles
        // returned below are empty placeholder views, so only the line is seen.
        commonNavigator.setAdjustMode(true);
        final int pageCount = numPages;
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pageCount;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                DummyPagerTitleView titleView = new DummyPagerTitleView(context);
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);

                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(ScreenUtils.dpToPx(context, 4));

                // Line width shares 60dp across pages using integer division, e.g. 3 pages give
                // 20dp each; with 0 pages it is counted as 1 page.
                indicator.setLineWidth(ScreenUtils.dpToPx(context, 60 / Math.max(pageCount, 1)));

                indicator.setRoundRadius(ScreenUtils.dpToPx(context, 2));

                indicator.setStartInterpolator(new AccelerateInterpolator());

                indicator.setEndInterpolator(new DecelerateInterpolator(3.0f));

                indicator.setColors(ContextCompat.getColor(context, R.color.C1));
                return indicator;
            }

        });

        indicator.setNavigator(commonNavigator);

        // Binding passes the pager's scroll and selection events to the indicator, so the line
        // follows the current page.
        ViewPagerHelper.bind(indicator, viewPager);
    }


}
