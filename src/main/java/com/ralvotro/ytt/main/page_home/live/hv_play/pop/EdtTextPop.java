/*
 * Shows a text-entry popup whose layout holds an input field and a done button. onInitFinished
 * finds both views and turns on automatic keyboard display. initData then wires the button and a
 * keyboard listener, so it relies on those views already being assigned. Submitting non-empty text
 * reports it to the view-change listener as event 200. Either submitting or hiding the keyboard
 * closes the popup, and dismiss also hides the keyboard.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.pop;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.KeyboardUtils;
import com.ralvotro.ytt.tools.LastInputEditText;

import razerdp.util.KeyboardUtils.OnKeyboardChangeListener;

/**
 * 该pop类用于输入文字
 */

public class EdtTextPop extends BaseXPopup {

    protected EdtTextPop() {
        super(null, 0);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Returns null, so no show or dismiss animation object is supplied.
        return null;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.view_edt_pop;
    }

    /**
     * 输入框
     */
    private LastInputEditText edtText;

    /**
     * 完成按钮
     */
    private TextView okButton;

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void initData() {
        super.initData();
        //完成按钮
        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Empty input closes the popup without emitting an event.
                if (TextUtils.isEmpty(edtText.getText())) {
                    dismissPopup();
                } else {
                    getViewChangeListener().onEvent(200, edtText.getText().toString());
                    dismissPopup();
                }
            }
        });
        //监听是否隐藏软件盘
        setOnKeyboardChangeListener(new OnKeyboardChangeListener() {
            @Override
            public void onKeyboardChange(Rect keyboardRect, boolean isKeyboardShowing) {
                // When the keyboard hides, the popup closes; when it shows, update() is called to
                // refresh the popup.
                if (!isKeyboardShowing)
                    dismissPopup();
                else
                    update();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after super.dismiss() so that the keyboard is closed whichever path dismissed the
        // popup.
        KeyboardUtils.hideKeyboardIfActive(getContext(), edtText);
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        //获得各实例
        edtText = (LastInputEditText) super.findViewById(R.id.view_pop_edt);
        okButton = (TextView) super.findViewById(R.id.view_pop_ok);
        //初始化数据
        setSoftInputMode();
        setAutoShowKeyboard(true);
    }
}
