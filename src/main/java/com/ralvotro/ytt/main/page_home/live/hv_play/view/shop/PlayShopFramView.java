/*
 * Pops product cards into a container during live play. Each setShopData call fades out cards
 * still showing and slides a new PlayShopView in from the left, which is scaled out and removed
 * five seconds later. views holds the cards still attached and currentView the newest one. A
 * "clear" tag marks a card already leaving, so neither the timer nor an animation end acts on it
 * twice. When the newest card leaves, shopShowing turns false and event 115 goes to the listener.
 */
package com.ralvotro.ytt.main.page_home.live.hv_play.view.shop;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.gardevan.live.bean.GoodsData;
import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.main.page_home.live.hv_play.tool.AnimUtils;
import com.ralvotro.ytt.main.page_home.live.hv_play.video_zb.VerticalPlayActivity;
import com.ralvotro.ytt.tools.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class PlayShopFramView extends BaseXViewGroup {
    private RelativeLayout container;
    private List<View> views;
    private View currentView;

    private HideTimer hideTimer;

    private View createShopView(GoodsData data) {
        PlayShopView view = new PlayShopView(getContext());
        // The hosting Context must be a VerticalPlayActivity, which receives the card's change
        // events; any other Context fails this cast.
        view.setOnViewChangeListener((VerticalPlayActivity) getContext());
        view.setData(data);
        return view;
    }

    private boolean shopShowing;

    public PlayShopFramView(Context context) {
        super(context);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        views = new ArrayList<>();
    }

    @Override
    public void initViews() {
        super.initViews();
        container = findViewById(R.id.view_play_splyout);
    }

    public void setShopData(GoodsData data) {
        // Calling onFinish directly dismisses the current card at once. When its exit ends,
        // currentView already points at the new card, so shopShowing stays true and event 115 is
        // not sent.
        shopShowing = true;
        if (hideTimer != null)
            hideTimer.onFinish();
        if (!CollectionUtils.isEmpty(views)) {
            for (int i = 0; i < views.size(); i++) {
                // Untagged cards have not started leaving; tagging each after its fade starts
                // keeps later calls from animating it again.
                if (views.get(i).getTag() == null) {
                    AnimUtils.fadeOutAndRemove(views,views.get(i), 450);
                    views.get(i).setTag("clear");
                }
            }
        }

        View view = createShopView(data);
        // Added invisible and shown only when the slide animation starts, so it never appears at
        // its final spot first.
        view.setVisibility(INVISIBLE);
        container.addView(view);
        views.add(view);
        currentView = view;

        // Posting defers the slide until after the card is added, so getWidth() can serve as the
        // start offset: a 300 px card starts at -300 and reaches 0 over 450 ms.
        currentView.post(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator animator = AnimUtils.translateX(
                        currentView,
                        -currentView.getWidth(),
                        0f,
                        450
                );

                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation, boolean isReverse) {
                        currentView.setVisibility(VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        // A card already tagged "clear" gets no timer; one HideTimer (5000 ms
                        // span, 1000 ms tick) is created once and reused for later cards.
                        if (currentView.getTag() == null) {
                            if (hideTimer == null)
                                hideTimer = new HideTimer(5 * 1000, 1000);
                            hideTimer.start();
                        }
                    }
                });
                animator.start();
            }
        });

    }


    public boolean isShopShowing() {
        return shopShowing;
    }

    class HideTimer extends CountDownTimer {

        public HideTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (currentView.getTag() == null) {
                // Holds the card being dismissed, since currentView may point at a newer card when
                // the animation ends.
                final View leavingView = currentView;
                AnimatorSet animatorSet = AnimUtils.scaleOutAndRemove(views,currentView, 450);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation, boolean isReverse) {
                        leavingView.setVisibility(INVISIBLE);
                        AnimUtils.removeFromParent(leavingView);
                        if (leavingView != null) {
                            leavingView.destroyDrawingCache();
                        }
                        views.remove(leavingView);
                        // Only the last shown card clears shopShowing and sends 115; a card
                        // already replaced leaves both alone.
                        if (currentView == leavingView) {
                            shopShowing = false;
                            getListener().onEvent(115);
                        }
                    }
                });
                animatorSet.start();

                // Tagged right after the exit starts, so a later setShopData or timer call skips
                // this card.
                currentView.setTag("clear");

            }
            // Cancelling matters when onFinish was called directly: the countdown still running
            // would otherwise call onFinish again later.
            cancel();

        }
    }


    public PlayShopFramView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayShopFramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_play_shop_tis;
    }
}
