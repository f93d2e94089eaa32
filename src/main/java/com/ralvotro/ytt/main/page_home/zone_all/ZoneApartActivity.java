/*
 * Shows one promotion zone in ZoneAllFragment, titled with the zone's own title. start stores the
 * ZoneTitleBean as a Serializable extra, onInitBundle reads it into zone and sets the title, and
 * initListeners hands the same bean to ZoneAllFragment.createFragment.
 */
package com.ralvotro.ytt.main.page_home.zone_all;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.home_bean.zone.ZoneTitleBean;

import ui.zone.ZoneAllFragment;

/**
 * One promotion zone on its own page; bean.url names the zone (mzZone, combZone, groupZone,
 * useCoupon, specialZone, others are goods zones).
 */
public class ZoneApartActivity extends BaseXActivity {
    private ZoneTitleBean zone;

    public static void start(Context context, ZoneTitleBean bean) {
        Intent intent = new Intent(context, ZoneApartActivity.class);
        intent.putExtra("ZoneTitleBean", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_zone;
    }

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        // The activity must be opened with this extra, as through start; without it zone is null
        // and reading its title fails.
        zone = (ZoneTitleBean) getIntent().getSerializableExtra("ZoneTitleBean");
        setTitle(zone.title);
        setTitleVisible(true);
        setTopVisible(true);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // createFragment gets the whole bean, so zone must already be set by onInitBundle.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.zone_fragment, ZoneAllFragment.createFragment(zone))
                .commit();
    }
}
