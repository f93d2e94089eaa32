/*
 * Titled screen hosting ZoneAllFragment for a zone group. start puts groupId into the intent,
 * onInitBundle reads it back, and initListeners builds the fragment with it, so onInitBundle must
 * run before initListeners.
 */
package com.ralvotro.ytt.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;

import ui.zone.ZoneAllFragment;

/**
 * 促销专区: hosts ZoneAllFragment with the zone id to open first (0 opens the first zone).
 */
public class ZoneAllActivity extends BaseXActivity {
    private int groupId;

    public static void start(Context context, int groupId) {
        Intent intent = new Intent(context, ZoneAllActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zone;
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("促销专区");
        setTitleVisible(true);
        setTopVisible(true);
        // An intent without the extra gives 0.
        groupId = getIntent().getIntExtra("groupId", 0);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // replace keeps one fragment in zone_fragment even if this runs more than once.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zone_fragment, ZoneAllFragment.newInstance(groupId))
                .commit();
    }
}
