/*
 * Renders a shopping cart list that mixes group headers, normal goods, goods that cannot be
 * selected, combination items, type 5 items and 10dp separators. The constructor maps each integer
 * item type to a layout. convert switches on the holder's view type and casts item.baseBean to
 * CartItem for types 3, 2 and 5, and to CartGoods for types 1 and 4. Both goods types go through
 * bindGoodsInfo, which fills the text, labels, price, quantity and promotion rows, then rebuilds
 * the multi-price and gift rows from the two view factories. Clicks are only registered here with
 * addOnClickListener; the item-child click listener attached to the adapter reacts to them.
 */
package cart.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.BaseCartBean;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.cart_bean.CartItem;
import com.ralvotro.ytt.bean.cart_bean.MultiPrice;
import com.ralvotro.ytt.bean.goods.PlaceGoods;
import com.ralvotro.ytt.main.page_cart.new_cart.cart_view.CartBaoView;
import com.ralvotro.ytt.main.page_cart.new_cart.cart_view.CartListZhView;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.MoneyFormatter;
import com.ralvotro.ytt.tools.item.GoodsLeftView;
import com.ralvotro.ytt.tools.item.GoodsTabsView;

import java.util.ArrayList;
import java.util.List;

public class CartMultiAdapter extends BaseMultiItemQuickAdapter<BaseCartBean, BaseViewHolder> {

    /**
     * The integers here must match the item type each BaseCartBean reports. Types 1 and 4 share
     * one layout and differ only in how convert binds them. Type 100 has no case in convert, so
     * the separator layout is shown without any binding.
     */
    public CartMultiAdapter(List<BaseCartBean> data) {
        super(data);
        addItemType(3, R.layout.item_cart_group);                 //购物车标签
        addItemType(1, R.layout.item_cart_goods_new);             //正常商品
        addItemType(4, R.layout.item_cart_goods_new);             //不可选商品
        addItemType(2, R.layout.item_cart_goods_new_zh);          //组合
        addItemType(5, R.layout.item_cart_goods_new_bao);
        addItemType(100, R.layout.view_line_10dp);                //分隔线
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseCartBean item) {

        // The cast of item.baseBean in each case depends on the view type matching the bean's
        // class, so a CartGoods reported as type 3 would throw ClassCastException.
        switch (helper.getItemViewType()) {
            // 标签
            case 3:
                helper.addOnClickListener(R.id.tv_btn_clear);
                CartItem baseBean = (CartItem) item.baseBean;
                helper.setText(R.id.tv_tag, baseBean.getTag());
                helper.setText(R.id.tv_info, baseBean.getMsg());

                // The clear button appears only on the header whose tag is exactly "失效"; every
                // other header hides it.
                if ("失效".equals(baseBean.getTag())) {
                    helper.setVisible(R.id.tv_btn_clear, true);
                } else {
                    helper.setVisible(R.id.tv_btn_clear, false);
                }

                TextView tv_tag = helper.getView(R.id.tv_tag);
                TextView tv_info = helper.getView(R.id.tv_info);
                // The cast sits outside the try, so it requires the tag background to be a
                // GradientDrawable. Only a null or malformed color string is swallowed, and then
                // the views keep whatever colors they already had.
                GradientDrawable background = (GradientDrawable) tv_tag.getBackground();
                try {
                    background.setColor(Color.parseColor(baseBean.getColor()));
                    tv_info.setTextColor(Color.parseColor(baseBean.getColor()));
                } catch (Exception ignored) {
                }
                break;
            // 组合
            case 2:
                CartListZhView cart_list_zhview = helper.getView(R.id.cart_list_zhview);
                // The layout position is passed along with the data so the combination view can
                // tell which row it is bound to.
                cart_list_zhview.bindData((CartItem) item.baseBean, helper.getLayoutPosition());
                break;
            case 5:
                CartBaoView cart_bao_view = helper.getView(R.id.cart_bao_view);
                cart_bao_view.setData((CartItem) item.baseBean);
                break;
            // 商品
            case 1:
                helper.addOnClickListener(R.id.check_0, R.id.iv_btn_cut, R.id.et_num_in, R.id.iv_btn_add,
                        R.id.ll_item, R.id.tv_delete);

                CartGoods baseBean2 = (CartGoods) item.baseBean;
                // Only a selection value of 1 shows the checked icon; any other value shows the
                // unchecked one.
                helper.setImageResource(R.id.check_0, baseBean2.getSelection() == 1 ? R.drawable.icon_checkbox_regist_h :
                        R.drawable.icon_checkbox_cart_un);
                // The background is set on every bind because this layout is also used by type 4,
                // which sets a disabled background.
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle);
                bindGoodsInfo(helper, baseBean2);
                break;
            // 不可选商品
            case 4:
                CartGoods baseBean3 = (CartGoods) item.baseBean;
                // This writes selection 0 into the bean itself, not just the view, so goods that
                // cannot be selected never stay marked as selected in the data. RecyclerView pools
                // holders per view type, so hiding ll_num here never carries over to a type 1 row.
                baseBean3.setSelection(0);
                helper.setImageResource(R.id.check_0, R.drawable.icon_checkbox_cart_un);
                helper.setVisible(R.id.ll_num, false);
                helper.setBackgroundRes(R.id.ll_item, R.drawable.bg_cart_group_middle_unable);
                bindGoodsInfo(helper, baseBean3);
                break;
        }
    }

    /**
     * 绑定商品信息
     */
    private void bindGoodsInfo(BaseViewHolder holder, CartGoods baseBean) {
        GoodsTabsView cart_tabs = holder.getView(R.id.cart_tabs);
        // Label type codes become strings for the tabs and are checked again below for "17" and
        // "4". A null label list gives empty tabs.
        List<String> goodsLabels = new ArrayList<>();
        if (baseBean.getGoodsLabels() != null) {
            for (CartGoods.GoodsLabelsBean label : baseBean.getGoodsLabels()) {
                goodsLabels.add(label.getType() + "");
            }
        }
        cart_tabs.setTabs(goodsLabels);

        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageUtils.loadImageDefault(iv_img, baseBean.getThumbnail());

        holder.setText(R.id.tv_name, baseBean.getName());
        holder.setText(R.id.tv_company, "厂家：" + baseBean.getManufacturerName());
        holder.setText(R.id.tv_model, "规格：" + baseBean.getSpecification());
        // A positive package count is shown with trailing zeros trimmed; zero or a negative count
        // shows "1".
        holder.setText(R.id.tv_zbz, "中包装：" + (baseBean.getPackages() > 0 ? CommonUtils.trimTrailingZeros("" + baseBean.getPackages()) : "1"));
        holder.setText(R.id.tv_date, TextUtils.isEmpty(baseBean.getExpirationDate()) ? "效期：无" : "效期：" + baseBean.getExpirationDate());
        holder.setText(R.id.tv_scrq, TextUtils.isEmpty(baseBean.getProductionDate()) ? "生产日期：无" : "生产日期：" + baseBean.getProductionDate());

        // The price is looked up for the current temporary quantity, so the shown unit price
        // follows the quantity in the input box.
        holder.setText(R.id.tv_price, MoneyFormatter.buildPriceSpan(baseBean.getNumPrice(baseBean.getCartTempNumber()), baseBean.getUnit()));

        holder.setText(R.id.et_num_in, CommonUtils.trimTrailingZeros("" + baseBean.getCartTempNumber()));
        // The is_yhj view is shown when coupons are NOT enabled for the goods.
        holder.setVisible(R.id.is_yhj, !baseBean.isCouponEnabled());
        holder.setVisible(R.id.tv_scrq, !TextUtils.isEmpty(baseBean.getProductionDate()));    //有无生产日期

        // A limit of 5 with stock 20 shows "限购：5". A limit equal to the stock, or a limit of 0 or
        // less, hides the label.
        if (baseBean.getRestrictBuyNumber() > 0 && baseBean.getRestrictBuyNumber() != baseBean.getStockNum()) {
            holder.setVisible(R.id.tv_xg, true);
            holder.setText(R.id.tv_xg, "限购：" + baseBean.getRestrictBuyNumber());
        } else {
            holder.setVisible(R.id.tv_xg, false);
        }

        //数量加减按钮状态
        if (baseBean.getIsUpdateNumber() == 1) {//是否可修改数量
            holder.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_cut);
            holder.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_add);
        } else {
            holder.setImageResource(R.id.iv_btn_cut, R.drawable.icon_goods_num_uncut);
            holder.setImageResource(R.id.iv_btn_add, R.drawable.icon_goods_num_unadd);
        }


        GoodsLeftView cart_view_jb = holder.getView(R.id.cart_view_jb);
        cart_view_jb.setData(baseBean);

        // The tiered-price row needs basket type 4 and a non-empty message; if either is missing,
        // the row is hidden.
        if (baseBean.getBasketType() == 4 && !TextUtils.isEmpty(baseBean.getMsg())) {
            holder.setVisible(R.id.ll_activit_jtj, true);
            holder.setText(R.id.tv_activit_name_jtj, "阶梯价");
            holder.setText(R.id.tv_activit_info_jtj, baseBean.getMsg());
        } else {
            holder.setVisible(R.id.ll_activit_jtj, false);
        }

        if (baseBean.getDiscountPrice() > 0) {
            holder.setVisible(R.id.tv_price_dsj, true);
            holder.setText(R.id.tv_price_dsj, "到手价：" + MoneyFormatter.formatYuan(baseBean.getDiscountPrice()));        //到手价：大于0时显示
        } else {
            holder.setVisible(R.id.tv_price_dsj, false);
        }

        if (baseBean.getVogueRule() != null) {
            holder.setVisible(R.id.ll_activit_bpj, true);
            holder.setText(R.id.tv_activit_name_bpj, "爆品金");
            holder.setText(R.id.tv_activit_info_bpj, baseBean.getVogueRule().getMsg());      //爆品金活动文案
        } else {
            holder.setVisible(R.id.ll_activit_bpj, false);
        }

        LinearLayout ll_bc = holder.getView(R.id.ll_bc);
        // Recycled holders still contain the previous goods' price rows, so the container is
        // cleared in both branches before any new rows are added.
        if (CollectionUtils.isEmpty(baseBean.getMultiPrice())) {
            ll_bc.setVisibility(View.GONE);
            ll_bc.removeAllViews();
        } else {
            ll_bc.setVisibility(View.VISIBLE);
            ll_bc.removeAllViews();
            for (int i = 0; i < baseBean.getMultiPrice().size(); i++) {
                ll_bc.addView(createMultiPriceView(baseBean.getMultiPrice().get(i)));
            }
        }
        if ((baseBean.getGiftGoodsViews() != null && baseBean.getGiftGoodsViews().size() > 0)) {
            holder.setVisible(R.id.ll_activit, true);
            holder.setVisible(R.id.ll_zp_lyout, true);
            // Label 17 is checked first, so goods carrying both labels get "换购". With neither
            // label the title text is left unchanged.
            if(goodsLabels.contains("17")){
                holder.setText(R.id.tv_activit_name,"换购");
            }else if (goodsLabels.contains("4")){
                holder.setText(R.id.tv_activit_name,"买赠");
            }
            // Only the first gift's remark is used as the activity description.
            holder.setText(R.id.tv_activit_info, baseBean.getGiftGoodsViews().get(0).getRemark());

            LinearLayout ll_zp_lyout = holder.getView(R.id.ll_zp_lyout);
            ll_zp_lyout.removeAllViews();
            for (int i = 0; i < baseBean.getGiftGoodsViews().size(); i++) {
                // Gifts with a quantity of zero or less get no row, so the container can be
                // visible but empty.
                if (baseBean.getGiftGoodsViews().get(i).getGiveawayQuantity() > 0) {
                    ll_zp_lyout.addView(createGiftView(baseBean.getGiftGoodsViews().get(i)));
                }
            }
        } else {
            holder.setVisible(R.id.ll_zp_lyout, false);
            holder.setVisible(R.id.ll_activit, false);
        }
    }


    private View createMultiPriceView(MultiPrice data) {
        // With a null parent, the layout params of the XML root are dropped, and the row takes the
        // default params of the LinearLayout it is added to.
        View ptj = View.inflate(mContext, R.layout.view_cart_ptj, null);
        TextView tv_tjmc = ptj.findViewById(R.id.tv_tjmc);
        TextView tv_tj = ptj.findViewById(R.id.tv_tj);
        TextView tv_tjsl = ptj.findViewById(R.id.tv_tjsl);

        tv_tjmc.setText(data.getTitle());
        tv_tj.setText(MoneyFormatter.formatYuanString(data.getPrice()));
        tv_tjsl.setText("x" + data.getNumber());
        return ptj;
    }

    private View createGiftView(PlaceGoods.GiftGoods data) {
        View ptj = View.inflate(mContext, R.layout.item_cart_goods_zp, null);
        TextView tv_zp_name = ptj.findViewById(R.id.tv_zp_name);
        TextView tv_zp_num = ptj.findViewById(R.id.tv_zp_num);
        TextView tv_zp_price = ptj.findViewById(R.id.tv_zp_price);

        tv_zp_name.setText(data.getName());
        tv_zp_num.setText("X" + data.getGiveawayQuantity());
        // The amount shown is the total for all given units: quantity 3 at gift price 2.5 gives
        // 7.5 before formatting.
        tv_zp_price.setText(MoneyFormatter.formatYuan(data.getGiveawayQuantity() * data.getGiftPrice()));
        return ptj;
    }
}
