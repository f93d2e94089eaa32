/*
 * Runs a bottom-tab screen whose tab clicks arrive as bus events. YwyBottomView posts code 333333
 * with the clicked container id. onEventBusCome maps that id to a page from a lazily built
 * fragment list, and switchFragment hides every added fragment, then shows or adds the chosen one
 * by tag. The shop tab opens MainActivity or ChooseUserActivity instead, depending on whether a
 * username is cached. Startup loads home data and selects tab 0, and a start with type 1 asks
 * AppManager to finish the other activities.
 */
package com.ralvotro.ytt.main_ywy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.AppManager;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main_ywy.page_contxt.ChooseUserActivity;
import com.ralvotro.ytt.tools.CollectionUtils;

import app.event.Event;
import kzt.KztFragment;
import app.http.request.HomeDataLoader;
import ui.mine.MineFragment;
import app.update2.UserCache;
import dornenix.DorneNixFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class YwyActivity extends BaseXActivity {

    /**
     * Index 0 holds DorneNixFragment, 1 KztFragment and 2 MineFragment; onEventBusCome pairs them
     * with tags 1, 2 and 3.
     */
    private List<Fragment> fragments;
    private YwyBottomView bottomView;
    /**
     * Time of the last back press that showed the exit toast; it is zero until the first press.
     */
    private long lastBackPressTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, YwyActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each call replaces the field with a fresh list of new instances; fragments already added
     * stay in the manager under their tags.
     */
    public List<Fragment> createFragments() {
        fragments = new ArrayList<>();
        fragments.add(DorneNixFragment.newInstance());
        fragments.add(KztFragment.newInstance());
        fragments.add(MineFragment.newInstance());
        return fragments;
    }

    /**
     * Maps a tab index from 0 to 3 to its container id and clicks it through the bottom view; any
     * other value does nothing. Index 2 is the shop tab, which opens another screen rather than a
     * page.
     */
    public void selectTab(int tabId) {
        switch (tabId) {
            case 0:
                bottomView.setDefSelection(R.id.view_butywy_home);
                break;
            case 1:
                bottomView.setDefSelection(R.id.view_butywy_kzt);
                break;
            case 2:
                bottomView.setDefSelection(R.id.view_butywy_shop);
                break;
            case 3:
                bottomView.setDefSelection(R.id.view_butywy_mine);
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // Two presses within 2000 ms exit the app. For example, a press at t and another at t+1500
        // exits, while one at t+2500 only resets the timer and shows the toast again.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            AppManager.getInstance().exitApp();
            return;
        }

        lastBackPressTime = System.currentTimeMillis();
        Toast.makeText(YwyActivity.this, "再点击一次，退出应用", Toast.LENGTH_SHORT).show();
    }


    private void switchFragment(int fgid, Fragment fragment, String tag) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // Hides every fragment the manager holds so that only the chosen one is visible after
        // commit; the loop stops at the first null entry.
        for (Fragment existedFragment : manager.getFragments()) {
            if (existedFragment == null) {
                break;
            }

            transaction.hide(existedFragment);
        }

        // The tag lookup finds a fragment added earlier even after the list was rebuilt with new
        // instances, so that page is shown again instead of being added twice.
        if (fragment.isAdded() || manager.findFragmentByTag(tag) != null) {
            transaction.show(Objects.requireNonNull(manager.findFragmentByTag(tag)));
        } else {
            transaction.add(fgid, fragment, tag);
        }

        transaction.commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onEventBusCome(Event event) {
        super.onEventBusCome(event);
        switch (event.code) {
            case 333333:
                // The first argument is the clicked container id posted by YwyBottomView.
                Integer id = (Integer) event.args[0];
                switch (id) {
                    case R.id.view_butywy_home:
                        // Rebuilds the list if it was never built or has lost this entry, so the
                        // index is filled before switching.
                        if (CollectionUtils.isEmpty(fragments) || fragments.get(0) == null) {
                            fragments = createFragments();
                        }
                        switchFragment(R.id.act_ywy_frameLayout, fragments.get(0), "1");
                        break;
                    case R.id.view_butywy_kzt:
                        if (CollectionUtils.isEmpty(fragments) || fragments.get(1) == null) {
                            fragments = createFragments();
                        }
                        switchFragment(R.id.act_ywy_frameLayout, fragments.get(1), "2");
                        break;
                    case R.id.view_butywy_shop:

                        // With a cached username, the shop opens MainActivity at tab 0; without
                        // one, the user is first sent to choose one, using type 1.
                        if (UserCache.hasUsername()) {
                            MainActivity.startAtTab(this, 0);
                        } else {
                            ChooseUserActivity.startWithType(this, 1);
                        }

                        break;
                    case R.id.view_butywy_mine:
                        if (CollectionUtils.isEmpty(fragments) || fragments.get(2) == null) {
                            fragments = createFragments();
                        }
                        switchFragment(R.id.act_ywy_frameLayout, fragments.get(2), "3");
                        break;
                }
                break;

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that handleIntent reads the new extras rather than the
        // launch ones.
        setIntent(intent);
        handleIntent();
    }

    public static void startWithType(Context context, int type) {
        Intent intent = new Intent(context, YwyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        // Starts the data loads through the HomeDataLoader singleton before the intent is read.
        HomeDataLoader.getInstance().loadConfig();
        HomeDataLoader.getInstance().loadHomeIfNeeded();
        HomeDataLoader.getInstance().loadDorneNixIfNeeded();
        handleIntent();
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        bottomView = (YwyBottomView) findViewById(R.id.act_ywy_BottomBar);
        // bottomView must be bound before this call. Selecting tab 0 clicks the home container,
        // which posts the event that onEventBusCome turns into showing the first page.
        selectTab(0);
    }

    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) return;
        // A missing type defaults to 0, which leaves other activities alone; only type 1, as sent
        // by startWithType(context, 1), clears them.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            AppManager appManager = AppManager.getInstance();
            appManager.finishOtherActivities(this);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_ywy;
    }

    @Override
    public boolean isTopBarVisible() {
        return false;
    }
}
