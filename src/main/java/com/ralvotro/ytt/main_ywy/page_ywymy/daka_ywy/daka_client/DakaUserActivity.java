/*
 * Lets the user pick one client from a searchable, paged list and return it to the caller.
 * searchBean is created in onInitBundle and handed to the list view in afterViewCreated, and that
 * triggers the first load. Each filter change from the search view replaces searchBean and reloads
 * the list. Tapping a row marks only that row as checked and remembers its bean. Confirming
 * returns it as RESULT_OK under the key "DakaUserBean" and finishes.
 */
package com.ralvotro.ytt.main_ywy.page_ywymy.daka_ywy.daka_client;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.ywy.DakaUserBean;
import com.ralvotro.ytt.bean.ywy.PostSearchBean;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class DakaUserActivity extends BaseXActivity {

    private DakaUserSearchView searchView;
    /**
     * Starts as a default bean; after the first filter change it becomes the search view's own
     * instance.
     */
    private PostSearchBean searchBean;
    private DakaUserListView userListView;
    private DakaUserBean selectedUser;
    private TextView okText;

    public static void launchForResult(Activity mContext, int requestCode) {
        Intent intent = new Intent(mContext, DakaUserActivity.class);
        mContext.startActivityForResult(intent, requestCode);
    }


    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("选择客户");
        searchBean = new PostSearchBean();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        userListView.setSearchBean(searchBean);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        searchView = (DakaUserSearchView) findViewById(R.id.dusr_search_view);
        userListView = (DakaUserListView) findViewById(R.id.dusr_list_view);
        okText = (TextView) findViewById(R.id.dusr_ok);
    }

    @Override
    protected void initData() {
        super.initData();
        searchView.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int eventId, Object... args) {
                // The search view sends the same bean object each time, so this activity, the
                // search view and the list view all share one filter instance.
                searchBean = (PostSearchBean) args[0];
                userListView.setSearchBean(searchBean);
            }
        });
        userListView.getAdapter().setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<DakaUserBean> list = userListView.getAdapter().getData();
                // Single selection: every flag is cleared before the tapped row is set.
                // notifyDataSetChanged then redraws every row's checkbox from these flags.
                for (int i = 0; i < list.size(); i++)
                    list.get(i).isCheck = false;
                list.get(position).isCheck = true;
                userListView.getAdapter().notifyDataSetChanged();

                selectedUser = list.get(position);
            }
        });
        okText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Confirming before any row is tapped does nothing, and the picker stays open.
                if (selectedUser==null){
                    return;
                }
                Intent intent = new Intent();
                // The key must match the one the caller reads. The bean travels as a Serializable
                // extra.
                intent.putExtra("DakaUserBean",selectedUser);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_daka_user;
    }
}
