/*
 * Has a single no-argument method, so a lambda can implement it.
 */
package com.lornelio.xbase.ui.load;

/**
 * 加载视图刷新监听：called when the user taps the empty or error view of a DefaultLoadView.
 */
public interface OnLoadRefreshListener {
    void onRefresh();
}
