/*
 * Base activity that gates screen setup on the application status kept by MyApp. onCreate is
 * final: it locks portrait if requested, then builds the layout via initLayout only when the
 * status is 2, and sends the user to StartActivity when it is -1. setContentView wraps every
 * layout in simple_base, with a full-size loading overlay stacked over the content, which
 * createLoadingView creates. The onResumed, onPaused and onDestroyed hooks and EventBus
 * unregistration also run only when the status is 2, while analytics pause and resume calls run
 * every time.
 */
package com.ralvotro.ytt.base.xxbase;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.loading.BaseLoadingView;
import com.ralvotro.ytt.main.page_afront.start.StartActivity;
import com.umeng.analytics.MobclickAgent;

import app.event.Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

/**
 * base基类
 */
public abstract class BaseRootActivity extends AppCompatActivity {
    private BaseLoadingView loadingView;

    @Override
    public <E extends View> E findViewById(int id) {
        return super.findViewById(id);
    }

    /**
     * Does nothing when no view has focus. The keyboard is closed through the focused view's
     * window token.
     */
    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 初始布局
     */
    protected void initLayout(Bundle savedInstanceState) {
        // A layout id of zero or below sets no content view, and the loading overlay is then never
        // created.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        if (isEventBusEnabled()) {
            // Registration happens only here, that is only with status 2, which matches onDestroy
            // unregistering only under the same status.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 跳转启动页
     */
    protected void gotoStartActivity() {
        Intent intent = new Intent(this, StartActivity.class);
        startActivity(intent);
        // The current activity is finished, so back does not return to it.
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, which may already be finishing this activity.
        hideKeyboard(BaseRootActivity.this);
    }

    /**
     * 获取页面布局
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * Passes the flag to the loading view's setDismissOnClick. This does nothing until
     * setContentView has created the overlay.
     */
    public void setLoadingState(boolean loading) {
        if (loadingView != null) {
            loadingView.setDismissOnClick(loading);
        }
    }

    protected boolean isEventBusEnabled() {
        return false;
    }

    protected boolean isPortraitOnly() {
        return true;
    }

    /**
     * 等价于Activity的onDestroyed
     */
    protected void onDestroyed() {
    }

    /**
     * Replaces the stored overlay on each call and starts it hidden. setContentView calls it each
     * time, so only the newest overlay is driven by showLoading and hideLoading.
     */
    protected BaseLoadingView createLoadingView() {
        loadingView = new BaseLoadingView(BaseRootActivity.this);
        setLoadingState(true);
        hideLoading();
        return loadingView;
    }

    /**
     * 等价于Activity的onResumed
     */
    protected void onResumed() {
    }

    /**
     * EventBus接收统一回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusCome(Event event) {
    }

    /**
     * 等价于Activity的onPaused
     */
    protected void onPaused() {
    }

    /**
     * 显示加载
     */
    public void showLoading() {
        // This needs setContentView to have run first, because loadingView is assigned only there.
        if (loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if (loadingView.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the overlay in the layout, unlike the GONE used by the list views.
            loadingView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // Orientation is requested before super.onCreate.
        if (isPortraitOnly()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // The launcher sets status 2; a screen recreated after the process died finds -1 and
        // sends the user to the start page.
        int status = MyApp.getInstance().getStatus();
        // A status other than -1 or 2 neither builds the layout nor redirects.
        if (status != -1) {
            if (status == 2) {
                initLayout(savedInstanceState);
            }
        } else {
            // 状态为-1时跳转到启动页
            gotoStartActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The status is read again at destroy time, so hooks and EventBus unregistration depend on
        // its value then.
        if (MyApp.getInstance().getStatus() == 2) {
            onDestroyed();
            if (isEventBusEnabled()) {
                EventBus.getDefault().unregister(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics pause and resume calls run whatever the status is.
        MobclickAgent.onPause(this);
        if (MyApp.getInstance().getStatus() == 2) {
            onPaused();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (MyApp.getInstance().getStatus() == 2) {
            onResumed();
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        View view = LayoutInflater.from(BaseRootActivity.this).inflate(R.layout.simple_base, null);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.simple_base_content);
        View contentView = LayoutInflater.from(BaseRootActivity.this).inflate(layoutResID, null);
        // -1 is MATCH_PARENT for both sizes. The loading view is added after the content, so it
        // draws on top of it.
        frameLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
        frameLayout.addView(createLoadingView(), new FrameLayout.LayoutParams(-1, -1));
        super.setContentView(view);
    }

}
