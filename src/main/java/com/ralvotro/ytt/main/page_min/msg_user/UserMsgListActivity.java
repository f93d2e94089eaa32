/*
 * Shows a static list of personal-information rows and sends taps on them to related screens.
 * Setup runs in the base-class hooks: onInitBundle sets the top bar and title, initListeners fills
 * the intro text and registers the six rows, and onClick handles each row by view ID. The
 * qualification row first waits for a home-page load, then opens the qualification screen with the
 * cached user's licences.
 */
package com.ralvotro.ytt.main.page_min.msg_user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.main.page_min.qual.QualActivity;
import com.ralvotro.ytt.module.hunt_list.HuntNewActivity;
import com.ralvotro.ytt.module.order.OrderMangerActivity;
import com.ralvotro.ytt.tools.EventListener;
import com.ralvotro.ytt.main.page_min.address.AddressShowActivity;

import app.update2.UserCache;
import app.http.request.HomeDataLoader;

public class UserMsgListActivity extends BaseXActivity {
    private TextView titleView2;

    /**
     * Starts this screen from any context and passes no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserMsgListActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // super runs first, so the base click handling still applies before this screen handles
        // the row.
        super.onClick(v);
        switch (v.getId()) {

            // The name and contact rows have no target screen, so tapping either one closes this
            // screen.
            case R.id.msg_user_xm:
            case R.id.msg_user_lxfs:
                finish();
                break;
            case R.id.msg_user_dzhi:
                AddressShowActivity.start(this);
                break;
            case R.id.msg_user_sous:
                HuntNewActivity.start(this);
                break;
            case R.id.msg_user_dindan:
                // Opens the order manager with 0 as its second argument.
                OrderMangerActivity.start(this, 0);
                break;
            case R.id.msg_user_zizhi:
                // Loading stays visible until the home-page callback fires. The cached user's
                // licence list is read only inside that callback, so it is taken after the request
                // answers rather than at tap time. Every event ID follows the same path.
                showLoading();
                HomeDataLoader.getInstance().getHomePage(new EventListener() {
                    @Override
                    public void onEvent(int eventID, Object... objs) {
                        hideLoading();
                        QualActivity.start(UserMsgListActivity.this, UserCache.getUser().licence);
                    }
                });
                break;
        }
    }

    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        setTopVisible(true);
        setTitleVisible(true);
        setTitle("个人信息清单");
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        titleView2 = findViewById(R.id.msg_user_title);
        // Puts the app name in front of a fixed notice, so the text follows the app's name
        // resource.
        titleView2.setText(getString(R.string.app_name) + "尊重并保护您的隐私，并将依照适用法律的要求在处理个人信息过程中采取必要的保护措施以保证您个人信息的安全性。为了向您提供基本功能以及附加功能，我们需要收集您的个人信息，或者申请打开您设备的特定权限。以下我们将逐一说明您个人信息的收集情况，以便您快速查询。");

        // Each ID listed here also needs a case in onClick, or a tap on it does nothing beyond the
        // base handler.
        setOnClickListeners(R.id.msg_user_xm,
                R.id.msg_user_lxfs,
                R.id.msg_user_dzhi,
                R.id.msg_user_sous,
                R.id.msg_user_dindan,
                R.id.msg_user_zizhi
        );
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_msg_list;
    }
}
