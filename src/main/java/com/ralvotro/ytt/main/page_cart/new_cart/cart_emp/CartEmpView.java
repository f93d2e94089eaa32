/*
 * Empty-cart view: a collapsing app bar over a ViewPager that holds one CartRecommendFragment,
 * plus a button that opens MainActivity at tab 0. init creates the fragment and title lists that
 * setupPager reuses. setVis(true) rebuilds the pager on every show, while setVis(false) only hides
 * the view. The recommendation fragment receives this view through setEmptyView, so it can send
 * events back through this view's listener.
 */
package com.ralvotro.ytt.main.page_cart.new_cart.cart_emp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.ui.pager.TabFragmentAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import java.util.ArrayList;

public class CartEmpView extends BaseXViewGroup {
    private AppBarLayout appBar;
    private ViewPager pager;
    private TabFragmentAdapter adapter;
    private TextView confirmButton;
    /**
     * Pager pages; cleared and refilled with one new fragment on every setupPager call.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Never filled here; passed as-is to TabFragmentAdapter as the page titles.
     */
    private ArrayList<String> titles;

    public CartEmpView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_list_empty_cart;
    }

    /**
     * Looks up the app bar's CoordinatorLayout behavior and installs a drag callback whose canDrag
     * returns true, so dragging the app bar by touch is allowed. The layout params must carry an
     * AppBarLayout.Behavior, or the cast throws ClassCastException.
     */
    private void disableAppBarDrag() {
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior())
                .setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(AppBarLayout layout) {
                        return true;
                    }
                });
    }

    @Override
    public void init(Context context) {
        super.init(context);
        fragments = new ArrayList<>();
        titles = new ArrayList<>();
    }

    @Override
    public void findViews() {
        super.findViews();
        appBar = findViewById(R.id.cart_appbar);
        pager = findViewById(R.id.cart_pager);
        confirmButton = findViewById(R.id.tv_ok);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                MainActivity.startAtTab(getContext(), 0);
            }
        });
    }

    /**
     * Each call creates a new CartRecommendFragment and a new TabFragmentAdapter on the activity's
     * support FragmentManager. The context must be a FragmentActivity, or the cast fails.
     */
    public void setupPager() {
        fragments.clear();
        CartRecommendFragment fragment = CartRecommendFragment.newInstance();
        fragment.setEmptyView(this);
        fragments.add(fragment);

        if (!CollectionUtils.isEmpty(fragments)) {
            adapter = new TabFragmentAdapter(((FragmentActivity) getContext()).getSupportFragmentManager(), fragments, titles);
            pager.setAdapter(adapter);
        }

        disableAppBarDrag();
    }

    /**
     * Showing rebuilds the pager before making the view visible, so the recommendations start over
     * on each show; hiding keeps the existing pager.
     */
    public void setVis(boolean is) {
        if (is) {
            setupPager();
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }
    }

    public CartEmpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartEmpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
