/*
 * Runs the clinic area screen. initPage inflates the layout and binds views with ButterKnife, then
 * initView sets the title, shows the more button, attaches an unread badge to it and puts a
 * ClinicHomeFragment into the content container. Every bound button reports to onViewClicked. It
 * either closes the screen, opens the category screen, shows the shortcut menu, or opens a goods
 * list with a preset word set.
 */
package com.ralvotro.ytt.module.columnclinic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.main.page_home.goods_list.GoodsListActivity;
import com.ralvotro.ytt.tools.GoodsWordsFactory;

import app.badge.UnreadBadge;

import app.dialog.ShortcutMenuDialog;

import app.clinic.home.ClinicHomeFragment;

/**
 * 门诊专区
 */

public class ClinicAreaActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;


    /**
     * Created on the first tap of the more button and reused after that, so repeated taps show the
     * same dialog instead of building new ones.
     */
    private ShortcutMenuDialog moreMenu;

    /**
     * Must run after ButterKnife.bind, since it uses the bound title and more-button fields.
     */
    private void initView() {

        tvTitleCenter.setText("");
        ivBtnMore.setVisibility(View.VISIBLE);

        // badge field is inherited from BaseActivity
        task = new UnreadBadge(this, findViewById(R.id.iv_btn_more));

        // replace rather than add keeps one fragment in the container even if initPage runs again
        // on a recreated activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, ClinicHomeFragment.newInstance()).commit();
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, ClinicAreaActivity.class));
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {

        setContentView(R.layout.activity_area_clinic);
        // Binding needs the views inflated by setContentView, so this order cannot be swapped.
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // task is only assigned in initView, so the check avoids a NullPointerException when the
        // screen is destroyed before that ran.
        if (task != null)
            task.unregister();
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_hunt,
            R.id.iv_btn_more, R.id.tv_btn_menu_1, R.id.tv_btn_menu_2,
            R.id.tv_btn_menu_3, R.id.tv_btn_menu_4, R.id.tv_btn_menu_5,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_hunt:
                ClinicCateActivity.start(this);
                break;
            case R.id.iv_btn_more:
                // Lazy creation means the dialog costs nothing until the user first asks for it.
                if (moreMenu == null)
                    moreMenu = new ShortcutMenuDialog(this);
                moreMenu.show();
                break;
            case R.id.tv_btn_menu_1:
                // The five menu entries differ only in the word set passed, each with an empty
                // first argument to GoodsListActivity.start.
                GoodsListActivity.start(this, "", GoodsWordsFactory.labelOneWords());
                break;
            case R.id.tv_btn_menu_2:
                GoodsListActivity.start(this, "", GoodsWordsFactory.labelTwoWords());
                break;
            case R.id.tv_btn_menu_3:
                GoodsListActivity.start(this, "", GoodsWordsFactory.labelThreeWords());
                break;
            case R.id.tv_btn_menu_4:
                GoodsListActivity.start(this, "", GoodsWordsFactory.labelFourWords());
                break;
            case R.id.tv_btn_menu_5:
                GoodsListActivity.start(this, "", GoodsWordsFactory.labelFiveWords());
                break;
        }
    }
}
