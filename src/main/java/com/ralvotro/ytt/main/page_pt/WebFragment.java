/*
 * Hosts an XWebView pointed at one fixed URL, under a coloured status bar with light status-bar
 * text.
 */
package com.ralvotro.ytt.main.page_pt;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseFragment;

public class WebFragment extends BaseFragment {

    XWebView webView;

    public static WebFragment newInstance() {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupStatusBar() {
        super.setupStatusBar();
        // Runs after the base status-bar setup and sets colour C7 with non-dark icons through
        // ImmersionBar.
        ImmersionBar.with(this).statusBarColor(R.color.C7).statusBarDarkFont(false).init();
    }

    @Override
    protected void initData() {
        super.initData();
        webView = (XWebView) findView(R.id.x_web);
        // setUrl decides whether this URL is loaded in the web view or handed off by UrlRouter,
        // which hides the view.
        webView.setUrl("https://app.shop.example/#/grouping");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pt;
    }
}
