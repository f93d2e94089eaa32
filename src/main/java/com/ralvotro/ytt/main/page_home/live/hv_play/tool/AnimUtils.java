/*
 * Static animation helpers for views, sharing no state. They cover an endless Y-axis spin, alpha
 * fades, quick scale pulses, translations, and removal animations. The removal animations, once
 * finished, hide a view, detach it from its parent and drop it from a caller's list. fadeOutThen
 * and fadeOutAndRemove wrap fadeOut and attach an end listener to the animator it has already
 * started. scaleOutAndRemove, translateX and translateY return unstarted animators that the caller
 * must start; the other builders start immediately.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.tool;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.ralvotro.ytt.tools.EventListener;

import java.util.List;

public class AnimUtils {

    /**
     * 旋转
     */
    public static ObjectAnimator startRotation(View target) {
        // 设置旋转动画
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(target, "rotationY", 0.0f, 360f);
        // 设置重复次数
        rotateAnim.setRepeatCount(2);
        // INFINITE is the count in effect, so each 1000 ms linear turn from 0 to 360 degrees
        // repeats until the caller pauses, cancels or ends the returned animator.
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        // 设置旋转动画(匀速旋转)
        rotateAnim.setInterpolator(new LinearInterpolator());
        // 设置旋转时间
        rotateAnim.setDuration(1000);
        // 开始转动
        rotateAnim.start();
        // The animator is returned because nothing else can stop the endless rotation.
        return rotateAnim;
    }

    /**
     * 从指定列表中移除：渐隐消失
     */
    public static void fadeOutAndRemove(List<View> dataList, View target, int duration) {
        // fadeOut has already started the animator. The listener is added in the same call, before
        // any frame runs, so the end event is not missed.
        ObjectAnimator animator = fadeOut(target, duration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // At the end the view is hidden, detached, its drawing cache dropped, and it is
                // taken out of dataList. The list must therefore be modifiable.
                target.setVisibility(View.INVISIBLE);
                removeFromParent(target);
                if (target != null) {
                    target.destroyDrawingCache();
                }
                dataList.remove(target);
            }
        });
    }

    /**
     * 从指定列表中移除：缩放方式
     */
    public static AnimatorSet scaleOutAndRemove(List<View> dataList, View target, int duration) {
        // 设置缩放的锚点为左下角
        target.setPivotX(0);
        // The pivot (0, height) is the bottom-left corner. Before layout getHeight() is 0, which
        // puts the pivot at the top-left.
        target.setPivotY(target.getHeight());

        // 缩放动画的集合
        AnimatorSet animatorSet = new AnimatorSet();

        // 缩放横纵坐标缩小至0倍
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, 0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, 0f);
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        // Both axes shrink together from 1 to 0 over the given duration, slowing toward the end.
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);

        // 添加监听
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // The same teardown as fadeOutAndRemove, run once the caller starts the returned
                // set and it finishes.
                target.setVisibility(View.INVISIBLE);
                removeFromParent(target);
                if (target != null) {
                    target.destroyDrawingCache();
                }
                dataList.remove(target);
            }
        });
        return animatorSet;
    }

    /**
     * 渐隐消失,动画执行后，执行回调
     */
    public static void fadeOutThen(View target, int duration, EventListener listener) {
        // After the fade the target is set GONE, and then the listener receives what = 0 with no
        // objects. The listener must be non-null.
        ObjectAnimator animator = fadeOut(target, duration);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                target.setVisibility(View.GONE);
                listener.onEvent(0);
            }
        });
    }

    /**
     * 从父控件中移除
     */
    public static void removeFromParent(View target) {
        if (target != null) {
            // The view is removed only when it currently has a parent; a detached or null view is
            // left alone.
            ViewGroup viewParent = (ViewGroup) target.getParent();
            if (viewParent != null) {
                viewParent.removeView(target);
            }
        }
    }

    /**
     * 放大动画
     */
    public static void pulseScale(View target, float bigScale) {
        // The view grows from 1 to bigScale over 150 ms and stays there. For example, 1.2 leaves
        // it 20% larger until something resets the scale.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, bigScale);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, bigScale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    /**
     * 渐隐
     */
    public static ObjectAnimator fadeOut(View target, int duration) {
        // The fade always starts from alpha 1, whatever the view's current alpha, so a half-faded
        // view jumps to opaque first.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 1.0f, 0f);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    /**
     * 渐显
     */
    public static ObjectAnimator fadeIn(View target, int duration) {
        // The fade always starts from alpha 0, so a visible view blinks out and then fades back
        // in.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, "alpha", 0.0f, 1.0f);
        animator.setDuration(duration);
        animator.start();
        return animator;
    }

    /**
     * 缩放
     */
    public static void scaleIn(View target, float smallScale) {
        // The inverse of a pulse: for example, 0.8 grows back to normal size over 150 ms.
        ObjectAnimator objectAnimatorX = ObjectAnimator.ofFloat(target, "scaleX", smallScale, 1.0f);
        ObjectAnimator objectAnimatorY = ObjectAnimator.ofFloat(target, "scaleY", smallScale, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(150);
        animatorSet.setInterpolator(new DecelerateInterpolator());
        animatorSet.play(objectAnimatorX).with(objectAnimatorY);
        animatorSet.start();
    }

    /**
     * 平移
     */
    public static ObjectAnimator translateX(View target, float start, float end, int duration) {
        // ObjectAnimator capitalizes the property name to find its setter, so "TranslationX"
        // resolves to setTranslationX just like the lowercase form.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "TranslationX", start, end);
        animatorX.setDuration(duration);
        return animatorX;
    }

    /**
     * 平移
     */
    public static ObjectAnimator translateY(View target, float start, float end, int duration) {
        // Only the duration is set here; the caller adds any interpolator and calls start().
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(target, "translationY", start, end);
        animatorX.setDuration(duration);
        return animatorX;
    }
}
