/*
 * Adds a title bar, a content frame, a fixed font scale and ordered setup hooks on top of
 * BaseRootActivity. getLayoutId supplies simple_base_xx, which the parent wraps with the loading
 * overlay. initLayout then applies the immersive status bar, builds the title bar, inflates
 * getContentLayoutId() into the content frame, and shows a popup when no network is found, before
 * running the subclass hooks. getResources forces fontScale to 1.0 so text ignores the system font
 * size. The paused flag follows onStart and onPause.
 */
package com.ralvotro.ytt.base.xxbase;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.tools.CommonUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

/**
 * 基础基类
 */
public abstract class BaseXActivity extends BaseRootActivity implements View.OnClickListener {
    private View topView;
    private FrameLayout contentLayout;
    private View titleView;
    private FrameLayout toolbarRightLayout;
    private LinearLayout backLayout;
    private TextView titleText;
    private boolean paused;

    /**
     * Both the top view and the title view start from isTopBarVisible(). Tapping back in the title
     * bar goes through onBackPressed, so the keyboard is hidden too.
     */
    private void initTitleBar() {
        topView = findViewById(R.id.simple_act_top);
        contentLayout = findViewById(R.id.simple_act_lyout);
        titleView = findViewById(R.id.simple_act_title);
        toolbarRightLayout = findViewById(R.id.simple_toolbar_right);
        backLayout = findViewById(R.id.simple_titlebar_back);
        titleText = findViewById(R.id.simple_titlebar_text);
        topView.setVisibility(isTopBarVisible() ? View.VISIBLE : View.GONE);
        titleView.setVisibility(isTopBarVisible() ? View.VISIBLE : View.GONE);
        backLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                onBackPressed();
            }
        });
    }

    public void setTitleVisible(boolean visible) {
        titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTopVisible(boolean visible) {
        topView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    protected void onInitBundle(Bundle bundle) {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void afterViewCreated() {
    }

    /**
     * Each id must exist in the current layout, because findViewById returning null fails here.
     * Every click goes to this activity's onClick.
     */
    public void setOnClickListeners(int... ids) {
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * An overload that takes a String, so String arguments resolve here rather than to
     * Activity.setTitle(CharSequence). It works only after initLayout has found titleText.
     */
    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * 禁止App字体跟随系统字体变化而变化
     *
     * @return
     */
    @Override
    public Resources getResources() {
        // Example: with a system font scale of 1.3, the configuration is set to 1.0 and applied
        // again. With 1.0 already set, nothing is changed.
        Resources resources = super.getResources();
        Configuration configuration = resources.getConfiguration();
        if (configuration.fontScale != 1.0f) {
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * The order matters: the base layout is set, then the title bar and content are built, then
     * bundle, listeners, data, and afterViewCreated run (the last three not once onInitBundle has
     * called finish()). Later hooks can rely on the views existing.
     */
    @Override
    protected void initLayout(Bundle savedInstanceState) {
        super.initLayout(savedInstanceState);
        if (isImmersionEnabled()) {
            ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(isStatusBarDarkFont()).keyboardMode(16).init();
        }
        // The null check means the title bar and content are built at most once per instance, even
        // if initLayout runs again.
        if (null == contentLayout) {
            initTitleBar();
            View view = createContentView();
            contentLayout.addView(view);
        }
        // Setup continues after the popup is shown, so the screen still builds without a network.
        if (!CommonUtils.isNetworkAvailable(this)) {
            new XXPopup(BaseXActivity.this, "\u5f53\u524d\u65e0\u7f51\u7edc,\u8bf7\u68c0\u67e5\u7f51\u7edc\u8fde\u63a5\u72b6\u51b5\u548c\u7f51\u7edc\u8fde\u63a5\u6743\u9650").showPopup();
        }
        onInitBundle(savedInstanceState);
        // An activity that finished in onInitBundle (what it shows is missing) builds nothing more.
        if (isFinishing()) return;
        initListeners();
        initData();
        afterViewCreated();
    }

    public boolean isImmersionEnabled() {
        return true;
    }

    public boolean isStatusBarDarkFont() {
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // getResources is called to apply the 1.0 scale again before the superclass handles the
        // new configuration.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // The flag turns true before the superclass pause and turns false in onStart, not
        // onResume.
        setPaused(true);
        super.onPause();
    }

    @Override
    protected void onStart() {
        setPaused(false);
        super.onStart();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.simple_base_xx;
    }

    protected View createContentView() {
        // A content layout id of -1 throws with a fixed message. Any other id is inflated without
        // a parent.
        if (getContentLayoutId() == -1) {
            throw new NullPointerException("---------------------------\u6ca1\u6709\u627e\u5230\u5185\u5bb9\u5c42---------------------------");
        } else {
            return LayoutInflater.from(BaseXActivity.this).inflate(getContentLayoutId(), null);
        }
    }

    protected abstract int getContentLayoutId();

    public boolean isPaused() {
        return paused;
    }

    public FrameLayout getToolbarRightLayout() {
        return toolbarRightLayout;
    }

    /**
     * A null view is ignored. Otherwise earlier right-side views are removed and the container is
     * made visible.
     */
    public void setToolbarRightView(View v) {
        if (null != v) {
            toolbarRightLayout.setVisibility(View.VISIBLE);
            toolbarRightLayout.removeAllViews();
            toolbarRightLayout.addView(v);
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Read only while the title bar is built. Later changes go through setTitleVisible and
     * setTopVisible.
     */
    public boolean isTopBarVisible() {
        return true;
    }

    @Override
    public void onClick(View view) {
    }
}
