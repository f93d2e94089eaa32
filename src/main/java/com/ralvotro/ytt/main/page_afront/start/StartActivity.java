/*
 * Entry routing with no layout of its own. It sets the app status, chooses one destination from
 * the cached login state and role, and finishes at once.
 */
package com.ralvotro.ytt.main.page_afront.start;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_afront.LoginActivity;
import com.ralvotro.ytt.main_ywy.YwyActivity;

import app.update2.UserCache;

/**
 * 启动页: the launcher. It moves the app's status from -1 to 2, so BaseRootActivity and BaseActivity
 * build their pages, then sends a signed-in customer to the home tab, a salesman to the salesman
 * shell and anyone else to the login page.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status is set before any start call, so the next screen already sees 2 when it is
        // created.
        MyApp.getInstance().setStatus(2);
        if (!UserCache.isLogin()) {
            LoginActivity.startWithType(this, 0);
        } else if (UserCache.isSalesman()) {
            YwyActivity.start(this);
        } else {
            MainActivity.startAtTab(this, 0);
        }
        // finish removes the launcher from the back stack, so pressing Back never returns to it.
        finish();
    }
}
