/*
 * Shows a history list that is filtered from a search bar. A fresh PostSearchBean is created when
 * the bundle is read and handed to the list once views exist. It is then replaced by whatever bean
 * the search view emits. Both views are looked up in initListeners, so afterViewCreated and
 * initData rely on that lookup having already run.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client.DakaUserSearchView;
import com.ralvotro.ytt.tools.EventListener;

public class DakaHisActivity extends BaseXActivity {
    private DakaUserSearchView searchView;
    private DakaHisListView listView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DakaHisActivity.class));
    }
    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTitle("");
        // Created before afterViewCreated hands it to the list, because the list's loadPage reads
        // its fields directly.
        searchBean=new PostSearchBean();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daka_his;
    }
    private PostSearchBean searchBean;
    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        listView.setSearchBean(searchBean);
    }

    @Override
    protected void initData() {
        super.initData();
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... objs) {
                // The first argument is expected to be a PostSearchBean; setSearchBean then
                // reloads the list with it.
                searchBean = (PostSearchBean) objs[0];
                listView.setSearchBean(searchBean);
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchView = (DakaUserSearchView) findViewById(R.id.his_search_view);
        listView = (DakaHisListView) findViewById(R.id.his_list_view);
    }


}
