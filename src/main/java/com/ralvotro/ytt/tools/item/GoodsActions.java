/*
 * Routes taps on goods list items either to a detail screen or to an add action.
 * onAdapterItemClick fetches the Goods at the tapped position and passes it to onViewClick, which
 * picks the path from the tapped view's id; onGoodsClick does the same for two ids but first
 * checks the id and the stock. showAddPop and openGoodsDetail both branch on ac_type, so types 1
 * and 2 open the same two destinations whichever control was tapped. Only other types reach the
 * add pop-up or the detail activity.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.view.View;

import recycler.ItemAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsAddPop;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.ralvotro.ytt.module.goods.GoodsDetailActivity;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.UrlRouter;

import logging.Logger;

import toast.ToastUtil;

public class GoodsActions {
    /**
     * Three layout ids lead to the detail path and three add-button ids to the add path; any other
     * view id does nothing. Exceptions from either path are logged and not rethrown.
     */
    public static void onViewClick(Context context, ItemAdapter adapter, View view, Goods goods, int position) {
        try {
            switch (view.getId()) {
                case R.id.regmn_lyout:
                case R.id.cate_lyout:
                case R.id.home_but_lyout:
                    openGoodsDetail(context, goods);
                    break;
                case R.id.regmn_add_view:
                case R.id.cate_add:
                case R.id.home_but_add:
                    showAddPop(context, goods);
                    break;
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Unlike onViewClick, exceptions are not caught here, and only the two regmn ids are handled.
     */
    public static void onGoodsClick(Context context, View view, Goods goods) {
        switch (view.getId()) {
            case R.id.regmn_lyout:
                if (goods.getId() == 0) {
                    ToastUtil.show(context, "未查询到商品信息");
                    return;
                }
                openGoodsDetail(context, goods);
                break;
            case R.id.regmn_add_view:
                // A stock of zero or below, e.g. 0.0, blocks the add action with an error toast
                // before any pop-up is built.
                if (goods.getStockNum() <= 0.00d){
                    ErrorToast.showErrorText("该商品暂无库存");
                    return;
                }
                showAddPop(context, goods);
                break;
        }
    }

    /**
     * position must index the adapter's item list and that item must be a Goods; an out-of-range
     * index or another item type is caught and logged.
     */
    public static void onAdapterItemClick(Context context, ItemAdapter adapter, View view, int position) {
        try {
            Goods goods = (Goods) adapter.getItems().get(position);
            onViewClick(context, adapter, view, goods, position);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }


    /**
     * ac_type 1 opens the /groupZone route with the goods name as keywords, 2 opens
     * SeckillActivity keyed by name and goodsId, and any other value shows the add pop-up built
     * from this goods.
     */
    public static void showAddPop(Context context, Goods goods) {
        int ac_type = goods.getAc_type();
        switch (ac_type) {
            case 1:
                UrlRouter.openByType(context, 5, "/groupZone?keywords=" + goods.getName());
                break;
            case 2:
                SeckillActivity.startWithKey(context, goods.getName(), goods.getGoodsId());
                break;
            default:
                GoodsAddPop pop = new GoodsAddPop(context, GoodsAddPop.buildBean(goods));
                pop.showPopup();
                break;
        }
    }


    public static void openGoodsDetail(Context context, Goods goods) {
        // An id of 0 shows a toast and opens nothing, whatever the ac_type.
        if (goods.getId() == 0) {
            ToastUtil.show(context, "未查询到商品信息");
            return;
        }
        int ac_type = goods.getAc_type();
        switch (ac_type) {
            case 1:
                UrlRouter.openByType(context, 5, "/groupZone?keywords=" + goods.getName());
                break;
            case 2:
                SeckillActivity.startWithKey(context, goods.getName(), goods.getGoodsId());
                break;
            default:
                // Only this default branch uses getId(); types 1 and 2 use the name and goodsId
                // instead.
                GoodsDetailActivity.start(context, goods.getId());
                break;
        }
    }
}
