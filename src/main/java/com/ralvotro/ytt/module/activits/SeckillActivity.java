/*
 * Shows flash-sale sessions as a horizontal row of tabs, each backed by its own SeckillFragment,
 * with a poster banner above and a search box that reloads sessions by keyword. Sessions come from
 * getFlashSaleGroupGoods. setItems copies them into items, which the adapter shares, builds one
 * fragment per session, and selects the running session or one starting soon. While the screen is
 * resumed, a timer calls refreshStatuses on each tick; it recomputes every session's status from
 * an estimated server time and moves the selection when a session starts. initViews must run
 * before setListeners and loadData, since both use the adapter and views it prepares.
 */
package com.ralvotro.ytt.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.ui.load.DefaultLoadView;
import com.lornelio.xbase.ui.load.OnLoadRefreshListener;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeUnit;
import com.ralvotro.ytt.bean.common.SeckillItem;
import com.ralvotro.ytt.bean.home_bean.HomeBanner;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsBannerView;
import com.ralvotro.ytt.main.page_home.goods_list.view.GoodsSearchView;
import com.ralvotro.ytt.module.activits.fragment.SeckillFragment;
import com.ralvotro.ytt.tools.EventListener;

import app.api.ApiRequests;
import app.badge.UnreadBadge;
import app.dialog.ShortcutMenuDialog;
import app.seckill.SeckillAdapter;

import timer.TickTimer;
import callback.ResponseCallback;
import toast.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 限时秒杀
 */
public class SeckillActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.banner_view)
    GoodsBannerView banner_view;
    @BindView(R.id.v_load)
    DefaultLoadView vLoad;
    @BindView(R.id.view_goods_search)
    GoodsSearchView view_goods_search;

    /**
     * Kept so scrollToPosition can ask which tabs are visible.
     */
    private LinearLayoutManager layoutManager;
    private ShortcutMenuDialog moreMenu;

    SeckillAdapter adapter;
    /**
     * The same list object the adapter displays, so setItems and refreshStatuses change the
     * adapter's data in place. fragments is kept index-aligned with it.
     */
    private List<SeckillItem> items = new ArrayList<>();
    private List<SeckillFragment> fragments = new ArrayList<>();

    /**
     * Session start and end strings are parsed with this pattern in the device's default time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Server time minus local time in ms. It is set in setItems and added by getServerTime.
     */
    private long serverTimeOffset;
    private TickTimer countdownTimer;

    private int tagId = -1;
    private String keyword = "";
    private String goodsId = "";

    /**
     * 刷新倒计时状态
     */
    private void refreshStatuses() {
        // Statuses are 0 ended, 1 running and 2 upcoming. A session whose end has passed counts as
        // ended even though its start has also passed, because the end check comes first. Example:
        // server time 12:00:01 against end 12:00:00 gives a positive difference, so status 0.
        boolean dataChanged = false;
        int curPosition = -1;
        for (int i = 0; i < items.size(); i++) {
            SeckillItem item = items.get(i);
            try {
                if (getServerTime() - dateFormat.parse(item.getEndTime()).getTime() > 0) {
                    // 已经结束
                    if (item.getStatus() != 0) {
                        item.setStatus(0);
                        dataChanged = true;
                    }
                } else if (getServerTime() - dateFormat.parse(item.getStartTime()).getTime() > 0) {
                    // 正在进行
                    if (item.getStatus() != 1) {
                        item.setStatus(1);
                        // Only a session that has just changed to running moves the selection. If
                        // several change on the same tick, the last one wins.
                        curPosition = i;
                        dataChanged = true;
                    }
                } else {
                    // 即将开始
                    if (item.getStatus() != 2) {
                        item.setStatus(2);
                        dataChanged = true;
                    }
                }
            } catch (ParseException e) {
                // An unparsable time leaves that session's status as it was.
                e.printStackTrace();
            }
        }
        // Ticks where no status changed redraw nothing.
        if (dataChanged && adapter != null) {
            if (curPosition > -1 && curPosition < fragments.size()) {
                adapter.setSelectedPosition(curPosition);
                showFragment(fragments.get(curPosition));
                scrollToPosition(curPosition);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Replaces the sessions and fragments, then selects a tab. Needs at least one session, because
     * fragments.get(curPosition) runs even for index 0. loadSeckillItems only calls it with a
     * non-empty list.
     */
    private void setItems(List<SeckillItem> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        fragments.clear();
        int curPosition = 0;
        if (this.items.size() > 0) {
            // The first session's server timestamp plus 400 ms estimates the current server time.
            // Example: now 1,000,000 with a local clock of 999,000 gives an offset of 1,400.
            serverTimeOffset = this.items.get(0).getNow() + 400L - System.currentTimeMillis();
        }
        boolean shouldPickFirst = true;
        for (int i = 0; i < this.items.size(); i++) {
            SeckillItem item = this.items.get(i);
            SeckillFragment fragment = SeckillFragment.newInstance();
            fragment.setItem(item);
            fragments.add(fragment);
            // A running session always takes the selection, even over an earlier upcoming pick.
            // With several running, the last one wins.
            if (item.getStatus() == 1) {
                // 正在抢购
                shouldPickFirst = false;
                curPosition = i;
            } else if (item.getStatus() == 2 && shouldPickFirst) {
                // 筛选即将开始的
                try {
                    // An upcoming session is chosen only if nothing has been chosen yet, it has
                    // not ended, and it starts within 30 minutes (1,800,000 ms). Example: a start
                    // 20 minutes ahead gives 1,200,000, which qualifies. With no match, the first
                    // tab stays selected.
                    if (dateFormat.parse(item.getEndTime()).getTime() - getServerTime() > 0 &&
                            dateFormat.parse(item.getStartTime()).getTime() - getServerTime() < 30 * 60 * 1000) {
                        // 往后 30 分钟内开始的
                        shouldPickFirst = false;
                        curPosition = i;
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        adapter.setSelectedPosition(curPosition);
        showFragment(fragments.get(curPosition));
        scrollToPosition(curPosition);
    }

    private void loadData() {
        // The banner and the sessions are requested together, but only the session request updates
        // vLoad.
        vLoad.showLoading();
        loadSeckillItems(keyword, goodsId);
        loadBanner();
    }

    private void setListeners() {
        vLoad.setLoadRefresh(new OnLoadRefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying clears both the keyword and the search box.
                vLoad.showLoading();
                search("");
                view_goods_search.setKey("");
            }
        });
        adapter.setOnItemClickListener(this::onItemSelected);
        view_goods_search.setOnViewChangeListener(new EventListener() {
            @Override
            public void onEvent(int code, Object... args) {
                try {
                    // Code 100 is the search view's event carrying the key in args[0]. A missing
                    // or non-String argument is dropped by the catch.
                    if (code == 100) {
                        vLoad.showLoading();
                        String key = (String) args[0];
                        search(key);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private void initViews() {
        tvTitleCenter.setText("");
        try {
            // A "key" extra means startWithKey launched the screen, and its keyword and goods id
            // seed the first request.
            if (getIntent().getStringExtra("key") != null) {
                keyword = getIntent().getStringExtra("key");
                goodsId = getIntent().getStringExtra("goodsId");
                view_goods_search.setKey(keyword);
            }
        } catch (Exception e) {
        }
        ivBtnMore.setVisibility(View.VISIBLE);
        task = new UnreadBadge(this, findViewById(R.id.iv_btn_more));

        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvItem.setLayoutManager(layoutManager);
        // The adapter receives items itself, so later changes to that list are what it draws.
        adapter = new SeckillAdapter(this, items);
        rvItem.setAdapter(adapter);
        // Created here but started only in onResume.
        countdownTimer = new TickTimer();
    }

    private void onItemSelected(int position) {
        // Clicks beyond the fragment list are ignored.
        if (position < fragments.size()) {
            showFragment(fragments.get(position));
            scrollToPosition(position);
        }
    }

    private void loadBanner() {
        ApiRequests.getAdsByPage("flashSale").submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
            @Override
            public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                if (data.getCode() == 200) {
                    List<HomeBanner> listBanner = new ArrayList<>();
                    // Each poster entry's image, target type and url are copied into a HomeBanner
                    // for the banner view.
                    for (int i = 0; i < data.getContent().get("flashSalePoster").getItems().size(); i++) {
                        HomeBanner homeBanner = new HomeBanner();
                        homeBanner.img = data.getContent().get("flashSalePoster").getItems().get(i).img;
                        homeBanner.target_type = data.getContent().get("flashSalePoster").getItems().get(i).targetType;
                        homeBanner.url = data.getContent().get("flashSalePoster").getItems().get(i).url;
                        listBanner.add(homeBanner);
                    }
                    banner_view.setAdvDatas(listBanner);
                } else {
                    ToastUtil.show(SeckillActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
            }
        });
    }

    private void loadSeckillItems(String key, String goodsId) {
        if (getIntent() != null) {
            // tagId is re-read from the intent on every load and defaults to -1.
            tagId = getIntent().getIntExtra("tagId", -1);
        }
        ApiRequests.getFlashSaleGroupGoods(key, goodsId).submit(new ResponseCallback<ResponseData<List<SeckillItem>>>() {
            @Override
            public void onSuccess(ResponseData<List<SeckillItem>> data) {
                if (data.getCode() == 200) {
                    // Empty content closes the screen after the toast, and code 200508 does the
                    // same with the server's message. Other codes and request errors keep the
                    // screen open with the error view, whose refresh retries.
                    if (data.getContent() != null && data.getContent().size() >= 1) {
                        try {
                            // A failure inside setItems is printed, and the content view is still
                            // shown.
                            setItems(data.getContent());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        vLoad.showContent();
                    } else {
                        vLoad.showEmpty();
                        ToastUtil.show(SeckillActivity.this, "");
                        finish();
                    }
                } else if (data.getCode() == 200508) {
                    vLoad.showEmpty();
                    ToastUtil.show(SeckillActivity.this, data.getMessage());
                    finish();
                } else {
                    vLoad.showError();
                    ToastUtil.show(SeckillActivity.this, data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                vLoad.showError();
                ToastUtil.show(SeckillActivity.this, "");
            }
        });
    }

    /**
     * Keeps a neighbour of the selected tab visible. Positions 0 to 2 scroll to the start.
     * Otherwise, if the tab before it is left of the first visible one, the list scrolls to that
     * tab. Failing that, if the tab after it is right of the last visible one, the list scrolls to
     * it, clamped to the last index. Example: position 9 of 10 with last visible 7 gives
     * nextToLast 10, so it scrolls to 9.
     */
    private void scrollToPosition(int position) {
        try {
            if (position < 3) {
                rvItem.scrollToPosition(0);
            } else {
                int previousToFirst = position - 1;
                if (previousToFirst < layoutManager.findFirstVisibleItemPosition()) {
                    rvItem.scrollToPosition(previousToFirst);
                } else {
                    int nextToLast = position + 1;
                    if (nextToLast > layoutManager.findLastVisibleItemPosition()) {
                        if (nextToLast >= adapter.getItemCount()) {
                            rvItem.scrollToPosition(adapter.getItemCount() - 1);
                        } else {
                            rvItem.scrollToPosition(nextToLast);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    /**
     * Replaces whatever fills the content container. Each session's fragment is created once in
     * setItems and reused on every selection.
     */
    private void showFragment(Fragment fragment) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SeckillActivity.class);
        context.startActivity(intent);
    }

    public static void startWithKey(Context context, String txt, int item_id) {
        Intent intent = new Intent(context, SeckillActivity.class);
        intent.putExtra("key", txt);
        // The goods id travels as a string; for example, 42 becomes "42".
        intent.putExtra("goodsId", "" + item_id);
        context.startActivity(intent);
    }

    private void search(String key) {
        // A new search drops the goods id, so only the load right after startWithKey filters by
        // it.
        this.goodsId = "";
        this.keyword = key;
        loadBanner();
        loadSeckillItems(keyword, goodsId);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_seckill);
        ButterKnife.bind(this);
        initViews();
        setListeners();
        loadData();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenuDialog(this);
                }
                moreMenu.show();
                break;
        }
    }

    /**
     * The local clock corrected by serverTimeOffset. Before any sessions arrive, the offset is 0.
     */
    public long getServerTime() {
        return System.currentTimeMillis() + serverTimeOffset;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.unregister();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Started again on each resume with 4 * 60 * 60 * 1000 ms (four hours) and 200 ms ticks.
        // Each tick calls refreshStatuses.
        countdownTimer.start(4 * 60 * 60 * 1000L, 200L, new TickTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                refreshStatuses();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the timer while the screen is hidden, and onResume starts it again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }
}
