/*
 * A popup for grabbing a live-room red packet. It shows the redst layer first, with an open button
 * and a close button. Tapping open spins the open button and calls ApiRequests.grabLiveRedPacket
 * with the packet id and room id. The response then fades the redst layer out and fades in either
 * the success layer, which shows the amount, or the failure layer. Every exit button goes through
 * the close button's fade-and-dismiss path, and each dismissal reports event 114 to the
 * view-change listener. The listeners use view fields that initViews assigns.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.pop;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiRequests;

import com.lornelio.xbase.qk.bean.ERR;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXPopup;
import com.ralvotro.ytt.bean.base.ResponseData;
import com.ralvotro.ytt.bean.live_bean.VideoRedBean;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.AnimUtils;
import com.ralvotro.ytt.tools.DebouncedClickListener;
import com.ralvotro.ytt.tools.EventListener;

import callback.ResponseCallback;

/**
 * 直播中领取红包的弹窗
 */
public class ZbRedPop extends BaseXPopup {

    /**
     * Both ids come from onParamsReceived and are sent unchanged to the grab request.
     */
    private String redPacketId;
    private String roomId;

    private FrameLayout redstLayout;
    private ImageView openButton;
    private ImageView closeButton;

    private FrameLayout resultOkLayout;
    private TextView priceText;
    private ImageView resultOkButton;

    private FrameLayout resultNoLayout;
    private ImageView resultNoButton;


    /**
     * 旋转动画
     */
    private ObjectAnimator spinAnimator;

    /**
     * The varargs go to the base popup along with the value 2; they must hold the packet id and
     * then the room id as Strings.
     */
    public ZbRedPop(Context context, Object... objects) {
        super(context, 2, objects);
    }

    @Override
    public void onParamsReceived(Object... params) {
        super.onParamsReceived(params);
        // Casting params[0] and params[1] means fewer than two parameters throws
        // ArrayIndexOutOfBoundsException, and a non-String value throws ClassCastException.
        redPacketId = (String) params[0];
        roomId      = (String) params[1];
    }

    @Override
    protected void onInitFinished() {
        super.onInitFinished();
        // With back press disabled, the back key does not close the popup; the user leaves through
        // the close button or one of the result buttons.
        this.setBackPressEnabled(false);
    }

    @Override
    protected void initListeners() {
        super.initListeners();

        openButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The returned animator is kept so the response callbacks can pause it, because
                // the rotation repeats without end.
                spinAnimator = AnimUtils.startRotation(openButton);
                requestRedPacket();
            }
        });

        closeButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Dismissal waits for the 250 ms fade of the redst layer to end. When a result
                // layer is showing, the redst layer is already GONE, but its fade still ends and
                // dismiss still runs.
                AnimUtils.fadeOutThen(redstLayout, 250, new EventListener() {
                    @Override
                    public void onEvent(int what, Object... objects) {
                        dismiss();
                    }
                });
            }
        });

        resultNoButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // Reusing the close click gives the failure exit the same fade-then-dismiss path
                // and the same onDismiss event.
                closeButton.performClick();
            }
        });

        resultOkButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View view) {
                // The success exit also routes through the close button.
                closeButton.performClick();
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();

        // Each id must exist in the pop_zb_red layout, or the casts and later calls fail on null.
        redstLayout  = (FrameLayout) findViewById(R.id.pop_zb_redst);
        openButton   = (ImageView) findViewById(R.id.pop_zb_redst_ok);
        closeButton  = (ImageView) findViewById(R.id.pop_zb_redst_no);

        resultOkLayout  = (FrameLayout) findViewById(R.id.pop_zb_redok);
        priceText       = (TextView) findViewById(R.id.pop_zb_redok_price);
        resultOkButton  = (ImageView) findViewById(R.id.pop_zb_redok_ok);

        resultNoLayout  = (FrameLayout) findViewById(R.id.pop_zb_redno);
        resultNoButton  = (ImageView) findViewById(R.id.pop_zb_redno_ok);

        //默认值
        showInitialState();
    }


    /**
     * 初始化
     */
    private void showInitialState(){
        // The popup starts with only the redst layer visible, fading it in from alpha 0 to 1 over
        // 250 ms.
        resultOkLayout.setVisibility(View.GONE);
        resultNoLayout.setVisibility(View.GONE);
        redstLayout.setVisibility(View.VISIBLE);
        AnimUtils.fadeIn(redstLayout, 250);
    }

    /**
     * 显示:失败
     */
    private void showFailState() {
        // The layers switch inside the end callback, so the failure layer fades in only after the
        // 250 ms fade-out of redst finishes.
        AnimUtils.fadeOutThen(redstLayout, 250, new EventListener() {
            @Override
            public void onEvent(int i, Object... objects) {
                redstLayout.setVisibility(View.GONE);
                resultOkLayout.setVisibility(View.GONE);
                resultNoLayout.setVisibility(View.VISIBLE);
                AnimUtils.fadeIn(resultNoLayout, 250);
            }
        });
    }

    /**
     * 显示:成功
     */
    private void showSuccessState(){
        // Same sequence as the failure case, but it ends on the success layer.
        AnimUtils.fadeOutThen(redstLayout, 250, new EventListener() {
            @Override
            public void onEvent(int i, Object... objects) {
                resultNoLayout.setVisibility(View.GONE);
                redstLayout.setVisibility(View.GONE);
                resultOkLayout.setVisibility(View.VISIBLE);
                AnimUtils.fadeIn(resultOkLayout, 250);
            }
        });
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every dismissal, including the ones reached through the result buttons.
        getViewChangeListener().onEvent(114);
    }

    /**
     * 请求
     */
    private void requestRedPacket() {
        // Both callbacks pause the spinner first. Success is shown only when the code is 200 and
        // fail_code is 0. For example, code 200 with fail_code 1, any other code, or onError all
        // lead to showFailState.
        ApiRequests.grabLiveRedPacket(redPacketId, roomId).submit(new ResponseCallback<ResponseData<VideoRedBean>>() {
            @Override
            public void onError(ERR err) {
                spinAnimator.pause();
                showFailState();
            }
            @Override
            public void onSuccess(ResponseData<VideoRedBean> responseData) {
                spinAnimator.pause();
                if(responseData.getCode() == 200){
                    if(responseData.getContent().fail_code == 0){
                        // The amount is set before the transition, so the text is in place when
                        // the success layer fades in.
                        priceText.setText(responseData.getContent().info.amount);
                        showSuccessState();
                    }else {
                        showFailState();
                    }
                }else{
                    showFailState();
                }
            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        // This layout must contain all three layers and their buttons that initViews looks up.
        return R.layout.pop_zb_red;
    }
}
