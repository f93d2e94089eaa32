/*
 * Binds cart list rows of three view types: a goods row, a row listing fixed gifts, and a
 * gift-pool row that can be collapsed. convert dispatches on the holder's view type and casts the
 * item's baseBean to the bean that type carries. It then fills text, icons and visibility directly
 * or through helper methods. Gift rows and multi-price rows are inflated into LinearLayouts that
 * are emptied first, because holders are reused. The gift-pool row keeps its expanded state in the
 * bean's openStatus, and a tap flips that state and hands the item to CartGiftPoolRefresher.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_view;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import cart.adapter.CartGiftPoolRefresher;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.BaseCartBean;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.CartZhBean;
import com.ralvotro.ytt.bean.cart_bean.CartZhInfoBean;
import com.ralvotro.ytt.bean.cart_bean.CartZhLyoutBean;
import com.ralvotro.ytt.bean.cart_bean.MultiPrice;
import com.ralvotro.ytt.bean.goods.PlaceGoods;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

public class CartGoodsAdapter2 extends BaseMultiItemQuickAdapter<BaseCartBean,BaseViewHolder> {
    /**
     * Each BaseCartBean reports a view type, and the constructor maps types 21, 23 and 24 to their
     * layouts; no other type gets a layout here.
     */
    public CartGoodsAdapter2(List<BaseCartBean> data) {
        super(data);
        addItemType(21, R.layout.item_cart_goods_new);
        addItemType(23, R.layout.item_cart_goods_new_zh_zp2);
        addItemType(24, R.layout.item_cart_goods_new_zh_zp_lyout);
    }

    /**
     * Inflates one gift row with the name, "x" plus the count, and the formatted price. The price
     * view is shown only when the price string is non-null and parses above zero, so null or "0"
     * hides it and "2.5" shows it.
     */
    private View buildGiftView(CartZhBean goodsLabelsBean) {
        View item= View.inflate(mContext,R.layout.item_cart_goods_new_zh_zp2_item,null);
        TextView zpname= item.findViewById(R.id.cart_zp_text);
        TextView zpnumber= item.findViewById(R.id.cart_zp_num);
        TextView zpprice= item.findViewById(R.id.cart_zp_price);
        zpname.setText(goodsLabelsBean.name);
        zpnumber.setText("x"+goodsLabelsBean.number);
        zpprice.setText(MoneyFormatter.formatYuanString(goodsLabelsBean.price));
        if(goodsLabelsBean.price!=null){
            if(Double.parseDouble(goodsLabelsBean.price)>0){
                zpprice.setVisibility(View.VISIBLE);
            }else{
                zpprice.setVisibility(View.GONE);
            }
        }else{
            zpprice.setVisibility(View.GONE);
        }

        return  item;
    }
    /**
     * Inflates one multi-price row with the title, the formatted price and the count after "x";
     * for example, number 3 shows as x3.
     */
    private View buildMultiPriceView(MultiPrice goodsLabelsBean) {
        View item= View.inflate(mContext, R.layout.view_cart_ptj,null);
        TextView jmc= item.findViewById(R.id.tv_tjmc);
        TextView jj=  item.findViewById(R.id.tv_tj);
        TextView jsl=  item.findViewById(R.id.tv_tjsl);
        jmc.setText(goodsLabelsBean.getTitle());
        jj.setText(MoneyFormatter.formatYuanString(goodsLabelsBean.getPrice()));
        jsl.setText("x"+goodsLabelsBean.getNumber());
        return  item;
    }
    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {
        // The view type decides which bean baseBean holds: CartGoods for 21 and CartItem for 23
        // and 24. The casts below rely on that pairing.
        switch (helper.getItemViewType()) {
            case 21:
                CartGoods data = (CartGoods) item.baseBean;
                bindGoodsView(helper, data);

                // These ids become child clicks, so the adapter's item-child-click listener
                // handles selection and quantity changes. The checkbox icon shows as checked only
                // when selection equals 1.
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add);
                helper.setImageResource(R.id.check_0, data.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h :
                        R.drawable.icon_checkbox_cart_un);
                break;
            case 24:
                helper.addOnClickListener(R.id.cart_zp_but_lyout);
                CartItem itemP2 = (CartItem) item.baseBean;

                // The pool bean supplies the row title from threshold. Its openStatus (1 means
                // expanded) lives on the bean, so the state survives rebinding.
                CartZhLyoutBean data2= itemP2.getGiftPool();

                helper.setText(R.id.cart_zp_name,data2.threshold);

                List<CartZhInfoBean>rvList=new ArrayList<>();
                LinearLayout butLyout=helper.getView(R.id.cart_zp_but_lyout);
                // A debounced tap flips openStatus between 1 and 0, then passes the item to
                // CartGiftPoolRefresher and asks it to refresh. The list shown here changes only
                // when the row is bound again.
                butLyout.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        data2.openStatus=data2.openStatus==1?0:1;
                        CartGiftPoolRefresher.updateCartItem(itemP2);
                        CartGiftPoolRefresher.refreshGiftPool();
                    }
                });
                // The toggle appears only with two or more pool entries. When collapsed, the row
                // shows just the first entry whose select equals 1, or nothing if none is
                // selected. When expanded, it shows the whole list. For example, three entries
                // with the second selected and openStatus 0 show only the second.
                if(!CollectionUtils.isEmpty(data2.poolInfo)&&data2.poolInfo.size()>1){
                    butLyout.setVisibility(View.VISIBLE);
                    if(data2.openStatus!=1){
                        for(int i=0;i<data2.poolInfo.size();i++){
                            if(data2.poolInfo.get(i).select==1){
                                rvList.add(data2.poolInfo.get(i));
                                break;
                            }
                        }
                        helper.setText(R.id.cart_zp_but_text,"展开");
                        helper.setImageResource(R.id.cart_zp_but_img,R.drawable.ic_screen_down);
                    }else{
                        rvList=data2.poolInfo;
                        helper.setText(R.id.cart_zp_but_text,"收起");
                        helper.setImageResource(R.id.cart_zp_but_img,R.drawable.ic_screen_up);
                    }
                }else{
                    // With zero or one entry, the toggle is hidden and the pool list itself is
                    // passed on as the list to show.
                    rvList=data2.poolInfo;
                    butLyout.setVisibility(View.GONE);
                }

                bindGiftRecycler(helper,rvList);
                break;
            case 23:

                CartItem itemP = (CartItem) item.baseBean;

                List<CartZhBean> list = itemP.getGiftList();
                LinearLayout zp_lyout = helper.getView(R.id.cart_zp_lyout);
                // Holders are reused, so old gift rows are removed before one row is added for
                // each entry of getGiftList.
                zp_lyout.removeAllViews();
                for (int i = 0; i < list.size(); i++) {
                    View item2 = buildGiftView(list.get(i));
                    zp_lyout.addView(item2);
                }
                break;
        }

    }


    /**
     * Fills a goods row. Labels become tabs, empty text fields get fallbacks, and each promotion
     * panel is shown or hidden on every bind so a reused holder does not keep another item's
     * panels.
     */
    private void bindGoodsView(BaseViewHolder helper, CartGoods data) {
        GoodsTabsView tabsLyour = helper.getView(R.id.cart_tabs);

        // Label types are kept as strings. They feed GoodsTabsView and later choose the activity
        // name, where "17" is checked before "4".
        List<String> tabs = new ArrayList<>();
        if (data.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean goodsLabelsBean : data.getGoodsLabels()) {
                tabs.add(goodsLabelsBean.getType() + "");
            }
        }
        tabsLyour.setTabs(tabs);
        ImageView iv_img = helper.getView(R.id.iv_img);
        ImageUtils.loadImageDefault(iv_img, data.getThumbnail());
        helper.setText(R.id.tv_name, data.getName());
        helper.setText(R.id.tv_company, "厂家:" + data.getManufacturerName());
        helper.setText(R.id.tv_model, "规格:" + data.getSpecification());
        // A package size of zero or below is shown as 1. Empty expiry or production dates show the
        // "none" text.
        helper.setText(R.id.tv_zbz, "中包装：" + (data.getPackages() > 0 ? data.getPackages() : 1));
        helper.setText(R.id.tv_date, TextUtils.isEmpty(data.getExpirationDate()) ? "效期：无" : "效期：" + data.getExpirationDate());
        helper.setText(R.id.tv_scrq, TextUtils.isEmpty(data.getProductionDate()) ? "生产日期：无" : "生产日期：" + data.getProductionDate());

        // The price is requested at the current temporary cart quantity, and the same quantity
        // fills the number field.
        helper.setText(R.id.tv_price, MoneyFormatter.buildPriceSpan(data.getNumPrice(data.getCartTempNumber()),data.getUnit()));
        helper.setText(R.id.et_num_in, "" + data.getCartTempNumber());

        // The limit line appears only for a positive limit that differs from the stock number.
        // Limit 5 with stock 20 shows it; limit 20 with stock 20, or limit 0, hides it.
        if (data.getRestrictBuyNumber() > 0 && data.getRestrictBuyNumber() != data.getStockNum()) {
            helper.setVisible(R.id.tv_xg, true);
            helper.setText(R.id.tv_xg, "限购：" + data.getRestrictBuyNumber());
        } else {
            helper.setVisible(R.id.tv_xg, false);
        }

        // isUpdateNumber 1 shows the active minus and plus icons, and any other value shows the
        // "un" icons. The clicks stay registered in convert either way.
        if (data.getIsUpdateNumber() == 1) {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            helper.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            helper.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }
        // Basket type 4 with a non-empty message shows the tiered-price panel with that message as
        // its info text.
        int basketType = data.getBasketType();
        /**阶梯价**/
        if (basketType == 4 && !TextUtils.isEmpty(data.getMsg())) {
            helper.setVisible(R.id.ll_activit_jtj, true);
            helper.setText(R.id.tv_activit_name_jtj, "阶梯价");
            helper.setText(R.id.tv_activit_info_jtj, data.getMsg());
        } else {
            helper.setVisible(R.id.ll_activit_jtj, false);
        }
        /**爆品金**/
        if (data.getVogueRule() != null) {
            helper.setVisible(R.id.ll_activit_bpj, true);
            helper.setText(R.id.tv_activit_name_bpj, "爆品金");
            helper.setText(R.id.tv_activit_info_bpj, data.getVogueRule().getMsg());
        } else {
            helper.setVisible(R.id.ll_activit_bpj, false);
        }

        // Only the first gift entry is shown. Label "17" takes precedence over "4" for the
        // activity name; with neither, this bind does not set the name text.
        if (data.getGiftGoodsViews() != null && data.getGiftGoodsViews().size() > 0) {
            helper.setVisible(R.id.ll_activit, true);
            if(tabs.contains("17")){
                helper.setText(R.id.tv_activit_name, "换购");
            }else if(tabs.contains("4")){
                helper.setText(R.id.tv_activit_name, "买赠");
            }
            PlaceGoods.GiftGoods giftGoods = data.getGiftGoodsViews().get(0);
            helper.setText(R.id.tv_activit_info, giftGoods.getRemark());

            // The gift line needs a positive quantity. Its price is the quantity times the unit
            // gift price, e.g. 2 × 3.5 = 7.0 before formatting.
            if (giftGoods.getGiveawayQuantity() > 0) {
                helper.setVisible(R.id.ll_zp, true);
                helper.setText(R.id.tv_zp_name, giftGoods.getName());
                helper.setText(R.id.tv_zp_num, "X" + giftGoods.getGiveawayQuantity());
                helper.setText(R.id.tv_zp_price, MoneyFormatter.formatYuan(giftGoods.getGiveawayQuantity() * giftGoods.getGiftPrice()));
            } else {
                helper.setVisible(R.id.ll_zp, false);
            }
        } else {
            helper.setVisible(R.id.ll_zp, false);
            helper.setVisible(R.id.ll_activit, false);
        }

        LinearLayout ll_bc = helper.getView(R.id.ll_bc);
        // The container is cleared in both branches, so a reused holder never shows rows from a
        // previous item. One row is then added for each multi-price entry.
        if (CollectionUtils.isEmpty(data.getMultiPrice())) {
            ll_bc.setVisibility(View.GONE);
            ll_bc.removeAllViews();
        } else {
            ll_bc.setVisibility(View.VISIBLE);
            ll_bc.removeAllViews();
            for (int i = 0; i < data.getMultiPrice().size(); i++) {
                View item = buildMultiPriceView(data.getMultiPrice().get(i));
                ll_bc.addView(item);
            }
        }


    }
    /**
     * Creates a new CartZhInfoAdapter and LinearLayoutManager on every bind, and turns off nested
     * scrolling for the inner list.
     */
    private void bindGiftRecycler(BaseViewHolder helper, List<CartZhInfoBean> zhList) {
        CartZhInfoAdapter adapter = new CartZhInfoAdapter(zhList);
        RecyclerView re = helper.getView(R.id.cart_zp_re);
        re.setAdapter(adapter);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        re.setLayoutManager(mLayoutManager);
        re.setNestedScrollingEnabled(false);

    }
}
