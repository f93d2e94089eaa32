/*
 * Shows the study catalogue: a banner, a row of category tabs, a filter view and a list of study
 * items. afterViewCreated fetches up to 200 tabs and gives them to the tab view. Tab and filter
 * events update selectedTab and listType, and each calls refreshList, which passes both to the
 * list view as its query. Tapping a list item opens StudyPayActivity for that item.
 */
package com.ralvotro.ytt.main.page_home.study_pay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.http.ContextResultCallback;
import app.http.request.HttpRequests;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.XXTabBean;
import com.ralvotro.ytt.bean.study_bean.StudyBean;
import com.ralvotro.ytt.bean.study_bean.StudyTabBean;
import com.ralvotro.ytt.main.page_home.home.view.HomeAcrossbannerView;
import com.ralvotro.ytt.main.page_home.study_pay.view.StudyFenlleiView;
import com.ralvotro.ytt.main.page_home.study_pay.view.StudyListView;
import com.ralvotro.ytt.main.page_home.study_pay.view.StudyReTabsView;
import com.ralvotro.ytt.tools.EventListener;

import java.util.HashMap;
import java.util.Map;

import com.lzy.okgo.model.Response;

import app.http.model.ApiResponse;
import app.http.model.PageResult2;

public class StudyActivity extends BaseXActivity {

    private HomeAcrossbannerView bannerView;
    private StudyReTabsView tabView;
    private StudyListView listView;
    private StudyFenlleiView filterView;

    public static void start(Context context) {
        Intent intent = new Intent(context, StudyActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("");
    }


    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Tabs are loaded after initListeners has found tabView, because the success callback
        // writes into it.
        loadTabs();
    }

    @Override
    protected void initData() {
        super.initData();

        // The tab view sends the chosen StudyTabBean as objects[1], and the cast relies on that.
        // Storing it before refreshList lets the refresh run with the new tab.
        tabView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... objects) {
                StudyTabBean tabData = (StudyTabBean) objects[1];
                selectedTab = tabData;
                refreshList();
            }
        });

        listView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from the adapter's current data, so the position matches what
                // the list shows.
                StudyBean pageItem = (StudyBean) listView.getAdapter().getData().get(position);
                StudyPayActivity.start(StudyActivity.this, pageItem);
            }
        });


        filterView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... objects) {
                // The filter view sends an XXTabBean as objects[0]. Its name selects listType, and
                // refreshList runs after every filter event.
                XXTabBean tabBean = (XXTabBean) objects[0];
                if (tabBean.name.equals("")) {
                    listType = 2;
                } else if (tabBean.name.equals("")) {
                    listType = 1;
                }
                refreshList();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        bannerView = findViewById(R.id.study_banner);
        tabView = findViewById(R.id.study_tab_view);
        listView = findViewById(R.id.study_list_view);
        filterView = findViewById(R.id.study_fl_view);


    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_study;
    }

    public void loadTabs() {
        Map<String, Object> params = new HashMap<>();
        // One request of page 1 with page_size 200 fetches the whole tab set. A larger set would
        // be cut off at 200 tabs.
        params.put("page", 1);
        params.put("page_size", 200);
        HttpRequests.getWithParams(params, "", new ContextResultCallback<ApiResponse<PageResult2<StudyTabBean>>>(MyApp.getInstance()) {
            @Override
            public void handleFinish() {

            }

            @Override
            public void onSuccess(Response<ApiResponse<PageResult2<StudyTabBean>>> response) {
                PageResult2<StudyTabBean> data = response.body().content;
                tabView.setTabs(data.data);
                // This call does nothing until a tab event has set selectedTab. The list stays
                // unqueried after tabs load until the tab view reports a selection.
                refreshList();
            }
        });
    }

    private StudyTabBean selectedTab;
    /**
     * The list type starts at 1 and changes only through filter events.
     */
    private int listType = 1;

    public void refreshList() {
        // Without a selected tab there is nothing to query, so the list is left as it is.
        if (selectedTab == null) {
            return;
        }
        listView.setQuery(selectedTab, listType);
    }
}
