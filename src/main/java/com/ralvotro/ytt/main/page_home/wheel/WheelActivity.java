/*
 * Runs a prize-wheel screen. It fetches the wheel setup for the type passed in the intent, then
 * fills the remaining-draws text, rule lines, prize grid and background. Once the wheel bitmap
 * arrives it builds the wheel view's config. When the wheel listener's bindImage fires, it asks
 * the server for a prize and spins the wheel to the returned sector. When the spin reports back
 * through onError, it reloads the setup and shows a result popup. drawId and awardNum come from
 * the setup response and feed the marquee, the draw request and the sector mapping, while
 * isDrawing allows only one draw at a time.
 */
package com.ralvotro.ytt.main.page_home.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.xbase.qk.bean.ERR;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXActivity;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.home_bean.wheel.WheAward;
import com.ralvotro.ytt.bean.home_bean.wheel.WheSet;
import com.ralvotro.ytt.bean.home_bean.wheel.WheStartBean;
import com.ralvotro.ytt.bean.home_bean.wheel.WheelMqrqussList;
import com.ralvotro.ytt.bean.home_bean.wheel.WhereBean;
import com.ralvotro.ytt.main.page_home.wheel.pop.WheelListPop;
import com.ralvotro.ytt.main.page_home.wheel.pop.WheelWinningNoPop;
import com.ralvotro.ytt.main.page_home.wheel.pop.WheelWinningPop;
import com.ralvotro.ytt.main.page_home.wheel.quee.WheelMarqueeView;
import com.ralvotro.ytt.main.page_home.wheel.view.WheelSurfView;
import com.ralvotro.ytt.tools.ErrorToast;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;

import app.api.ApiRequests;
import callback.ResponseCallback;
import app.listener.AnimCallback;
import logging.Logger;
import wheel.WheelAwardAdapter;

import java.util.ArrayList;
import java.util.List;

public class WheelActivity extends BaseXActivity {

    private WheelMarqueeView marqueeView;
    private WheelSurfView surfView;
    private RelativeLayout bgLayout;
    private ImageView bgImageView, myButton, titleImageView;
    private TextView residueDescView, titleInsView;
    private LinearLayout msgLayout,backButton;
    private RecyclerView awardRecyclerView;
    private WheelAwardAdapter awardAdapter;
    private List<WheAward> awardList;

    /**
     * Null until the wheel bitmap has loaded, because the config needs the image and the sector
     * count from the same setup response.
     */
    private WheelSurfView.WheelConfigBuilder config;

    /**
     * Set when a draw starts. It is cleared when the draw is refused locally, when the server
     * rejects or fails it, or after the result popup is shown.
     */
    private boolean isDrawing = false;


    /**
     * Every value here is refreshed by loadWheelInfo. residueTimes gates startLottery, drawId keys
     * the draw and marquee requests, awardNum is both the sector count and the base of the
     * position mapping, and activityType selects which wheel getDraws returns.
     */
    private int residueTimes = 0, drawId = 0, awardNum = 0, activityType = 0;

    private WheStartBean startBean;

    /**
     * The type goes under the "type" extra, which onInitBundle reads back with a default of 1.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, WheelActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onInitBundle(@Nullable Bundle savedInstanceState) {
        super.onInitBundle(savedInstanceState);
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.C7)
                .statusBarDarkFont(false)
                .keyboardMode(16)
                .init();
        setTitleVisible(false);
        setTopVisible(false);
        activityType = getIntent().getIntExtra("type", 1);

        // The adapter starts on an empty list so initListeners can attach it before any data
        // exists. loadWheelInfo later swaps in the server's prizes through setNewData.
        awardList = new ArrayList<>();
        awardAdapter = new WheelAwardAdapter(awardList);


    }

    private void loadMarquee() {
        // Uses the drawId set by loadWheelInfo, which calls this only after applying its response.
        // A request error is ignored here and the marquee keeps whatever it had.
        ApiRequests.getAwardPublicity(drawId).submit(new ResponseCallback<ResponseData<List<WheelMqrqussList>>>() {
            @Override
            public void onSuccess(ResponseData<List<WheelMqrqussList>> data) {
                if (data.getCode() == 200)
                    marqueeView.setData(data.getContent());
                else
                    ErrorToast.showErrorText(data.getMessage());
            }

            @Override
            public void onError(ERR err) {

            }
        });
    }

    private View createMessageView(String value) {
        View view = View.inflate(WheelActivity.this, R.layout.wheel_msg_txt, null);
        TextView textView = view.findViewById(R.id.wheel_mtxt);
        textView.setText(value);
        return view;
    }

    @Override
    protected void afterViewCreated() {
        super.afterViewCreated();

        // First setup load. The same call runs again after each draw to refresh the counts.
        loadWheelInfo();
    }

    // Maps between the server's prize position and the wheel's sector index, which run in opposite order.
    private int toDisplayPosition(int position) {
        // With awardNum 8, server position 1 becomes sector 8 and position 8 becomes sector 1. The
        // formula is its own inverse, so it maps both ways.
        return awardNum + 1 - position;
    }

    @Override
    protected void initData() {
        super.initData();

        surfView.setRotateListener(new AnimCallback() {
            @Override
            public void onError(int position, String msg) {
                // The result is handled 300 ms after the callback rather than at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Logger.log(toDisplayPosition(position));

                        if (startBean != null && startBean.get != null) {
                            // Reloading the setup refreshes residueTimes, so the next startLottery
                            // check uses the server's updated count.
                            loadWheelInfo();
                            // A get type of 4 shows the no-win popup. Any other type shows the
                            // winning popup, which receives the whole draw result.
                            if (startBean.get.type == 4)
                                new WheelWinningNoPop(WheelActivity.this).showPopupWindow();
                            else
                                new WheelWinningPop(WheelActivity.this, startBean).showPopupWindow();
                            isDrawing = false;
                        } else {
                            ErrorToast.showErrorText("数据异常");
                        }
                    }
                }, 300);

            }

            @Override
            public void bindImage(ImageView imageView) {
                // Ignores repeat triggers while a request or spin is already under way.
                if (isDrawing) return;
                isDrawing = true;
                startLottery();
            }

            @Override
            public void onUpdate(ValueAnimator animation) {

            }
        });

        myButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                new WheelListPop(WheelActivity.this).showPopupWindow();
            }
        });

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadWheelInfo() {
        // Both callbacks below call hideLoading, so the indicator is cleared on success and on
        // error.
        showLoading();
        ApiRequests.getDraws(activityType).submit(new ResponseCallback<ResponseData<WhereBean>>() {
            @Override
            public void onSuccess(ResponseData<WhereBean> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    try {
                        // With no backdrop, none of the fields are updated, but the layout is
                        // still shown and the marquee still loads with the previous drawId.
                        if (data.getContent().backdrop != null) {
                            // Assigned before the Glide request starts, so the bitmap callback
                            // below builds the config with this response's sector count.
                            awardNum = data.getContent().award_num;
                            residueTimes = data.getContent().residue_times;
                            residueDescView.setText(data.getContent().residue_times_desc);
                            titleInsView.setText(data.getContent().ins);

                            // The old rule views are removed, then a header line is added, then
                            // one line for each rule. An empty rule list leaves the earlier lines
                            // in place.
                            if (!CollectionUtils.isEmpty(data.getContent().rule_ins)) {
                                msgLayout.removeAllViews();
                                msgLayout.addView(createMessageView("活动说明"));
                                for (int i = 0; i < data.getContent().rule_ins.size(); i++)
                                    msgLayout.addView(createMessageView(data.getContent().rule_ins.get(i).text));
                            }

                            // The prize grid is replaced only when the server sends a non-empty
                            // list.
                            if (!CollectionUtils.isEmpty(data.getContent().award)) {
                                awardList = data.getContent().award;
                                awardAdapter.setNewData(awardList);
                            }

                            WheSet wheSet = data.getContent().backdrop;

                            drawId = wheSet.draw_id;
                            if (!TextUtils.isEmpty(wheSet.upper_img)) ImageUtils.loadImage(bgImageView, wheSet.upper_img);
                            if (!TextUtils.isEmpty(wheSet.under_img))
                                bgLayout.setBackgroundColor(Color.parseColor(wheSet.under_img));
                            if (!TextUtils.isEmpty(wheSet.title_img))
                                ImageUtils.loadImage(titleImageView, wheSet.title_img);

                            if(!TextUtils.isEmpty(wheSet.turntable_img)){
                                Glide.with(WheelActivity.this)
                                        .asBitmap()
                                        .load(ImageUtils.toGlideModel(wheSet.turntable_img))
                                        .into(new CustomTarget<Bitmap>() {
                                            @Override
                                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                                                // The config and the view are set only inside this
                                                // callback. Until the bitmap arrives, the wheel
                                                // keeps its previous config, or none.
                                                config = new WheelSurfView.WheelConfigBuilder()
                                                        .setType(2)
                                                        .setSectorCount(awardNum)
                                                        .setMinTimes(4)
                                                        .setSpeed(130)
                                                        .setMainImage(resource)
                                                        .build();

                                                surfView.setConfig(config);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {

                                            }
                                        });

                            }
                        }
                        bgLayout.setVisibility(View.VISIBLE);
                        loadMarquee();

                    } catch (Exception e) {
                        // Any exception while applying the response closes the screen instead of
                        // leaving it half filled.
                        onBackPressed();
                    }
                } else {
                    onBackPressed();
                    ErrorToast.showErrorText(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                ErrorToast.showErrorText("活动未开始");
                onBackPressed();
                hideLoading();
            }
        });
    }

    private void startLottery() {
        // Checked locally against the last setup load. With residueTimes 0, no request is made and
        // isDrawing is reset so a later tap can try again.
        if (residueTimes < 1) {
            ErrorToast.showErrorText("抽奖次数不足");
            isDrawing = false;
            return;
        }
        ApiRequests.drawPrize(drawId).submit(new ResponseCallback<ResponseData<WheStartBean>>() {
            @Override
            public void onSuccess(ResponseData<WheStartBean> data) {
                hideLoading();
                if (data.getCode() == 200) {
                    startBean = data.getContent();

                    // startBean is stored before the spin begins, because the spin-end callback
                    // reads it to choose the popup.
                    surfView.startRotation(toDisplayPosition(startBean.position));
                } else {
                    // Clears the flag so the user can tap again after a rejected draw.
                    isDrawing = false;
                    ErrorToast.showErrorText(data.getMessage());
                }
            }

            @Override
            public void onError(ERR err) {
                isDrawing = false;
                hideLoading();
            }
        });
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        // initData attaches listeners to several of these views, so they must already be bound
        // when it runs.
        bgLayout = (RelativeLayout) findViewById(R.id.whe_bg);
        bgImageView = (ImageView) findViewById(R.id.whe_bg_img);
        titleImageView = (ImageView) findViewById(R.id.whe_title_img);
        residueDescView = (TextView) findViewById(R.id.whe_res_desc);
        titleInsView = (TextView) findViewById(R.id.whe_title_ins);
        marqueeView = (WheelMarqueeView) findViewById(R.id.whe_quee);
        surfView = (WheelSurfView) findViewById(R.id.wheelSurfView);
        msgLayout = (LinearLayout) findViewById(R.id.whe_msg_lyout);
        myButton = (ImageView) findViewById(R.id.whe_my);
        backButton = (LinearLayout) findViewById(R.id.whe_back);

        awardRecyclerView = (RecyclerView) findViewById(R.id.whe_re);
        // awardAdapter is created in onInitBundle, so that method must run before this one or a
        // null adapter is attached.
        awardRecyclerView.setAdapter(awardAdapter);
        // The prize grid shows three columns, and nested scrolling is off so it scrolls with its
        // parent.
        awardRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        awardRecyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_wheel;
    }


}
