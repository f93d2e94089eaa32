/*
 * Runs a red-packet grab popup for a live room. onInitFinished shows the packet frame with its
 * count, starts rotating the open image and requests the packet one second later. The reply pauses
 * the rotation and switches to either a success frame showing the amount or a failure frame. It
 * also starts an 11-second countdown whose ticks label the buttons and whose end closes the popup.
 * Every button leads into the close image, which fades out the packet frame and then calls
 * dismissPopup; dismissPopup sets the dismissed flag, cancels the countdown and emits event 114.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.gardevan.live.bean.RedYuData;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.live_bean.VideoRedBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.AnimUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import app.api.ApiRequests;
import callback.ResponseCallback;

/**
 * 红包雨...
 */
public class PlayRedPop extends BaseXPopup {
    @Override
    protected int getContentLayoutId() {
        return R.layout.pop_play_red;
    }

    public PlayRedPop(Context context, Object... args) {
        super(context, 2, args);
    }
    private RedYuData redData;
    private String packetId;
    private ObjectAnimator countAnimator;

    @Override
    public void onParamsReceived(Object... args) {
        super.onParamsReceived(args);
        //红包雨数据和红包编号
        redData = (RedYuData) args[0];
        // Expects args[0] to be the RedYuData and args[1] the packet id string that is passed to
        // the grab request.
        packetId = (String) args[1];
    }

    @Override
    public void dismissPopup() {
        // Set first so that a request reply arriving after closing does not start a new countdown.
        dismissed = true;
        super.dismissPopup();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Emitted on every call, including the one made when the countdown ends.
        getViewChangeListener().onEvent(114);
    }

    /**
     * 初始化
     */
    @Override
    protected void initViews() {
        super.initViews();
        // Turns off back-press handling for this popup.
        setBackPressEnabled(false);
    }

    @Override
    protected void initData() {
        super.initData();
        //关闭按钮
        closeImage.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                //关闭红包
                AnimUtils.fadeOutThen(redFrame, 250, new EventListener() {
                    @Override
                    public void onEvent(int type, Object... args) {
                        dismissPopup();
                    }
                });
            }
        });
        //知道了按钮
        knownButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                // Both result buttons reuse the close path, so closing behaves the same from
                // either frame.
                closeImage.performClick();
            }
        });
        //收下按钮
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                closeImage.performClick();
            }
        });
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        redFrame = (FrameLayout) super.findViewById(R.id.pop_play_redst);
        openImage = (ImageView) super.findViewById(R.id.pop_play_redst_ok);
        closeImage = (ImageView) super.findViewById(R.id.pop_play_redst_no);
        numText = (TextView) super.findViewById(R.id.pop_play_redst_num);
        successFrame = (FrameLayout) super.findViewById(R.id.pop_play_redok);
        amountText = (TextView) super.findViewById(R.id.pop_play_redok_price);
        confirmButton = (TextView) super.findViewById(R.id.pop_play_redok_ok);
        failFrame = (FrameLayout) super.findViewById(R.id.pop_play_redno);
        knownButton = (TextView) super.findViewById(R.id.pop_play_redno_ok);
        // Count shown on the packet before it is opened.
        numText.setText(redData.redRain.count + "");

        showInitialState();
        startOpenAnim();
    }
    private TextView confirmButton;
    private TextView knownButton;
    private FrameLayout failFrame;
    private TextView amountText;
    private FrameLayout successFrame;
    private TextView numText;
    private ImageView closeImage;
    private ImageView openImage;
    private FrameLayout redFrame;

    private void requestRedPacket() {
        ApiRequests.grabRedRain(redData, packetId).submit(new ResponseCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onSuccess(ResponseData<VideoRedBean> result) {
                //暂停动画
                countAnimator.pause();
                //重新启动倒计时
                if (countDownTimer == null && !dismissed) {
                    // At most one countdown is ever created, and none after closing, because both
                    // creation sites check for null and dismissPopup sets dismissed. The countdown
                    // runs 11,000 ms with a tick every 1,000 ms and starts before the result frame
                    // fades in.
                    countDownTimer = new RedCountDownTimer(11 * 1000, 1 * 1000);
                    countDownTimer.start();
                }
                if (result.getCode() == 200) {
                    // Success needs code 200 and a fail_code of 0. Any other reply, like a request
                    // failure, shows the failure frame.
                    if (result.getContent().fail_code == 0) {
                        amountText.setText(result.getContent().info.amount);
                        showSuccess();
                    } else {
                        showFailure();
                    }
                } else {
                    showFailure();
                }
            }

            @Override
            public void onFailure(ERR err) {
                //重新启动倒计时
                if (countDownTimer == null && !dismissed) {
                    countDownTimer = new RedCountDownTimer(11 * 1000, 1 * 1000);
                    countDownTimer.start();
                }
                //暂停动画
                countAnimator.pause();
                showFailure();
            }
        });
    }

    private void showInitialState() {
        successFrame.setVisibility(View.GONE);
        failFrame.setVisibility(View.GONE);
        redFrame.setVisibility(View.VISIBLE);
        AnimUtils.fadeIn(redFrame, 250);
    }

    private void showFailure() {
        // The frame switch waits for the 250 ms fade-out. The other frames are hidden first, so
        // only the failure frame is left visible.
        AnimUtils.fadeOutThen(redFrame, 250, new EventListener() {
            @Override
            public void onEvent(int type, Object... args) {
                redFrame.setVisibility(View.GONE);
                successFrame.setVisibility(View.GONE);
                failFrame.setVisibility(View.VISIBLE);
                AnimUtils.fadeIn(failFrame, 250);
            }
        });
    }

    private void showSuccess() {
        AnimUtils.fadeOutThen(redFrame, 250, new EventListener() {
            @Override
            public void onEvent(int type, Object... args) {
                failFrame.setVisibility(View.GONE);
                redFrame.setVisibility(View.GONE);
                successFrame.setVisibility(View.VISIBLE);
                AnimUtils.fadeIn(successFrame, 250);
            }
        });
    }

    private void startOpenAnim() {
        countAnimator = AnimUtils.startRotation(openImage);
        // The one-second delay lets the rotation play before the request. If the popup is closed
        // during that second, the request still fires, but the dismissed flag keeps it from
        // starting a countdown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestRedPacket();
            }
        }, 1000);
    }

    private RedCountDownTimer countDownTimer;
    /**
     * True once dismissPopup has run; it guards countdown creation in both request callbacks.
     */
    private boolean dismissed;

    class RedCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public RedCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the popup closes without the fade-out that the buttons use.
            dismissPopup();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 4,300 ms left shows 4 on both buttons.
            long seconds = millisUntilFinished / 1000;
            confirmButton.setText("收下(" + seconds + ")");
            knownButton.setText("知道了(" + seconds + ")");
        }
    }

}
