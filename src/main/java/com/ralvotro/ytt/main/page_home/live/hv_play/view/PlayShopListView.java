/*
 * Lists the goods attached to a live stream and, while its window is visible, polls their stock
 * every ten seconds. setIds stores the stream ids and calls the inherited reload. loadPage fetches
 * the goods list, records its size on LivePlayManager and sends event 112 to the listener. Each
 * poll copies the adapter's items, requests their quantities, updates the copies and pushes them
 * back with setData2. Becoming visible creates a fresh handler and task; any other visibility, or
 * detaching from the window, tears them down.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseLitsViewGroup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.live_bean.VGoodsQuant;
import com.ralvotro.ytt.bean.live_bean.VideoPShopBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.LivePlayManager;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import callback.ResponseCallback;

import app.api.ApiRequests;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.adapter4.ShopListAdapter;

public class PlayShopListView extends BaseLitsViewGroup {
    /**
     * Raw content from the last successful loadPage, possibly null; read through getList.
     */
    private List<VideoPShopBean> list;


    public PlayShopListView(Context context) {
        super(context);
    }

    /**
     * Stream ids sent with every list and quantity request; while empty or null, reloadIfHasIds
     * does nothing.
     */
    private String ids;


    @Override
    protected BaseQuickAdapter createAdapter() {
        return new ShopListAdapter(new ArrayList<VideoPShopBean>());
    }

    /**
     * Non-null only while polling; set and cleared together with refreshTask.
     */
    private Handler handler;


    @Override
    protected int getLoadingBackgroundColor() {
        return getContext().getColor(R.color.transparent);
    }

    private Runnable refreshTask;

    @Override
    protected boolean isScrollContentWhenLoaded() {
        return true;
    }

    public void startPolling() {
        // Does nothing while a handler exists, so repeated calls don't start a second polling
        // chain.
        if (handler == null) {
            handler = new Handler();
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    // With no items loaded the task only schedules the next run.
                    if (CollectionUtils.isListEmpty(getAdapter().getData())) {
                        if (handler != null)
                            handler.postDelayed(refreshTask, 10 * 1000);
                        return;
                    }

                    // Updates are made on the list returned by CollectionUtils.deepCopy and only
                    // reach the adapter through setData2.
                    List<VideoPShopBean> items = CollectionUtils.deepCopy(getAdapter().getData());
                    List<String> goodsIds = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        goodsIds.add(items.get(i).goodsId);
                    }
                    // Captures ids at request time; if setIds changes them before the reply
                    // arrives, the check in onSuccess drops the result so the new stream's goods
                    // are not replaced by the old stream's.
                    final String requestIds = ids;

                    ApiRequests.getLiveGoodsQuantity(ids, goodsIds)
                            .submit(new ResponseCallback<ResponseData<List<VGoodsQuant>>>() {
                                @Override
                                public void onSuccess(ResponseData<List<VGoodsQuant>> data) {

                                    List<VGoodsQuant> content = data.getContent();

                                    if (!CollectionUtils.isEmpty(content)) {

                                        // Response entries are matched to items by position, not
                                        // looked up by id; an entry whose goodsId differs from the
                                        // item at the same index is skipped.
                                        for (int i = 0; i < content.size(); i++) {

                                            if (items.get(i).goodsId.equals(content.get(i).goodsId)) {//id相同
                                                items.get(i).quantity = content.get(i).quantity;
                                                // Example: quantity "3" with maximum 5 gives status
                                                // 2. Once quantity reaches maximum, the buy flag
                                                // picks 0 (buy == 1) or 1 (buy == 0), and any other
                                                // buy value keeps the old status.
                                                if (items.get(i).getStockNum() < items.get(i).maximum) {
                                                    items.get(i).cartBasketStatus = 2;
                                                } else {
                                                    if (content.get(i).buy == 1) {
                                                        items.get(i).cartBasketStatus = 0;
                                                    }
                                                    if (content.get(i).buy == 0) {
                                                        items.get(i).cartBasketStatus = 1;
                                                    }
                                                }
                                            }

                                        }

                                    }
                                    // The next poll is scheduled below even when this result is
                                    // dropped.
                                    if (TextUtils.equals(requestIds, ids))
                                        setData2(items, 0, 0);

                                    // polling may have been stopped while the request was running
                                    if (handler != null)
                                        handler.postDelayed(refreshTask, 10 * 1000);
                                }

                                @Override
                                public void onError(ERR error) {
                                    // A failed request changes no items and only schedules the
                                    // next poll.
                                    if (handler != null)
                                        handler.postDelayed(refreshTask, 10 * 1000);
                                }
                            });
                }
            };
            // The first poll runs 350 ms after start; later ones run 10 s after each reply or
            // error, not on a fixed clock.
            handler.postDelayed(refreshTask, 350);
        }
    }

    /**
     * Clearing handler also stops a request already in flight from rescheduling, since its
     * callbacks check handler before posting.
     */
    public void stopPolling() {

        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            // Passing null removes every callback and message still queued on this handler, not
            // only refreshTask.
            handler.removeCallbacksAndMessages(null);
            refreshTask = null;
            handler = null;
        }
    }

    /**
     * Refreshes through the inherited onRefresh only once setIds has supplied a non-empty id
     * string.
     */
    public void reloadIfHasIds() {
        if (!TextUtils.isEmpty(ids))
            onRefresh();
    }

    /**
     * One-off quantity refresh using the same request as the poll. It sets status 2 only for items
     * below their maximum and leaves other statuses unchanged. It applies the result without
     * checking whether ids changed meanwhile, and ignores errors.
     */
    public void refreshQuantities() {
        if (CollectionUtils.isListEmpty(getAdapter().getData()))
            return;

        List<VideoPShopBean> items = CollectionUtils.deepCopy(getAdapter().getData());

        List<String> goodsIds = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            goodsIds.add(items.get(i).goodsId);
        }

        ApiRequests.getLiveGoodsQuantity(ids, goodsIds)
                .submit(new ResponseCallback<ResponseData<List<VGoodsQuant>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<VGoodsQuant>> data) {

                        List<VGoodsQuant> content = data.getContent();

                        if (!CollectionUtils.isEmpty(content)) {

                            for (int i = 0; i < content.size(); i++) {

                                if (items.get(i).goodsId.equals(content.get(i).goodsId)) {//id相同
                                    items.get(i).quantity = content.get(i).quantity;
                                    if (items.get(i).getStockNum() < items.get(i).maximum) {
                                        items.get(i).cartBasketStatus = 2;
                                    }
                                }

                            }
                        }
                        setData2(items, 0, 0);

                    }

                    @Override
                    public void onError(ERR error) {

                    }
                });
    }

    /**
     * Returns the last loaded list, or a fresh empty list when CollectionUtils.isEmpty reports it
     * empty.
     */
    public List<VideoPShopBean> getList() {
        if (CollectionUtils.isEmpty(list))
            return new ArrayList<>();
        return list;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Same teardown as stopPolling, so no queued poll runs after the view leaves the window.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
            handler.removeCallbacksAndMessages(null);
            refreshTask = null;
            handler = null;
        }
    }


    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // The old handler is discarded first so the null check in startPolling passes and a fresh
        // chain starts 350 ms later.
        if (visibility == VISIBLE) {
            if (handler != null) {
                handler.removeCallbacks(refreshTask);
                handler.removeCallbacksAndMessages(null);
                refreshTask = null;
                handler = null;
            }
            startPolling();
        } else {
            stopPolling();
        }
    }

    /**
     * Stores the ids used by loadPage and both quantity requests, then calls the inherited reload.
     */
    public void setIds(String ids) {
        this.ids = ids;
        reload();
    }


    @Override
    protected void loadPage(int index) {
        // The index argument is unused: every load fetches the whole list for the current ids in
        // one request.
        ApiRequests.getLiveGoodsList(ids)
                .submit(new ResponseCallback<ResponseData<List<VideoPShopBean>>>() {
                    @Override
                    public void onSuccess(ResponseData<List<VideoPShopBean>> data) {
                        list = data.getContent();
                        // View mode gets 0 for a null list, otherwise the item count, so four
                        // goods give 4.
                        LivePlayManager.getInstance().setViewMode(list == null ? 0 : list.size());
                        setData2(data.getContent(), 0, 0);
                        // Event 112 carries the same content to the listener; on error the list,
                        // view mode and items stay as they were and no event is sent.
                        getListener().onEvent(112, data.getContent());
                    }

                    @Override
                    public void onError(ERR error) {

                    }
                });
    }


    public PlayShopListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayShopListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
