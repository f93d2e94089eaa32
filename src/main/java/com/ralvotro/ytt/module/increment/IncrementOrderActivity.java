/*
 * Shows an order list made of two IncrementOrderFragment instances, created with arguments 1000
 * and 1001, and swaps between them when the radio group selection changes. initPage binds the
 * views, builds both fragments and shows the second one, then installs the radio listener. Of the
 * clicks routed to onViewClicked, only the back button is handled.
 */
package com.ralvotro.ytt.module.increment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.module.increment.fragment.IncrementOrderFragment;

/**
 *  订单列表
 */
public class IncrementOrderActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.rg_type)
    RadioGroup rgType;

    private IncrementOrderFragment typeOneFragment;
    private IncrementOrderFragment typeTwoFragment;

    private void bindListeners() {
         rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

             @Override
             public void onCheckedChanged(RadioGroup radioGroup, int id) {
                 // Any checked id other than rb_type_1 shows the second fragment.
                 if (id == R.id.rb_type_1){
                     switchFragment(typeOneFragment);
                 }else {
                     switchFragment(typeTwoFragment);
                 }
             }
         });
    }

    private void initData() {
        tvTitleCenter.setText("");

        typeOneFragment = IncrementOrderFragment.newInstance(1000);

        typeTwoFragment = IncrementOrderFragment.newInstance(1001);

        // The second fragment is shown first whichever radio button the layout checks, since the
        // listener is not yet installed here.
        switchFragment(typeTwoFragment);

    }

    public static void start(Context context){
        context.startActivity(new Intent(context, IncrementOrderActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_increment);
        ButterKnife.bind(this);
        initData();
        // The listener is installed after initData so the fragments it switches between already
        // exist.
        bindListeners();
    }

    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

    // 切换到指定的fragment
    private void switchFragment(Fragment fragment) {
        // Both fragments are kept in fields, so reselecting a type puts the same instance back
        // into fragment_content instead of creating a new one.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_content, fragment)
                .commit(); // 提交
    }
}
