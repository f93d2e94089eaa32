/*
 * Screen for goods sales statistics that connects a search view and a sort bar to a sales list
 * through one shared PostSearchBean. onInitBundle creates the bean and three sort titles.
 * initListeners finds the three views and gives the titles to the sort bar, initData registers
 * listeners on the search and sort views, and afterViewCreated starts the first load. Each search
 * or sort event changes fields on the same bean and hands it back to the list, which reloads.
 * Because the bean is shared, keyword and date filters and sort settings carry over into each
 * other's requests.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_view.SortYwyView;
import com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.view.XliangLitsView;
import com.ralvotro.ytt.main_ywy.page_ywymy.xiaoliang_ywy.view.XliangSearchView;
import com.ralvotro.ytt.tools.EventListener;

import java.util.ArrayList;
import java.util.List;

public class XliangActivity extends BaseXActivity {
    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context){
        context.startActivity(new Intent(context, XliangActivity.class));
    }

    private XliangLitsView listView;
    private XliangSearchView searchView;
    private SortYwyView sortView;
    private PostSearchBean searchBean;
    private List<String> sortTitles;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("商品销量");
        // One bean lives as long as the activity; every listener below changes this instance
        // instead of replacing it.
        searchBean = new PostSearchBean();
        sortTitles = new ArrayList<>();
        // These titles are the keys matched by the sort listener's switch, so renaming one here
        // without changing its case leaves that option unable to set sortField.
        sortTitles.add("销售额");
        sortTitles.add("累计销售");
        sortTitles.add("购买人数");
    }
    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // First load: the list receives the shared bean and reloads.
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses searchView and sortView, which initListeners assigns, so initListeners must run
        // before this method.
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // Copies only the keyword and the date range from the search view's new bean, so
                // sortField and sortOrder already on the shared bean are kept.
                PostSearchBean pbd = (PostSearchBean) params[0];
                searchBean.edt_string = pbd.edt_string;
                searchBean.start_time = pbd.start_time;
                searchBean.end_time = pbd.end_time;
                listView.setSearchBean(searchBean);
        }});
        sortView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventCode, Object... params) {
                // params[0] is the tapped title and params[2] its sort state; params[1] is not
                // read here.
                String key = (String) params[0];
                int sort = (int) params[2];
                // Each title maps to sortField "0", "1" or "2". State 2 sets "desc", state 1 sets
                // "asc", and any other state keeps the previous sortOrder. For example, "累计销售"
                // with state 1 gives sortField "1" and sortOrder "asc". A title with no matching
                // case changes nothing, but the list still reloads.
                switch (key) {
                    case "销售额": {
                        searchBean.sortField = "0";
                        if(sort == 2){
                            searchBean.sortOrder = "desc";
                        }
                        if(sort == 1){
                            searchBean.sortOrder = "asc";
                        }
                    }
                    break;
                    case "累计销售": {
                        searchBean.sortField = "1";
                        if(sort == 2){
                            searchBean.sortOrder = "desc";
                        }
                        if(sort == 1){
                            searchBean.sortOrder = "asc";
                        }
                    }
                    break;
                    case "购买人数": {
                        searchBean.sortField = "2";
                        if(sort == 2){
                            searchBean.sortOrder = "desc";
                        }
                        if(sort == 1){
                            searchBean.sortOrder = "asc";
                        }
                    }
                    break;
                }
                // The list reloads after every sort event, even when no field changed.
                listView.setSearchBean(searchBean);
        }});

    }
    @Override
    protected void initListeners() {
        super.initListeners();
        // Views are looked up here, and the titles are pushed into the sort bar, so sortTitles
        // must already exist from onInitBundle.
        this.listView = (XliangLitsView) findViewById(R.id.xli_list_view);
        this.searchView = (XliangSearchView) findViewById(R.id.xli_search_view);
        this.sortView = (SortYwyView) findViewById(R.id.xli_sort_view);
        this.sortView.setData(sortTitles);

    }
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_xiaoliang;
    }
}
