/*
 * Shows a promotions screen in one of two modes, chosen by the "type" extra that start() puts into
 * the launching intent: "discountNormal" selects the normal promotions and any other value selects
 * the activity promotions. initPage binds the views and reads the type. It then places an advert
 * fragment and a goods fragment, which gets the same type, into two containers. Only after that
 * does it request the banners, so the response always has an adapter to fill. The banner request
 * picks its page key from the type and reads the matching banner entry from the returned map.
 */
package com.ralvotro.ytt.module.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.BaseActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.common.HomeUnit;

import app.api.ApiRequests;
import app.badge.UnreadBadge;
import app.dialog.ShortcutMenuDialog;
import app.discount.PromotionGoodsFragment;
import app.home.adv.BaseAdvFragment;

import callback.ResponseCallback;
import toast.ToastUtil;

import java.util.HashMap;

/**
 * 常规促销 / 活动促销
 */
public class PromotionsAreaActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    /**
     * Created on the first tap of the more button and reused after that.
     */
    private ShortcutMenuDialog moreMenu;
    /**
     * Advert fragment that receives the banner items. It must exist before the loadPromotions
     * response arrives, and initPage ensures this by calling initViews first.
     */
    private BaseAdvFragment adapter;
    private PromotionGoodsFragment contentFragment;

    private String type;


    private void loadPromotions() {
        // Example: type "discountNormal" requests page "normalPromotional" and later reads key
        // "normalPromotionalBanner". Any other type uses the "activityPromotional" pair.
        ApiRequests.getAdsByPage(type.equals("discountNormal") ? "normalPromotional" : "activityPromotional")
                .submit(new ResponseCallback<ResponseData<HashMap<String, HomeUnit>>>() {
                    @Override
                    public void onSuccess(ResponseData<HashMap<String, HomeUnit>> data) {
                        // Only code 200 fills the banner. Other codes show the server message, and
                        // onError shows nothing.
                        if (data.getCode() == 200) {
                            if (type.equals("discountNormal")) {
                                adapter.setItems(data.getContent().get("normalPromotionalBanner").getItems());
                            } else {
                                adapter.setItems(data.getContent().get("activityPromotionalBanner").getItems());
                            }
                        } else {
                            ToastUtil.show(PromotionsAreaActivity.this, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(ERR err) {
                    }
                });
    }

    private void readIntentType() {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
        }
        if ((type.equals("discountNormal"))) {
            tvTitleCenter.setText("");
        } else {
            tvTitleCenter.setText("");
        }
    }

    private void initViews() {
        ivBtnMore.setVisibility(View.VISIBLE);
        // The badge is attached to the more button and kept in task so onDestroy can unregister
        // it.
        task = new UnreadBadge(this, findViewById(R.id.iv_btn_more));

        adapter = BaseAdvFragment.newInstance();
        // The goods fragment gets the same type, so both halves of the screen show the same
        // promotion mode.
        contentFragment = PromotionGoodsFragment.newInstance(type);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_adv, adapter)
                .replace(R.id.fragment_content, contentFragment)
                .commit();
    }

    public static void start(Context context, String type) {
        Intent intent = new Intent(context, PromotionsAreaActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initPage(Bundle savedInstanceState) {
        setContentView(R.layout.activity_activits_promotions);
        ButterKnife.bind(this);
        // readIntentType must run before initViews, because the goods fragment is created with
        // type.
        readIntentType();
        initViews();
        loadPromotions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (task != null) {
            task.unregister();
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.iv_btn_more:
                if (moreMenu == null) {
                    moreMenu = new ShortcutMenuDialog(this);
                }
                moreMenu.show();
                break;
        }
    }
}
