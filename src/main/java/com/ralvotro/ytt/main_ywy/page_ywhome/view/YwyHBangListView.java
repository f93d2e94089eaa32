/*
 * Builds a ranked list in a 20-column grid from data fetched through
 * HomeDataLoader.loadLangYaList. loadPage starts with getShangyueTop, which clears the shared
 * bangItems list and refills it with title rows and item rows, each row carrying its own span
 * size. When that callback gets event 25, it stops refreshing and falls back to getDangyueTop,
 * whose own event 25 falls back to getShengquTop; both of these append to bangItems without
 * clearing it. Every branch that adds rows hands the whole bangItems list to setData2. onAfterInit
 * must run before any load, since it creates bangItems and installs the span lookup.
 */
package com.ralvotro.ytt.main_ywy.page_ywhome.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.ywy.BangItemBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.bean.ywy.YwyBangRoot;
import com.ralvotro.ytt.bean.ywy.DorneNixBangBean;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.TimeUtils;

import app.http.request.HomeDataLoader;
import app.home.rank.BangRankAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class YwyHBangListView extends BaseLitsViewGroup {

    /**
     * Shared by all three loaders and by the span lookup, which casts every adapter row to
     * DorneNixBangBean. It is null until onAfterInit runs. Rows built with first argument 1 carry
     * a title, and rows built with 2 carry an item.
     */
    public List<DorneNixBangBean> bangItems;

    public YwyHBangListView(Context context) {
        super(context);
    }

    public YwyHBangListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YwyHBangListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    @Override
    protected boolean isEmptyViewAsHeader() {
        return false;
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        return new BangRankAdapter(new ArrayList<>());
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Twenty columns, so span 20 fills a row, span 5 fits four cells per row and span 4 fits
        // five.
        return new GridLayoutManager(getContext(),20);
    }

    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    @Override
    protected int getFooterBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    public void refresh() {
        onRefresh();
    }

    /**
     * Requests up to 100 entries for the "本月" range with address_type 1. It runs as the fallback
     * when getShangyueTop's callback gets event 25.
     */
    public void getDangyueTop() {
        PostSearchBean bean = new PostSearchBean();
        bean.limit = 100;
        bean.address_type = 1;
        // getTimeRange returns at least two strings: the start at index 0 and the end at index 1.
        List<String> dates = TimeUtils.getTimeRange("本月",null);
        bean.start_time = dates.get(0);
        bean.end_time = dates.get(1);
        HomeDataLoader.getInstance().loadLangYaList(bean, new EventListener() {
            @Override
            public void onEvent(int eventType, Object... obj) {
                switch (eventType) {
                    // Event 24 carries a YwyBangRoot in obj[0]. Its list becomes one full-width
                    // title row followed by one span-4 row per entry.
                    case 24:
                        YwyBangRoot result = (YwyBangRoot) obj[0];
                        List<BangItemBean> topDangyue = result.list;
                        // With an empty list nothing is added and setData2 is not called, so the
                        // view keeps whatever it already shows.
                        if (topDangyue.size() > 0) {
                            DorneNixBangBean bangTypeBean = new DorneNixBangBean(1, 20);
                            bangTypeBean.title = "全国销售榜TOP1~100";
                            // Appends rather than replaces; any rows already in bangItems stay
                            // above this section.
                            bangItems.add(bangTypeBean);
                            int len = topDangyue.size();
                            for (int i = 0; i < len; i++) {
                                DorneNixBangBean bangBean = new DorneNixBangBean(2, 4);
                                bangBean.item = topDangyue.get(i);
                                bangItems.add(bangBean);
                            }

                            setData2(bangItems, 0, 0);
                        }
                        break;
                    // Event 25 passes control on to getShengquTop, which appends its own section
                    // to bangItems.
                    case 25:

                        getShengquTop();
                        break;
                }
            }
        });
    }

    /**
     * 获取上月TOP
     */
    public void getShangyueTop() {
        // Cleared here only, so this is the one loader that starts a fresh list; the two fallbacks
        // build on top of it.
        bangItems.clear();
        PostSearchBean bean = new PostSearchBean();
        bean.limit = 100;
        bean.address_type = 1;
        List<String> dates = TimeUtils.getTimeRange("上月",null);
        bean.start_time = dates.get(0);
        bean.end_time = dates.get(1);
        HomeDataLoader.getInstance().loadLangYaList(bean, new EventListener() {
            @Override
            public void onEvent(int eventType, Object... obj) {
                switch (eventType) {
                    case 24:
                        YwyBangRoot result = (YwyBangRoot) obj[0];
                        List<BangItemBean> topShangyue = result.list;
                        if (!CollectionUtils.isEmpty(topShangyue)) {
                            // The first entry gets its own full-width row under the title. For
                            // example, a 12-entry list yields: title, entry 0 at span 20, entries
                            // 1–4 at span 5, entries 5–9 at span 4, a second title, then entries
                            // 10–11 at span 4.
                            List<BangItemBean> topYanhuo = topShangyue.subList(0, 1);
                            DorneNixBangBean bangTypeBean = new DorneNixBangBean(1, 20);
                            bangTypeBean.title = "琅琊榜TOP10";
                            bangItems.add(bangTypeBean);

                            if (!CollectionUtils.isEmpty(topYanhuo)) {
                                DorneNixBangBean bangBeanYanhuo = new DorneNixBangBean(2, 20);
                                bangBeanYanhuo.item = topYanhuo.get(0);
                                bangItems.add(bangBeanYanhuo);
                            }
                        }
                        if (topShangyue.size() > 1) {
                            List<BangItemBean> topCishazi = null;
                            // Entries 1 to 4 (end index 5 is exclusive), or fewer when the list is
                            // shorter. A 3-entry list takes entries 1 and 2 here and nothing more
                            // below.
                            if (topShangyue.size() >= 5) {
                                topCishazi = topShangyue.subList(1, 5);
                            } else {
                                topCishazi = topShangyue.subList(1, topShangyue.size());
                            }
                            if (!CollectionUtils.isEmpty(topCishazi)) {
                                int slen = topCishazi.size();
                                for (int j = 0; j < slen; j++) {
                                    DorneNixBangBean bangBeanCishazi = new DorneNixBangBean(2, 5);
                                    bangBeanCishazi.item = topCishazi.get(j);
                                    bangItems.add(bangBeanCishazi);
                                }
                            }
                        }
                        if (topShangyue.size() > 5) {
                            List<BangItemBean> topChungao = null;
                            // Entries 5 to 9, cut at the list's end when it holds 10 or fewer. A
                            // 7-entry list takes entries 5 and 6.
                            if (topShangyue.size() <=10) {
                                topChungao = topShangyue.subList(5, topShangyue.size());
                            } else {
                                topChungao = topShangyue.subList(5, 10);
                            }
                            if (!CollectionUtils.isEmpty(topChungao)) {
                                int clen = topChungao.size();
                                for (int j = 0; j < clen; j++) {
                                    DorneNixBangBean bangBeanChungao = new DorneNixBangBean(2, 4);
                                    bangBeanChungao.item = topChungao.get(j);
                                    bangItems.add(bangBeanChungao);
                                }
                            }
                        }
                        // Everything from index 10 on goes under a second title, with five cells
                        // per row.
                        if (topShangyue.size() > 10) {

                            List<BangItemBean> topBaiqiang = topShangyue.subList(10, topShangyue.size());

                            DorneNixBangBean bangLimit5 = new DorneNixBangBean(1, 20);
                            bangLimit5.title = "百强榜TOP11~100";
                            bangItems.add(bangLimit5);
                            int klen = topBaiqiang.size();
                            for (int k = 0; k < klen; k++) {
                                DorneNixBangBean bangBeanBaiqiang = new DorneNixBangBean(2, 4);
                                bangBeanBaiqiang.item = topBaiqiang.get(k);
                                bangItems.add(bangBeanBaiqiang);
                            }
                        }
                        // Reached for any event-24 result, even an empty one. In that case the
                        // cleared, empty bangItems is passed in.
                        setData2(bangItems, 0, 0);
                        break;
                    // stopRefreshing runs before the fallback request is started.
                    case 25:
                        stopRefreshing();
                        getDangyueTop();
                        break;
                }
            }
        });
    }

    /**
     * Same as getDangyueTop except that address_type is 2. It ignores every event other than 24,
     * so the fallback chain ends here.
     */
    public void getShengquTop() {
        PostSearchBean bean = new PostSearchBean();
        bean.limit = 100;
        bean.address_type = 2;
        List<String> dates = TimeUtils.getTimeRange("本月",null);
        bean.start_time = dates.get(0);
        bean.end_time = dates.get(1);
        HomeDataLoader.getInstance().loadLangYaList(bean, new EventListener() {
            @Override
            public void onEvent(int eventType, Object... obj) {
                switch (eventType) {
                    case 24:
                        YwyBangRoot result = (YwyBangRoot) obj[0];
                        List<BangItemBean> topDangyue = result.list;
                        if (topDangyue.size() > 0) {
                            DorneNixBangBean bangTypeBean = new DorneNixBangBean(1, 20);
                            bangTypeBean.title = "全省销售排名TOP1~100";
                            bangItems.add(bangTypeBean);
                            int len = topDangyue.size();
                            for (int i = 0; i < len; i++) {
                                DorneNixBangBean bangBean = new DorneNixBangBean(2, 4);
                                bangBean.item = topDangyue.get(i);
                                bangItems.add(bangBean);
                            }
                            setData2(bangItems, 0, 0);
                        }
                        break;
                }
            }
        });
    }


    @Override
    public void onAfterInit() {
        super.onAfterInit();
        // Created here rather than at declaration, so no loader may run before this method.
        bangItems = new ArrayList<>();
        getAdapter().setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Assumes every adapter row is a DorneNixBangBean; any other row type would fail
                // the cast below.
                if (!CollectionUtils.isListEmpty(getAdapter().getData())) {
                    // Each row's span comes from the second constructor argument of
                    // DorneNixBangBean: 20, 5 or 4.
                    int spanSize = ((DorneNixBangBean) getAdapter().getData().get(position)).getItemSize();
                    return spanSize;
                }
                // With no data, every position spans the full 20 columns.
                return 20;
            }
        });
    }

    @Override
    protected void loadPage(final int page) {
        // The page number is not used; every load goes through getShangyueTop.
        getShangyueTop();
        // Event 100 is sent right after the request is started, without waiting for its callback.
        getListener ().onEvent( 100 );
    }

}
