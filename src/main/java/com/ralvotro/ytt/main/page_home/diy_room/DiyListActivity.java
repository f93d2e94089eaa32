/*
 * Hosts a DiyFragment for one PostDiy filter. start puts the PostDiy in the intent, onInitBundle
 * reads it back, and initListeners places the fragment built from it into the diy_fragment
 * container.
 */
package com.ralvotro.ytt.main.page_home.diy_room;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.PostDiy;

import diy.DiyFragment;

public class DiyListActivity extends BaseXActivity {
    public static void start(Context context, PostDiy postDiy) {
        Intent intent = new Intent(context, DiyListActivity.class);
        intent.putExtra("", postDiy);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_diy_list;
    }

    private PostDiy diyData;

    @Override
    protected void onInitBundle(Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        setTitle("");
        setTitleVisible(true);
        setTopVisible(true);
        try {
            // A failed cast falls back to an empty PostDiy, but a missing extra makes
            // getSerializableExtra return null without throwing, so diyData can still be null
            // here.
            diyData = (PostDiy) getIntent().getSerializableExtra("");
        } catch (Exception e) {
            diyData = new PostDiy();
        }
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // replace rather than add keeps a single fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.diy_fragment, DiyFragment.newInstance(diyData))
                .commit();
    }
}
