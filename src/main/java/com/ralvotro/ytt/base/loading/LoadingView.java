/*
 * Popup version of the loading view, built on BaseXPopup with the same layout. It dismisses itself
 * as soon as initialisation finishes, so it stays hidden until it is shown explicitly, and back
 * presses are disabled while it is up.
 */
package com.ralvotro.ytt.base.loading;

import android.content.Context;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;

import java.util.ArrayList;
import java.util.List;

public class LoadingView extends BaseXPopup {
    private List<String> messages;


    public LoadingView(Context context) {
        // The second argument is passed unchanged to BaseXPopup.
        super(context, 2);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_loading_view;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onInitFinished() {
        // Done in onInitFinished so the popup is fully built before it is dismissed and waiting to
        // be shown again.
        dismissImmediately();//完成创造后立即退出 等待调用显示
        setBackPressEnabled(false);//禁止退出
        messages = new ArrayList<>();
    }
}
