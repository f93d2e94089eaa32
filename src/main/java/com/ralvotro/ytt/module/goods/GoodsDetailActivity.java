/*
 * Shows one goods item by id in a single container with two tabs, the goods fragment and the
 * description fragment, both built from the id read out of the launch intent. A radio group swaps
 * which fragment fills the container. The history button fetches sale records for the id and shows
 * them in a popup. The share button builds a WeChat web-page share from the goods the goods
 * fragment has already loaded. Setup is split over base-class hooks: the id must be read before
 * the fragments are created, and views and fragments must exist before the first fragment is shown
 * and before listeners are attached.
 */
package com.ralvotro.ytt.module.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.app.MyApp;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.GdelLsjl;
import com.ralvotro.ytt.bean.home_bean.GoodsDetail;
import com.ralvotro.ytt.module.goods.fragment.GoodFragment;
import com.ralvotro.ytt.module.goods.fragment.GoodsDescFragment;
import com.ralvotro.ytt.module.goods.pop.GoodsLsPop;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.ShareUtils;

import java.util.List;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.update2.UserCache;

public class GoodsDetailActivity extends BaseXActivity {

    private RadioGroup typeGroup;

    private LinearLayout shareLayout, historyLayout;

    /**
     * Both fragments are created once and reused, so switching tabs re-inserts the same instances
     * instead of building new ones.
     */
    private GoodFragment goodFragment;
    private GoodsDescFragment descFragment;

    /**
     * Stays 0 when there is no intent, and is -1 when the extra is missing, in which case the page
     * finishes.
     */
    private int goodsId;
    private TextView titleView3;

    /**
     * The extra key must match the one readGoodsId reads; a negative id makes the page close
     * itself right after opening.
     */
    public static void start(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Hides the base top bar; the back button and centered title come from this page's own layout.
     */
    @Override
    public boolean isTopBarVisible() {
        return false;
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_goods_detail;
    }


    @Override
    protected void onInitBundle(Bundle bundle) {
        super.onInitBundle(bundle);
        readGoodsId();

    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();
        // Relies on initListeners having already created goodFragment; the goods tab is the one
        // shown first.
        showFragment(goodFragment);
    }


    @Override
    protected void initData() {
        super.initData();
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any other checked id, including -1 when the group is cleared, falls back to the
                // goods fragment.
                if (i == R.id.rb_2) {
                    showFragment(descFragment);
                } else {
                    showFragment(goodFragment);
                }
            }
        });
        findViewById(R.id.iv_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        historyLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                //查看销售历史
                loadSaleHistory();
            }
        });
        shareLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {

                // Sharing does nothing until the goods fragment has loaded its goods, and also
                // when there are no pictures, because the first picture becomes the share
                // thumbnail.
                if (goodFragment == null || goodFragment.getGoods() == null) {
                    return;
                }
                GoodsDetail goodsDetail = goodFragment.getGoods();
                if (goodsDetail != null && !CollectionUtils.isEmpty(goodsDetail.getPictures())) {
                    String title;
                    // The title price is picked in order: the group-purchase price if a group
                    // purchase exists, else the hg price when above 0, else the selling price. For
                    // example, no group purchase, an hg price of 0 and a selling price of 25 give
                    // a title that starts with 25, then the currency label and the name.
                    if (goodsDetail.getGroup_purchase() != null) {
                        title = goodsDetail.getGroup_purchase().price + "元【限时拼团】" + goodsDetail.getName();
                    } else if (goodsDetail.getHg_price() > 0) {
                        title = goodsDetail.getHg_price() + "元 " + goodsDetail.getName();
                    } else {
                        title = goodsDetail.getSellingPrice() + "元 " + goodsDetail.getName();
                    }
                    String img = goodsDetail.getPictures().get(0).getWatermark();
                    final String finalTitle = title;
                    // Loads the thumbnail through the application context, requested at 100 by 100
                    // pixels. The share is only sent from onResourceReady, so a failed image load
                    // means no share.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .override(100)
                            .load(ImageUtils.toGlideModel(img))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    // The shared link carries the goods id and the current user's
                                    // asset id, and the description is the manufacturer name with
                                    // the specification in brackets.
                                    ShareUtils.shareWebpageToWeChat(GoodsDetailActivity.this, "YOUR_WECHAT_APP_ID",
                                            "https://appweb.example/#/sharePage?goodsId=" + goodsId + "&userId=" + UserCache.getUser().assets.id,
                                            finalTitle, goodsDetail.getManufacturerName() + "(" + goodsDetail.getSpecification() + ")", bitmap);
                                }
                            });

                }
            }
        });
    }

    /**
     * 查询销售价格
     */
    private void loadSaleHistory() {
        // Asks for the sale records of this goods id and keeps the loading view up until either
        // callback runs.
        showLoading();
        ApiRequests.logGoodsView(goodsId)
                .submit(new ResponseCallback<ResponseData<List<GdelLsjl>>>() {
                    @Override
                    public void onError(ERR err) {
                        // An error only hides the loading view, with no popup and no message.
                        hideLoading();
                    }

                    @Override
                    public void onSuccess(ResponseData<List<GdelLsjl>> responseData) {
                        hideLoading();
                        //打开销售价格Pop
                        new GoodsLsPop(GoodsDetailActivity.this, responseData.getContent()).showPopup();
                    }
                });
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        // initData attaches its listeners to these fields, so this lookup must have run first.
        shareLayout = findViewById(R.id.gdel_title_fx);
        historyLayout = findViewById(R.id.gdel_title_ls);
        titleView3 = findViewById(R.id.tv_title_center);
        typeGroup = findViewById(R.id.rg_type);
        // Fragments are built with goodsId here, so readGoodsId must already have run, or they
        // would get 0.
        goodFragment = GoodFragment.newInstance(goodsId);
        descFragment = GoodsDescFragment.newInstance(goodsId);
        titleView3.setText("商品详情");
    }


    /**
     * Reads the goods id from the intent and closes the page when it is missing
     */
    private void readGoodsId() {
        Intent intent = getIntent();
        if (intent != null) {
            // The -1 default marks a missing extra; 0 and positive ids are kept.
            goodsId = intent.getIntExtra("goodsId", -1);
            if (goodsId < 0) {
                finish();
            }
        }
    }


    private void showFragment(Fragment fragment) {
        // Replace removes the container's current fragment. Commit is asynchronous, so the new
        // fragment appears once the transaction runs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, fragment).commit();
    }
}
