/*
 * Base screen for the app. It forces portrait orientation and sets a transparent status bar with
 * dark icons. It pins the font scale to 1 so text ignores the system font size. In onCreate, the
 * status from MyApp picks the path: -1 replaces the screen with StartActivity, 2 calls the
 * subclass's initPage, and any other value leaves the page uninitialised. It also hides the
 * keyboard on finish, unregisters the badge on destroy and reports pause and resume to
 * MobclickAgent.
 */
package com.ralvotro.ytt.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.XXPopup;
import com.ralvotro.ytt.main.page_afront.start.StartActivity;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.ralvotro.ytt.tools.ScreenUtils;
import com.umeng.analytics.MobclickAgent;

import app.badge.UnreadBadge;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Optional; when a subclass sets it, onDestroy unregisters it, and a null value is skipped.
     */
    public UnreadBadge task;

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(Activity activity) {
        // Nothing is done when no view has focus, because a window token is needed to hide the
        // keyboard.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Finishes after starting StartActivity, so this screen is not left underneath it on the back
     * stack.
     */
    protected void openStartActivity() {
        startActivity(new Intent(this, StartActivity.class));
        finish();
    }

    /**
     * Called from onCreate only when the app status is 2; it runs after the status bar is set up
     * and before the status-bar spacer is sized, so the layout it inflates can contain that
     * spacer.
     */
    protected abstract void initPage(Bundle savedInstanceState);

    @Override
    public void finish() {
        // Hiding the keyboard before super.finish() uses the focused view while the window still
        // exists.
        hideKeyboard(this);
        super.finish();
    }

    /**
     * Each call resets fontScale to 1 on the shared configuration and pushes it back with
     * updateConfiguration, so sp sizes render as if the system font scale were 1.0.
     */
    @Override
    public Resources getResources() {//禁止app字体大小跟随系统字体大小调节
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A font-size change from system settings arrives here; calling getResources() re-applies
        // the fixed scale before the superclass handles the change.
        if (newConfig.fontScale != 1) {
            getResources();
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Orientation and window setup are done before super.onCreate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//禁止横屏
        ScreenUtils.initWindow(this);

        super.onCreate(savedInstanceState);
        // fitsSystemWindows(false) lets content draw under the status bar, which is why the
        // layout's v_status_bar view is later sized to the status bar height.
        ImmersionBar.with(this)
                .statusBarColor(R.color.C7)
                .statusBarColor("#00ffffff")
                .statusBarDarkFont(true)
                .fitsSystemWindows(false)
                .init();

        switch (MyApp.getInstance().getStatus()) {//判断应该进入启动页面还是直接进入主页面
            case -1:
                openStartActivity();
                break;
            case 2:

                if (!CommonUtils.isNetworkAvailable(this)) {
                    new XXPopup(this, "当前无网络,请检查网络连接状况和网络连接权限").showPopup();
                }

                initPage(savedInstanceState);

                // Optional spacer in the subclass layout; layouts without it skip this step.
                View v = findViewById(R.id.v_status_bar);
                if (v != null) {
                    ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
                    layoutParams.height = ScreenUtils.getStatusBarHeight(this);
                    v.setLayoutParams(layoutParams);
                }

                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != task)
            task.unregister();
        // Runs after super.onDestroy and after the badge is unregistered.
        setContentView(R.layout.activity_empty);//销毁时换成空布局
    }

    @Override
    protected void onPause() {
        super.onPause();
        // MobclickAgent gets pause and resume calls in pairs that follow the activity lifecycle.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

}
