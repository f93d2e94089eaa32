/*
 * Hosts an ad fragment above a DepositFragment list, attaches an unread badge to the more button,
 * and opens IncrementOrderActivity from the right title text. initPage binds the views before
 * initViews uses them, and onDestroy releases the badge.
 */
package com.ralvotro.ytt.module.increment;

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
import com.ralvotro.ytt.module.increment.fragment.DepositFragment;

import app.home.adv.BaseAdvFragment;
import app.badge.UnreadBadge;

/**
 *  存入额度
 */
public class DepositActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    private BaseAdvFragment advFragment;

    private void initViews() {
        tvTitleCenter.setText("");
        tvTitleRight.setVisibility(View.VISIBLE);
        tvTitleRight.setText("");
        // The badge is attached to the more button and is unregistered in onDestroy.
        task = new UnreadBadge(this, findViewById(R.id.iv_btn_more));
        advFragment = BaseAdvFragment.newInstance();
        // Both fragments go in one transaction, and replace swaps out anything already in those
        // containers rather than stacking a second copy.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_adv, advFragment)
                .replace(R.id.fragment_content, DepositFragment.newInstance())
                .commit();
    }

    public static void start(Context context){
        context.startActivity(new Intent(context, DepositActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_deposit);
        // Binding must come before initViews, which reads tvTitleCenter and tvTitleRight.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // task is only set once initViews has run, hence the null check before unregistering.
        if (task != null) task.unregister();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_title_right:
                IncrementOrderActivity.start(this);
                break;
        }
    }
}
