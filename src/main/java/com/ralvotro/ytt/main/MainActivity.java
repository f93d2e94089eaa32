/*
 * Hosts the app's six bottom-bar tabs as fragments in one container and switches between them when
 * an event-bus event with code 333333 arrives carrying a bottom-bar view id. initFragments creates
 * all six fragments together and keeps them in the fragments list in tab order. showFragment shows
 * or hides them using the tags "1" to "6", which are each list index plus one. The starting tab
 * comes from the "current" intent extra, which is read both after the view is first created and in
 * onNewIntent. The cart badge count is fetched at startup, whenever the cart tab is shown, and on
 * events with code 332133.
 */
package com.ralvotro.ytt.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiRequests;
import app.event.Event;
import app.http.request.HomeDataLoader;
import app.mine.MineFragment;
import app.promo.PromoWebFragment;
import app.update2.UserCache;
import cart.adapter.CartFragment;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.main.page_home.home.view.BottomBar;
import com.ralvotro.ytt.main.page_pt.WebFragment;
import com.ralvotro.ytt.tools.CollectionUtils;

import category.CategoryFragment;

import home.HomeFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import callback.ResponseCallback;

public class MainActivity extends BaseXActivity {
    /**
     * Tab fragments in bottom-bar order: home, category, discover, cart, web page, mine. The
     * fragment at index i is added under the tag for i+1.
     */
    private List<Fragment> fragments;
    private BottomBar bottomBar;
    /**
     * The same instance sits at index 2 of the list and is also handed to the home fragment as its
     * bottom tab.
     */
    private PromoWebFragment discoverFragment;

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 puts the first press
     * well outside the two-second window, so it always shows the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Asks the server for the basket count and puts it on the bottom bar. The content is parsed as
     * an int, so a null or non-numeric value throws inside the try and leaves the badge unchanged.
     * onError does nothing, so both kinds of failure are silent.
     */
    private void loadCartCount() {
        ApiRequests.getBasketCount()
                .submit(new ResponseCallback<ResponseData<String>>() {
                    @Override
                    public void onSuccess(ResponseData<String> obj) {
                        try {
                            int num = Integer.parseInt(obj.getContent());
                            bottomBar.setCartNum(num);
                        } catch (Exception ignored) {
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                    }
                });
    }

    private void showFragment(int id, Fragment frag, String tag) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hides every fragment the manager currently holds, so only the target is visible after
        // commit. The loop stops at the first null entry.
        for (Fragment f : fragmentManager.getFragments()) {
            if (f == null) {
                break;
            }
            transaction.hide(f);
        }
        // Adds the fragment only when it is neither attached nor registered under the tag.
        // Otherwise it shows whatever fragment the tag finds, which can be an earlier instance
        // than frag if the list was rebuilt. If frag is added but nothing carries the tag,
        // requireNonNull throws NullPointerException.
        if (!frag.isAdded() && fragmentManager.findFragmentByTag(tag) == null) {
            transaction.add(id, frag, tag);
        } else {
            Fragment remove = fragmentManager.findFragmentByTag(tag);
            Objects.requireNonNull(remove);
            transaction.show(remove);
        }
        transaction.commit();
    }

    /**
     * Opens this activity with the "current" extra set to the tab index, 0 to 5, that selectTab
     * should pick.
     */
    public static void startAtTab(Context context, int task) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", task);
        context.startActivity(intent);
    }

    /**
     * Like startAtTab, but a type of 1 also makes the activity finish the other activities tracked
     * by AppManager once it handles the intent.
     */
    public static void startAtTabWithType(Context context, int task, int type) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("current", task);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    /**
     * 初始化fragments
     */
    public List<Fragment> initFragments() {
        // Builds fresh instances on every call and replaces the list. bottomBar must already be
        // bound, because the home fragment keeps the reference passed to it here.
        fragments = new ArrayList<>();
        discoverFragment = PromoWebFragment.newInstance();
        HomeFragment homeFragment = HomeFragment.newInstance();
        homeFragment.setBottomBar(bottomBar);
        homeFragment.setBottomTab(discoverFragment);
        fragments.add(homeFragment);
        fragments.add(CategoryFragment.newInstance());
        fragments.add(discoverFragment);
        fragments.add(CartFragment.newInstance(0));
        fragments.add(WebFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    /**
     * Maps a tab index to its bottom-bar view id and sets that view as the selection. -1, the
     * default when no extra is given, and any value outside 0 to 5 match no case and leave the
     * selection unchanged.
     */
    public void selectTab(int task) {
        switch (task) {
            case 0:
                bottomBar.setDefSelection(R.id.view_bottombar_home);
                break;
            case 1:
                bottomBar.setDefSelection(R.id.view_bottombar_cate);
                break;
            case 2:
                bottomBar.setDefSelection(R.id.view_bottombar_icon_img);
                break;
            case 3:
                bottomBar.setDefSelection(R.id.view_bottombar_cart);
                break;
            case 4:
                bottomBar.setDefSelection(R.id.view_bottombar_pt);
                break;
            case 5:
                bottomBar.setDefSelection(R.id.view_bottombar_mine);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When direct back is not allowed, leaving takes two presses within 2000 ms. For example,
        // a press at time t shows the hint and stores t. A second press at t+1500 gives 1500 <
        // 2000 and exits the app, while a press at t+2500 shows the hint again and restarts the
        // window.
        if (!UserCache.allowDirectBack()) {
            if (System.currentTimeMillis() - lastBackPressTime < 2000) {
                // 两秒内点击两次，直接退出应用
                AppManager.getInstance().exitApp();
            } else {
                // 第一次点击，更新时间并提示
                lastBackPressTime = System.currentTimeMillis();
                Toast.makeText(this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onEventBusCome(Event event) {
        super.onEventBusCome(event);
        // Tab switch, where args[0] holds a bottom-bar view id. Each branch rebuilds the whole
        // fragment list if it is empty or its slot is null, then shows that slot under its fixed
        // tag.
        if (event.code == 333333) {
            switch ((int) event.args[0]) {
                case R.id.view_bottombar_home:
                    if (CollectionUtils.isEmpty(fragments) || fragments.get(0) == null) {
                        fragments = initFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(0), "1");
                    break;
                case R.id.view_bottombar_cate:
                    if (CollectionUtils.isEmpty(fragments) || fragments.get(1) == null) {
                        fragments = initFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(1), "2");
                    break;
                case R.id.view_bottombar_icon_img:
                    if (CollectionUtils.isEmpty(fragments) || fragments.get(2) == null) {
                        fragments = initFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(2), "3");
                    break;
                case R.id.view_bottombar_cart:
                    if (CollectionUtils.isEmpty(fragments) || fragments.get(3) == null) {
                        fragments = initFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(3), "4");
                    // 刷新购物车数量
                    loadCartCount();
                    break;
                case R.id.view_bottombar_pt:
                    if (CollectionUtils.isEmpty(fragments) || fragments.get(4) == null) {
                        fragments = initFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(4), "5");
                    break;
                case R.id.view_bottombar_mine:
                    if (CollectionUtils.isEmpty(fragments) || fragments.get(5) == null) {
                        fragments = initFragments();
                    }
                    showFragment(R.id.act_main_frameLayout, fragments.get(5), "6");
                    break;
            }
        }

        // 刷新购物车数量
        if (event.code == 332133) {
            loadCartCount();
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so that later getIntent calls return it rather than the intent
        // that first started the activity.
        setIntent(intent);
        if (intent != null) {
            // Applies the same tab and type handling as afterViewCreated when an existing instance
            // receives a new start.
            int current = intent.getIntExtra("current", -1);
            selectTab(current);
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                AppManager.getInstance().finishOthers(this);
            }
        }
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        // Hides the base activity's title and top areas, then starts the config, VIP and home data
        // loads and the first cart count fetch.
        setTitleVisible(false);
        setTopVisible(false);
        HomeDataLoader.getInstance().loadConfig();
        HomeDataLoader.getInstance().loadVipIfNeeded();
        HomeDataLoader.getInstance().loadHomeIfNeeded();

        loadCartCount();
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // A missing "current" extra yields -1, which selectTab ignores. A "type" of 1 closes the
        // other tracked activities.
        Intent intent = getIntent();
        if (intent != null) {
            int defTab = intent.getIntExtra("current", -1);
            selectTab(defTab);
            int type = intent.getIntExtra("type", 0);
            if (type == 1) {
                AppManager.getInstance().finishOthers(this);
            }
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // bottomBar is bound before initFragments runs, because the home fragment receives it
        // there.
        bottomBar = findViewById(R.id.act_main_BottomBar);
        fragments = initFragments();
    }
}
