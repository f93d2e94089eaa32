package com.ralvotro.ytt.base.xxbase;

/**
 * 页面加载状态回调：a page (activity, fragment or view) that can show and hide its loading cover.
 */
public interface LoadingPageView {
    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 隐藏加载
     */
    void hideLoading();
}
