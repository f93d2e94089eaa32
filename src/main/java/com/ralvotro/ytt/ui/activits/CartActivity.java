/*
 * Screen that, in initPage, sets its layout and places a CartFragment made by newInstance(1) into
 * fragment_content.
 */
package com.ralvotro.ytt.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;

import cart.adapter.CartFragment;

/**
 * The cart outside the main tabs: hosts the cart tab's fragment with its back button shown.
 */
public class CartActivity extends BaseActivity {

    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so context is expected to be an Activity.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cart);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, CartFragment.newInstance(1))
                .commit();
    }
}
