/*
 * Shows the live-play chat messages in a vertical RecyclerView and keeps it scrolled to the newest
 * entry. init creates the message list and the ReplyMsgAdapter built over it. initViews depends on
 * that adapter already existing when it attaches it to the RecyclerView from view_play_msg. reload
 * replaces the whole list from the LivePlayManager singleton, while addMessage appends a single
 * bean through the adapter.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.live_bean.XMsgBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter4.ReplyMsgAdapter;

import logging.Logger;

public class PlayMsgView extends BaseXViewGroup {
    private RecyclerView recyclerView;
    private ReplyMsgAdapter adapter;
    /**
     * List handed to the adapter in init; reload clears and refills this same instance and then
     * notifies the adapter, so the adapter is never rebuilt.
     */
    private List<XMsgBean> messages;

    public PlayMsgView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        messages = new ArrayList<>();
        adapter = new ReplyMsgAdapter(messages);
    }


    @Override
    public void initViews() {
        super.initViews();
        recyclerView = findViewById(R.id.play_re_msg);
        recyclerView.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }


    public void reload() {
        messages.clear();
        messages.addAll(LivePlayManager.getInstance().getMessages());
        adapter.notifyDataSetChanged();
        // Scrolls to the last row: with three messages getItemCount() - 1 is 2, and with none it
        // is -1.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    public void addMessage(XMsgBean bean) {
        Logger.log(bean);
        // The bean is logged before it is added, once for each incoming message.
        adapter.addData(bean);
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
    }


    public PlayMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.view_play_msg;
    }
}
