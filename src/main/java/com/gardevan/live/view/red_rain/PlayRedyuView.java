/*
 * Hosts a red-envelope rain surface view and a glow image turned by an endless rotation animator,
 * and routes the surface view's messages. Flag 102 shows or hides this whole group, and every
 * other flag passes to the group's listener unchanged. The group starts hidden, and setVis starts
 * the spin when it shows the group and stops it when it hides the group.
 */
package com.gardevan.live.view.red_rain;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.gardevan.live.R;
import com.gardevan.live.tools.OnRedListener;
import com.gardevan.live.view.RedViewGroup;

public class PlayRedyuView extends RedViewGroup implements OnRedListener.OnRedMsgListener {

    // 视图组控件
    private TranslateSurfaceView redView;
    private ImageView red_redalm_guang;
    private ObjectAnimator animtorAlpha;

    public PlayRedyuView(Context context) {
        super(context);
    }

    public PlayRedyuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayRedyuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayRedyuView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 设置布局
    @Override
    protected int getLayoutId() {
        return R.layout.view_play_redyu;
    }

    @Override
    public void iniCreate(Context context) {
        super.iniCreate(context);
    }

    @Override
    public void iniView() {
        super.iniView();
        red_redalm_guang = findViewById(R.id.red_redalm_guang);
        redView = findViewById(R.id.redView);
        // Makes the surface view's messages arrive at onRedCallback below.
        redView.setOnRedMsgListener(this);
        startRotation(red_redalm_guang);
        // The rotation started just above is ended here at once, so the group and the rain view
        // start out GONE until a flag 102 message carrying true arrives.
        setVis(false);
        redView.setVisibility(GONE);
    }

    @Override
    public void onRedCallback(int flag, Object... args) {

        switch (flag) {

            case 102:
                // args[0] must be a Boolean; any other type throws ClassCastException.
                setVis((Boolean) args[0]);
                break;
            default:
                // Flags other than 102 reach the listener with their original arguments.
                getListener().onRedCallback(flag, args);
                break;
        }
    }

    /**
     * 控制视图和背景的显示
     */
    public void setVis(boolean isVis) {
        if (isVis) {
            setVisibility(View.VISIBLE);
            // Each call ends the current animator before creating and starting a new one, so
            // stopRotation() always stops the only running animator.
            stopRotation();
            startRotation(red_redalm_guang);
        } else {
            setVisibility(View.GONE);
            stopRotation();
        }
    }

    /**
     * 获取红包雨视图
     */
    public TranslateSurfaceView getRedView() {
        return redView;
    }


    public void startRotation(View view) {
        // Going from 0 to 720 degrees over 20000 ms with linear timing turns the image 36 degrees
        // per second. A repeat count of -1 loops it forever, and each restart at 0 looks the same
        // as the 720 it ends on.
        animtorAlpha = ObjectAnimator
                .ofFloat(view, "rotation", 0f, 720f);
        animtorAlpha.setInterpolator(new LinearInterpolator());
        animtorAlpha.setRepeatCount(-1);
        animtorAlpha.setDuration(20000);
        animtorAlpha.start();

    }

    public void stopRotation() {
        // end() jumps the image to 720 degrees, which looks the same as 0. The null check covers
        // calls made before any startRotation.
        if (animtorAlpha != null)
            animtorAlpha.end();
    }

}
