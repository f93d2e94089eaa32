/*
 * Hides or toggles the soft keyboard, depending on whether the context is an Activity and whether
 * the input method is active.
 */
package com.ralvotro.ytt.tools;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 开关软键盘
 */
public class SoftInputToggler {
    
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // For an Activity, nothing happens without an InputMethodManager or an active input.
            // With an active input and a focused view, the keyboard is hidden from that view's
            // window. With no focused view, nothing happens.
            if (!(imm != null && imm.isActive())) { //表示没有激活
            } else if (activity.getCurrentFocus() != null) { //如果有焦点
                if (activity.getCurrentFocus() != null) {
                    //隐藏键盘
                    imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                }
            }
        } else {
            // Any context that is not an Activity toggles the keyboard, using SHOW_IMPLICIT as the
            // show flag.
            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
    
}
