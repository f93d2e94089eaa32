/*
 * Hosts a gold-coin exchange screen: initPage sets the layout, binds the views, then sets the
 * title texts and places a GoldCoinChangeFragment in the content container. The right-hand title
 * text closes this screen and opens MeansActivity with argument 7, while the back button only
 * closes it.
 */
package com.ralvotro.ytt.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.module.means.MeansActivity;
import com.ralvotro.ytt.ui.fragments.GoldCoinChangeFragment;

import app.home.adv.BaseAdvFragment;

public class GoldCoinChangeActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private BaseAdvFragment coinManager;

    public static void start(Context context){

        Intent intent = new Intent(context,GoldCoinChangeActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        tvTitleCenter.setText("金币兑换");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("我的金币");


        coinManager = BaseAdvFragment.newInstance();

        // replace swaps out any fragment already in fragment_content, so running this again does
        // not stack a second copy.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, GoldCoinChangeFragment.newInstance()).commit();


    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_goldcoin_change);
        // Binding must follow setContentView so the annotated views exist, and precede initViews,
        // which writes to them.
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.tv_title_right,R.id.iv_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_right:
                // finish() is called before MeansActivity starts, so this screen is not kept
                // beneath it.
                finish();
                MeansActivity.start(this,7);
                break;
            case R.id.iv_btn_back:
                finish();
                break;

        }
    }
}
