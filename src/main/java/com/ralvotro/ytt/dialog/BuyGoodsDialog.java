/*
 * Declares a BaseDialog subclass that is also a DialogInterface.OnDismissListener; its protected
 * constructor hands BaseDialog a null context and style 0, and its onDismiss callback does
 * nothing.
 */
package com.ralvotro.ytt.dialog;

import android.content.DialogInterface;

import base.BaseDialog;

public class BuyGoodsDialog extends BaseDialog implements DialogInterface.OnDismissListener {

    protected BuyGoodsDialog() {
        super(null, 0);
    }

    @Override
    protected int getLayoutId() {
        throw new AbstractMethodError();
    }

    @Override
    protected void onInit() {
        throw new AbstractMethodError();
    }

    @Override
    protected void initView() {
        throw new AbstractMethodError();
    }

    /**关闭*/

    @Override
    public void onDismiss(DialogInterface i) {

    }
}
