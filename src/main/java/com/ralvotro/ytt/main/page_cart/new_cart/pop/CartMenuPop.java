/*
 * Shows a small anchored menu for the cart with an edit entry and a gift entry, and reports the
 * chosen entry to the caller as an EventListener code. The constructor stores the listener and
 * menu before inflating the layout. onViewCreated then positions the popup relative to its anchor
 * and wires the buttons through initMenuViews. Each button closes the popup before firing its
 * code, and the gift entry is shown only to salesman users.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.pop;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.bean.cart_bean.CartMenu;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.Direction;
import razerdp.util.animation.ScaleConfig;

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

    /**
     * Callback and menu are assigned before setContentView, so they are already in place for the
     * view setup that reads them.
     */
    public CartMenuPop(Context context, CartMenu menuBean, EventListener listener) {
        super(context);
        this.callback = listener;
        this.menu = menuBean;
        setContentView(R.layout.pop_cart_menu);
    }


    private void initMenuViews(){
        editButton = findViewById(R.id.cmunu_bianji);
        editButton.setText(menu.isBanji? "":"");
        zpButton = findViewById(R.id.cmunu_zp);
        // The gift entry is visible only for a salesman; for anyone else it is GONE, so it takes
        // no space in the menu.
        if (UserCache.isSalesman()) {
            zpButton.setVisibility(View.VISIBLE);
        } else {
            zpButton.setVisibility(View.GONE);
        }
        editButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // The popup is dismissed before the callback runs, so the menu is already closed
                // whatever the handler opens next.
                dismiss();
                callback.onEvent(101);
            }
        });
        zpButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                dismiss();
                callback.onEvent(102);
            }
        });
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // The show animation grows out from the top-right corner toward the bottom-left over 250
        // ms, and the dismiss animation runs in the reverse direction over the same time.
        int d2 = 250;
        return AnimationHelper.asAnimation().withScale(new ScaleConfig().from(Direction.RIGHT, Direction.TOP).to(Direction.LEFT, Direction.BOTTOM).duration(d2)).toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        int d2 = 250;
        return AnimationHelper.asAnimation().withScale(new ScaleConfig().from(Direction.LEFT, Direction.BOTTOM).to(Direction.RIGHT, Direction.TOP).duration(d2)).toDismiss();

    }

    @Override
    public void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        //以下指定了相对Popup显示的位置属性，更多属性对应源码注释即可
        setPopupGravityMode(GravityMode.ALIGN_TO_ANCHOR_SIDE, GravityMode.RELATIVE_TO_ANCHOR);

        /**
         * 上(top) 顶部 48
         * 下(bottom) 底部 80
         * 左(left) 靠左 3
         * 右(right) 靠右 5
         * 中横(center_horizontal) 水平居中 1
         * 中纵(center_vertical) 垂直居中 16
         * 充满(fill) 水平垂直都填充 119
         */
        setPopupGravity(Gravity.RIGHT | Gravity.BOTTOM);

        setBackground(0);

        initMenuViews();
    }

}
