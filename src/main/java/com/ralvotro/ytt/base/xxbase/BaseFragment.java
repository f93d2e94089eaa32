/*
 * Builds a fragment's view as a FrameLayout that holds the subclass layout with a full-size
 * loading cover over it, then runs a fixed chain of empty hooks that subclasses override to set
 * themselves up. The firstLoadDone flag ties the lifecycle methods together, and it is reset with
 * each new view. The first load therefore runs once per view: either at the end of onViewCreated,
 * or at the first visible onResume or onHiddenChanged. It always runs before that showing's show
 * hooks. The cover is toggled through showLoading and hideLoading and their aliases, while clicks
 * and view-change events are routed through this fragment.
 */
package com.ralvotro.ytt.base.xxbase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralvotro.ytt.base.loading.BaseLoadingView;
import com.ralvotro.ytt.tools.EventListener;

/**
 * Fragment基类
 * <p>
 * The layout of getLayoutId() (or getLayoutResId() / getLayoutRes()) is wrapped in a FrameLayout
 * together with a loading cover, as BaseRootActivity does for activities. Once the view exists the
 * hooks run in this order:
 * <ol>
 * <li>arguments and data, before any view lookup: initArguments(View), initArgs(View),
 * onViewCreated(View), initData(View), initView(View), initViews(View);</li>
 * <li>views: onInitView(View), findViews(), bindViews(), initView(), initViews(), initWidget(),
 * setupViews(), updateBackButton();</li>
 * <li>listeners: initListener(), initListeners(), bindListeners(), setListeners(),
 * bindItemListeners();</li>
 * <li>data: initData(), then the first load (loadData(), resetAndLoad(), lazyLoad(), onLazyLoad()):
 * right away, or at the first onResume when isLazyLoad() or useLazyLoad() is true.</li>
 * </ol>
 * Each time the page is shown (onResume while not hidden, or onHiddenChanged(false)) the show hooks
 * run: setupStatusBar(), onPageResume(), onFragmentResume(), onShow(), onVisible(), onShowRefresh(),
 * refreshBangList().
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * rootView and loadingView live from onCreateView to onDestroyView; outside that span findView
     * returns null and the loading methods do nothing, because of their null checks.
     */
    private View rootView;
    private BaseLoadingView loadingView;
    /**
     * True once firstLoad has run for the current view; onPageShown reads it to decide whether the
     * deferred first load is still due.
     */
    private boolean firstLoadDone;
    /**
     * Null until setOnViewChangeListener is called; getListener then falls back to a no-op.
     */
    private EventListener viewChangeListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frameLayout = new FrameLayout(inflater.getContext());
        // Zero means there is no layout, so the root holds only the loading cover.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            // Passing frameLayout as parent with attachToRoot false turns the layout root's XML
            // attributes into FrameLayout params; addView then attaches it.
            View contentView = inflater.inflate(layoutId, frameLayout, false);
            frameLayout.addView(contentView);
        }
        // The loading cover is added last so it draws over the page; it starts hidden.
        loadingView = new BaseLoadingView(inflater.getContext());
        loadingView.setDismissOnClick(true);
        loadingView.setVisibility(View.GONE);
        // -1 by -1 is MATCH_PARENT in both directions, so the cover spans the whole page.
        frameLayout.addView(loadingView, new FrameLayout.LayoutParams(-1, -1));
        rootView = frameLayout;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset here rather than in onDestroyView, so a view recreated for the same fragment runs
        // its first load again.
        firstLoadDone = false;

        initArguments(view);
        initArgs(view);
        onViewCreated(view);
        initData(view);
        initView(view);
        initViews(view);

        onInitView(view);
        findViews();
        bindViews();
        initView();
        initViews();
        initWidget();
        setupViews();
        updateBackButton();

        initListener();
        initListeners();
        bindListeners();
        setListeners();
        bindItemListeners();

        initData();
        // An eager page loads now and sets firstLoadDone, so the later onResume skips firstLoad.
        // If either lazy flag is true, the flag stays false until onPageShown. Example: with
        // isLazyLoad() true in a hidden tab, nothing loads until onHiddenChanged(false) arrives
        // while the fragment is resumed.
        if (!isLazyLoad() && !useLazyLoad()) {
            firstLoad();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment added hidden is resumed too; skipping it here saves the first load and the
        // show hooks for when it is actually shown.
        if (!isHidden()) {
            onPageShown();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A fragment shown while not resumed runs nothing here; its next onResume runs the show
        // path instead.
        if (!hidden && isResumed()) {
            onPageShown();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        loadingView = null;
    }

    private void onPageShown() {
        // The deferred first load runs before the show hooks, so those hooks can count on the
        // initial load having started.
        if (!firstLoadDone) {
            firstLoad();
        }
        setupStatusBar();
        onPageResume();
        onFragmentResume();
        onShow();
        onVisible();
        onShowRefresh();
        refreshBangList();
    }

    private void firstLoad() {
        // Set first, so the flag already reads true while the load hooks run.
        firstLoadDone = true;
        loadData();
        resetAndLoad();
        lazyLoad();
        onLazyLoad();
    }

    /**
     * 布局id; defaults to getLayoutResId(), which defaults to getLayoutRes().
     */
    protected int getLayoutId() {
        // The three defaults form a chain, and a subclass may override any one of them. Returning
        // 0 from all of them leaves the page with only the loading cover.
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getLayoutRes();
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected boolean isLazyLoad() {
        return false;
    }

    protected boolean useLazyLoad() {
        return false;
    }

    // ---------------- arguments and data, before the views ----------------

    protected void initArguments(View parentView) {
    }

    protected void initArgs(View view) {
    }

    protected void onViewCreated(View view) {
    }

    protected void initData(View view) {
    }

    protected void initView(View view) {
    }

    protected void initViews(View view) {
    }

    // ---------------- views ----------------

    protected void onInitView(View rootView) {
    }

    protected void findViews() {
    }

    protected void bindViews() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initWidget() {
    }

    protected void setupViews() {
    }

    protected void updateBackButton() {
    }

    // ---------------- listeners ----------------

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void bindListeners() {
    }

    protected void setListeners() {
    }

    protected void bindItemListeners() {
    }

    // ---------------- data ----------------

    protected void initData() {
    }

    protected void loadData() {
    }

    /**
     * Starts the list from its first page.
     */
    protected void resetAndLoad() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    // ---------------- each time the page is shown ----------------

    protected void setupStatusBar() {
    }

    protected void onPageResume() {
    }

    protected void onFragmentResume() {
    }

    protected void onShow() {
    }

    protected void onVisible() {
    }

    protected void onShowRefresh() {
    }

    protected void refreshBangList() {
    }

    // ---------------- views and clicks ----------------

    /**
     * Looks the id up in this page's view; null before onCreateView or after onDestroyView.
     */
    public <T extends View> T findView(int id) {
        // The type argument lets callers assign the result to any View subclass without a cast; a
        // wrong type fails with ClassCastException at the assignment.
        return rootView == null ? null : rootView.<T>findViewById(id);
    }

    public <T extends View> T findViewById(int id) {
        return findView(id);
    }

    /**
     * The page's root view, which holds the layout and the loading cover.
     */
    protected View getHintContainer() {
        return rootView;
    }

    /**
     * Makes this fragment the click listener of the views with these ids; clicks arrive in
     * onClick.
     */
    protected void bindClick(int... ids) {
        // Ids that are not found, including every id before onCreateView, are skipped without
        // error.
        for (int id : ids) {
            View view = findView(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Empty by default; subclasses that call bindClick override it and tell the views apart by
     * v.getId().
     */
    @Override
    public void onClick(View v) {
    }

    public void setOnViewChangeListener(EventListener viewChangeListener) {
        this.viewChangeListener = viewChangeListener;
    }

    /**
     * Never returns null. When no listener is set, a no-op listener is returned, so callers can
     * fire events without checking.
     */
    public EventListener getListener() {
        // While no listener is set, each call builds a new no-op listener, so the returned object
        // is not the same between calls.
        return viewChangeListener != null ? viewChangeListener : new EventListener() {
            @Override
            public void onEvent(int event, Object... args) {
            }
        };
    }

    // ---------------- loading cover ----------------

    /**
     * 显示加载
     */
    public void showLoading() {
        // The checks turn a call with no view, or with the cover already showing, into a no-op.
        if (loadingView != null && loadingView.getVisibility() != View.VISIBLE) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏加载
     */
    public void hideLoading() {
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            loadingView.setVisibility(View.GONE);
        }
    }

    public void dismissLoading() {
        // dismissLoading and finishLoading hide the cover exactly as hideLoading does;
        // beginRefresh shows it as showLoading does.
        hideLoading();
    }

    public void finishLoading() {
        hideLoading();
    }

    public void beginRefresh() {
        showLoading();
    }

    /**
     * The page content starts refreshing (for a web page: a page started loading); the loading
     * cover is shown.
     */
    protected void refreshContent() {
        showLoading();
    }

    /**
     * The page content has loaded; the loading cover is hidden.
     */
    protected void loadContent() {
        hideLoading();
    }
}
