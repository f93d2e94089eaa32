/*
 * Shows a full-screen shortcut menu as an overlay view added to the activity's decor view, rather
 * than as a separate dialog window. The constructor inflates the layout once and wires the close
 * button, four shortcut buttons and a message-count badge. show attaches the view and slides the
 * content panel down from above. dismissWithAnimation slides the panel back up and detaches the
 * view. isShowing is set in show and cleared only when the exit animation ends, so it stops the
 * same view from being added twice.
 */
package app.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.update2.UserCache;
import com.lornelio.xbase.badge.Badge;
import com.lornelio.xbase.badge.QBadgeView;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.main.MainActivity;
import com.ralvotro.ytt.main.page_min.demand.DemandListActivity;
import com.ralvotro.ytt.main.page_min.msg.MsgActivity;
import com.ralvotro.ytt.ui.activits.CartActivity;

/**
 * 快捷菜单对话框
 */
public class ShortcutMenuDialog implements View.OnClickListener {

    /**
     * Inflates against the decor view without attaching it (attachToRoot false), so show can add
     * it later. The same menuView is reused on every show.
     */
    public ShortcutMenuDialog(Activity activity) {
        this.activity = activity;
        isShowing = false;
        ViewGroup contentView = (ViewGroup) activity.getWindow().getDecorView();
        menuView = LayoutInflater.from(activity).inflate(R.layout.dialog_shortcut_menu, contentView, false);
        menuContent = menuView.findViewById(R.id.cl_unit);

        menuView.findViewById(R.id.iv_btn_close).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_1).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_2).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_3).setOnClickListener(this);
        menuView.findViewById(R.id.ll_btn_4).setOnClickListener(this);

        // Badge bound to the message icon. Its number is refreshed on each show.
        msgBadge = new QBadgeView(activity).bindTarget(menuView.findViewById(R.id.iv_msg))
                .setBadgeTextSize(11, true)
                .setBadgePadding(2, true)
                .setGravityOffset(0, 0, false);
    }

    /**
     * True from the start of show until the exit animation ends.
     */
    private boolean isShowing;
    private Activity activity;
    private ConstraintLayout menuContent;
    private Badge msgBadge;
    private View menuView;

    /**
     * 退场
     */
    private void dismissWithAnimation() {
        //关闭动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f);
        // Slides the panel up from its place by one full height of itself (y from 0 to -1.0,
        // relative to itself). Cleanup runs only when the animation ends.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Resets state before removal so a later show can attach the view again. The
                // parent check skips removal if the view is already detached.
                isShowing = false;
                menuContent.setVisibility(View.GONE);
                menuContent.clearAnimation();
                if (menuView.getParent() == null) {
                    return;
                }
                ((ViewGroup) menuView.getParent()).removeView(menuView);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The exit animation takes 500 ms, against 400 ms for entry.
        animation.setDuration(500);
        menuContent.startAnimation(animation);
    }

    /**
     * 入场
     */
    public void show() {
        // Returns early when there is no activity or the menu is already up. This also applies
        // while the exit animation is still running, since isShowing stays true until that
        // animation ends.
        if (activity == null) {
            return;
        }
        if (isShowing) {
            return;
        }
        isShowing = true;

        // A count of 0 or less hides the badge instead of showing a number. For example, a count
        // of 3 sets the badge number to 3, while 0 hides it.
        int msgCount = UserCache.getMsgCount();
        if (msgCount > 0) {
            msgBadge.setBadgeNumber(msgCount);
        } else {
            msgBadge.hide(false);
        }

        //添加布局
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Replaces the layout params taken at inflate time so the overlay fills the decor view and
        // is anchored at the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.TOP;
        menuView.setLayoutParams(params);
        // Added after the existing decor children, so the overlay draws over the activity content.
        decor.addView(menuView);

        //拦截触摸事件和监听返回按钮
        menuView.setOnClickListener(new View.OnClickListener() {
            // The empty click listener makes the overlay clickable, so taps on its blank area are
            // consumed and do not reach the activity views below.
            @Override
            public void onClick(View v) {

            }
        });
        // Returning true consumes every key event delivered to the overlay, back included, so the
        // menu closes only through its own buttons.
        menuView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                return true;
            }
        });

        // Made visible again because the exit animation leaves the panel GONE.
        menuContent.setVisibility(View.VISIBLE);

        //入场动画
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, -1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        // Entry slides the panel from one own height above its place (y -1.0) down to its place (y
        // 0) over 400 ms.
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                menuContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set again at both start and end, so the panel stays shown after
                // the animation is cleared.
                menuContent.clearAnimation();
                menuContent.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        menuContent.startAnimation(animation);
    }

    @Override
    public void onClick(View view) {
        // Each shortcut starts its screen from the host activity first and then animates the menu
        // out. The close button only animates out.
        switch (view.getId()) {
            case R.id.iv_btn_close: {
                dismissWithAnimation();
            }
            break;
            case R.id.ll_btn_1: {
                MsgActivity.start(activity);
                dismissWithAnimation();
            }
            break;
            case R.id.ll_btn_2: {
                CartActivity.start(activity);
                dismissWithAnimation();
            }
            break;
            case R.id.ll_btn_3: {
                //回到首页
                MainActivity.startAtTab(activity, 0);
                dismissWithAnimation();
            }
            break;
            case R.id.ll_btn_4: {
                DemandListActivity.start(activity);
                dismissWithAnimation();
            }
            break;
            default:
                break;
        }
    }
}
