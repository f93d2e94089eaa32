/*
 * Shows a row of image tags for a goods or cart item in a FlexboxLayout. Both entry types are
 * converted through JSON into PopAddBean, so only fields whose names match that bean carry over.
 * One image is added per goodsTag entry, plus a fixed discount icon when an after-discount price
 * exists. The whole view hides when the row ends up empty or when building it fails.
 */
package com.ralvotro.ytt.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.google.android.flexbox.FlexboxLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.base.PopAddBean;
import com.ralvotro.ytt.bean.cart_bean.CartGoods;
import com.ralvotro.ytt.bean.goods.Goods;
import com.ralvotro.ytt.tools.ImageUtils;

import java.util.ArrayList;

import app.http.JsonUtils;

import logging.Logger;

public class GoodsTabsImgView extends BaseXViewGroup {
    private FlexboxLayout tabsLayout;

    @Override
    public void initViews() {
        super.initViews();

        tabsLayout = findViewById(R.id.view_tabs_img_lyout);
        // Starts hidden so nothing shows before setTabImg runs.
        setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_tabs_img;
    }

    public GoodsTabsImgView(Context context) {
        super(context);
    }

    public GoodsTabsImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsTabsImgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTabImg(Goods goods) {
        PopAddBean bean = JsonUtils.convertObject(goods, PopAddBean.class);
        setTabImg(bean);
    }

    public void setTabImgCart(CartGoods goods) {
        PopAddBean bean = JsonUtils.convertObject(goods, PopAddBean.class);
        setTabImg(bean);
    }

    public void setTabImg(PopAddBean bb) {
        try {
            // A null tag list is replaced with an empty one, so the loop below runs zero times.
            if (bb.goodsTag == null) bb.goodsTag = new ArrayList<>();
            // Clearing first keeps tags from piling up when the view is reused for another item.
            tabsLayout.removeAllViews();
            for (int i = 0; i < bb.goodsTag.size(); i++) {
                tabsLayout.addView(createImageTag(bb.goodsTag.get(i)));
            }
            View tag = createDiscountTag(bb);
            if (tag != null) tabsLayout.addView(tag);
            // Hidden tags from empty strings still count as children, so a list holding one empty
            // string keeps the view VISIBLE.
            setVisibility(tabsLayout.getChildCount() == 0 ? GONE : VISIBLE);
        } catch (Exception e) {
            // Any failure during the rebuild hides the whole row and logs the exception.
            setVisibility(GONE);
            Logger.logError(e);
        }
    }

    /**
     * Returns null when after_discount_price is empty, and the caller then adds nothing.
     */
    private View createDiscountTag(PopAddBean bb) {
        View view = null;
        if (!TextUtils.isEmpty(bb.after_discount_price)) {
            view = View.inflate(getContext(), R.layout.new_tabs_img, null);
            ImageUtils.loadResource((ImageView) view.findViewById(R.id.tag_img), R.drawable.icon_goodsi_kyq);
            return view;
        }
        return view;
    }


    private View createImageTag(String tabStr) {
        View view = View.inflate(getContext(), R.layout.new_tabs_img, null);

        // An empty tag string still returns an inflated view, set to GONE, so the caller always
        // gets one child per goodsTag entry.
        if (TextUtils.isEmpty(tabStr)) {
            view.setVisibility(GONE);
            return view;
        }
        ImageUtils.loadOrClear((ImageView) view.findViewById(R.id.tag_img), tabStr);
        return view;
    }
}
