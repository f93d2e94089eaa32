/*
 * Single callback that LoadStyle calls after switching the LoadView to its loading view.
 */
package listener;

/**
 * 加载视图刷新监听：called when the user taps the empty, error or retry view of a LoadView.
 */
public interface LoadRefreshListener {
    void onRefresh();
}
