/*
 * Advances a ViewPager one page after a fixed idle interval, using a Handler loop that reschedules
 * itself while running. Page-scroll callbacks record the time of the last interaction, and each
 * tick checks how long ago that was. resume starts the loop and pause lets the next tick end it.
 */
package app.home.promo;

import android.os.Handler;

import androidx.viewpager.widget.ViewPager;

public class BannerAutoScroller {

    private ViewPager viewPager;

    private Handler handler;
    /**
     * Starts at 0, so the first tick after resume finds the interval long past and advances.
     */
    private long lastInteractionTime;
    private long intervalMillis = 6000;

    private int state = 0;//0 未执行  1 执行  2 暂停

    public BannerAutoScroller(ViewPager viewPager) {
        this.viewPager = viewPager;
        initPageListener();
    }

    private void initPageListener() {
        handler = new Handler();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // while the user drags, push the next auto-scroll far into the future
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // idle then comes out near 106000 ms, which scheduleNext caps at the interval,
                    // so ticks keep polling every 6 s without advancing until the drag ends.
                    lastInteractionTime = System.currentTimeMillis() + 100000;
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    lastInteractionTime = System.currentTimeMillis();
                } else {
                    lastInteractionTime = System.currentTimeMillis();
                }
            }
        });
    }

    private void scheduleNext(long delay) {
        // Delays are clamped to 200..6000 ms. An idle of 4000 is used as is, 50 becomes 200 and
        // 106000 becomes 6000.
        if (delay > intervalMillis) {
            delay = intervalMillis;
        }
        if (delay < 200) {
            delay = 200;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (advanceIfDue()) {
                        // Wraps to page 0 after the last page. The second check skips the move
                        // when the adapter has no pages.
                        int i = viewPager.getCurrentItem() + 1;
                        if (i >= viewPager.getAdapter().getCount()) {
                            i = 0;
                        }
                        if (viewPager.getAdapter().getCount() > i) {
                            viewPager.setCurrentItem(i, true);
                        }
                    }
                } catch (Exception ex) {
                }
            }
        }, delay);
    }

    // Reschedules itself while running; returns true once the interval since the last interaction has passed.
    private synchronized boolean advanceIfDue() {
        if (state == 1) {
            long idle = lastInteractionTime + intervalMillis - System.currentTimeMillis();
            if (idle > 0) {
                scheduleNext(idle);
            } else {
                // The next tick is scheduled before returning true, so the loop keeps running even
                // if the page move then throws.
                scheduleNext(intervalMillis);
                return true;
            }
        } else {
            // A paused tick ends the loop and drops the state to 0, so a later resume schedules a
            // fresh loop. Resuming before that tick fires only sets the state back to 1, and the
            // pending tick carries on, so two loops never run at once.
            state = 0;
        }
        return false;
    }

    public synchronized void resume() {
        if (state == 0) {
            scheduleNext(intervalMillis);
        }
        this.state = 1;
    }

    public synchronized void pause() {
        if (state == 1) {
            this.state = 2;
        }
    }
}
