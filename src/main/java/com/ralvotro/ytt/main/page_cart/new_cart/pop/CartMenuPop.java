package com.ralvotro.ytt.main.page_cart.new_cart.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartMenu;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.SafeClickListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.d_2;

import app.update2.UserCache;

public class CartMenuPop extends BasePopupWindow {

    /**
     * 101 编辑购物车
     * 102 增加赠品
     */
    private EventListener callback;
    private CartMenu menu;

    private TextView editButton;//编辑按钮
    private TextView zpButton;//增加赠品按钮

    public CartMenuPop(Context context, CartMenu menuBean, EventListener listener) {
        super(context);
        this.callback = listener;
        this.menu = menuBean;
        a0(R.layout.pop_cart_menu);
    }


    private void initMenuViews(){
        editButton = k(R.id.cmunu_bianji);
        editButton.setText(menu.isBanji? "":"");
        zpButton = k(R.id.cmunu_zp);
        if (UserCache.isSalesman()) {
            zpButton.setVisibility(View.VISIBLE);
        } else {
            zpButton.setVisibility(View.GONE);
        }
        editButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                h();
                callback.onEvent(101);
            }
        });
        zpButton.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                h();
                callback.onEvent(102);
            }
        });
    }

    @Override
    protected Animation B() {
        int d2 = 250;
        return AnimationHelper.asAnimation().b(new d_2().l(Direction.RIGHT, Direction.TOP).m(Direction.LEFT, Direction.BOTTOM).e(d2)).f();
    }

    @Override
    protected Animation x() {
        int d2 = 250;
        return AnimationHelper.asAnimation().b(new d_2().l(Direction.LEFT, Direction.BOTTOM).m(Direction.RIGHT, Direction.TOP).e(d2)).d();

    }

    @Override
    public void P(View contentView) {
        super.P(contentView);
        //以下指定了相对Popup显示的位置属性，更多属性对应源码注释即可
        p0(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);

        /**
         * 上(top) 顶部 48
         * 下(bottom) 底部 80
         * 左(left) 靠左 3
         * 右(right) 靠右 5
         * 中横(center_horizontal) 水平居中 1
         * 中纵(center_vertical) 垂直居中 16
         * 充满(fill) 水平垂直都填充 119
         */
        n0(Gravity.RIGHT | Gravity.BOTTOM);

        V(0);

        initMenuViews();
    }

}
