/*
 * Shows a home-page flash-sale block. setData stores an activity record, works out the server
 * clock offset and calls loadBanner. loadBanner splits the goods into banner slides of four,
 * installs an MsBannerAdapter and starts a TickTimer. Every 200 ms the timer calls
 * refreshCountdown, which compares the server-adjusted time with the activity's start and end
 * strings to choose the title text and the remaining seconds, and it posts an Event once the
 * activity has ended. Detaching stops the timer, and reattaching restarts it only if loadBanner
 * has already created it.
 */
package com.ralvotro.ytt.main.page_home.home.view.ms_list;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.ralvotro.ytt.R;
import com.ralvotro.ytt.base.xxbase.BaseXViewGroup;
import com.ralvotro.ytt.bean.home_bean.BannerMsBean;
import com.ralvotro.ytt.bean.home_bean.HomeXActTitle;
import com.ralvotro.ytt.bean.home_bean.HomeXGoods;
import com.ralvotro.ytt.module.activits.SeckillActivity;
import com.ralvotro.ytt.tools.ColorUtils;
import com.ralvotro.ytt.tools.CollectionUtils;
import com.ralvotro.ytt.tools.ImageUtils;
import com.ralvotro.ytt.tools.TimeUtils;
import com.ralvotro.ytt.views.SeckillTimeView;
import com.youth.banner.Banner;

import org.greenrobot.eventbus.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.event.Event;
import timer.TickTimer;

/**
 * @note   首页活动
 **/
public class HomeMsView extends BaseXViewGroup {
    private FrameLayout bgLayout;

    /**
     * Working copy of actTitle.list, cleared and refilled on every loadBanner call before it is
     * split into banner pages.
     */
    private List<HomeXGoods> goods = new ArrayList<>();
    private MsBannerAdapter adapter;
    private Banner banner;
    private ImageView imgView;
    private TextView tvTitle;
    private SeckillTimeView timeView;
    /**
     * Created lazily by loadBanner; while it is null, attaching to a window starts no countdown.
     */
    private TickTimer timer;
    /**
     * Set only by setData when the list is non-empty; refreshCountdown and loadBanner read it
     * without a null check, so setData must run first.
     */
    private HomeXActTitle actTitle;
    /**
     * Milliseconds by which the server clock in data.now leads the device clock; a server time of
     * 1,000,000 with a device time of 999,000 gives 1,000.
     */
    private long serverOffset = 0;
    /**
     * startTime and endTime must match this exact pattern, or refreshCountdown takes its
     * ParseException branch.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Server-adjusted time of the last ended-event post; because it starts at 0, the first tick
     * after the end always posts.
     */
    private long lastNotifyTime;

    public HomeMsView(Context context) {
        super(context);
    }

    public HomeMsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeMsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    private void openSeckill(View v){

        SeckillActivity.start(getContext());
    }

    /**
     * 获取服务器校准时间
     */
    public long getCurrentTime() {
        // Adding serverOffset makes every countdown follow server time instead of the device
        // clock.
        return System.currentTimeMillis() + serverOffset;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_home_ms;
    }

    @Override
    public void initViews() {
        super.initViews();
        bgLayout = findViewById(R.id.msview_bg);
        imgView = findViewById(R.id.msview_img);
        tvTitle = findViewById(R.id.tv_title);
        timeView = findViewById(R.id.sv_time);
        banner = findViewById(R.id.rv_ms_banner);

        // Starts hidden so that an empty block takes no space until setData supplies goods.
        setVisibility(GONE);
    }

    @Override
    protected void bindListeners() {
        super.bindListeners();
        findViewById(R.id.ll_btn_scan).setOnClickListener(v -> {
            openSeckill(v);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.e("3333","已经开启");
        // A null timer means loadBanner has not run, so there is no activity to count down. The
        // duration 4 × 60 × 60 × 1000 = 14,400,000 ms only limits how long ticks keep coming; the
        // real deadline is worked out from startTime and endTime on each tick.
        if(timer != null) {
            // 每200 毫秒刷新一次
            timer.start(4 * 60 * 60 * 1000L, 200L, new TickTimer.CountDownListener() {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Any exception from refreshCountdown is caught and dropped so that it does
                    // not leave the tick callback.
                    try {
                        refreshCountdown();
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Log.e("3333","已经关闭");
        // Stops ticking while off screen; onAttachedToWindow starts it again.
        if(timer != null) timer.stop();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void refreshCountdown() {
        // Nothing to update until initViews has found the countdown view.
        if (timeView == null) {
            return;
        }
        // With no goods, -1 is passed, the same value used for the ended and unparseable cases.
        if (actTitle.list.size() < 1) {
            timeView.setRemainingSeconds(-1);
            return;
        }
        // 活动开始时间大于当前时间 ,计算开始时间
        try {
            // Three phases by server-adjusted time: before startTime it counts down to the start,
            // before endTime it counts down to the end, and otherwise the activity is ended.
            if (dateFormat.parse(actTitle.startTime) .getTime() > getCurrentTime()) {
                // Integer division truncates to whole seconds, so 90,500 ms before the start shows
                // 90.
                long diff = (dateFormat.parse(actTitle.startTime).getTime() - getCurrentTime()) / 1000;
                timeView.setRemainingSeconds(diff);
                tvTitle.setText("即将开始");
            }else if (dateFormat.parse(actTitle.endTime).getTime() > getCurrentTime()) {
                long diff = (dateFormat.parse(actTitle.endTime).getTime() - getCurrentTime()) / 1000;
                timeView.setRemainingSeconds(diff);
                tvTitle.setText("本场剩余");
            } else {
                //每分钟最多发送一次结束事件
                if (getCurrentTime()-lastNotifyTime>60*1000){
                    // The event carries code 3, and the lastNotifyTime check limits it to one post
                    // per 60,000 ms instead of one on each of the 300 ticks in that minute.
                    EventBus.getDefault().post(new Event(3));
                    lastNotifyTime = getCurrentTime();
                }
                timeView.setRemainingSeconds(-1);
                tvTitle.setText("本场已结束");
            }
        } catch (ParseException e) {
            // A start or end string that does not match dateFormat clears the countdown value.
            e.printStackTrace();
            timeView.setRemainingSeconds(-1);
        }

    }



    public void loadBanner() {
        // Cleared first so that repeated setData calls do not pile up goods.
        goods.clear();
        if(actTitle.list.size() > 0) {
            goods.addAll(actTitle.list);
        }

        if (goods.size() > 0) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        //分组

        List<List<HomeXGoods>> groups = CollectionUtils.partition(goods, 4);
        // Pages of four: 10 goods give groups of 4, 4 and 2, which makes three banner slides, each
        // wrapped in a BannerMsBean.
        List<BannerMsBean> bannerMsBeans = new ArrayList<>();
        for (int i = 0; i < groups.size(); i++) {
            bannerMsBeans.add(new BannerMsBean(groups.get(i)));
        }


        // A new adapter is built on every load rather than updating the old one's data.
        adapter = new MsBannerAdapter(bannerMsBeans);
        // The cast needs the hosting Context to be a LifecycleOwner; otherwise the
        // ClassCastException reaches setData's catch and the block is hidden.
        banner.setAdapter(adapter).addBannerLifecycleObserver((LifecycleOwner) getContext());
        banner.setLoopTime(5000L); //轮播间隔
        banner.setIntercept(false);

        // One timer is kept across loads; creating it here also lets onAttachedToWindow restart it
        // later.
        if (timer == null) {
            timer = new TickTimer();
        }
        // 每200 毫秒刷新一次
        timer.start(4 * 60 * 60 * 1000L, 200L, new TickTimer.CountDownListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                try {
                    refreshCountdown();
                } catch (Exception e) {
                }
            }

            @Override
            public void onFinish() {
            }
        });

        ImageUtils.loadLargeThumbnail(imgView, actTitle.img_backdrop);
        // Tints the rounded background drawable with the activity's color_backdrop through
        // ColorUtils.
        bgLayout.setBackground(ColorUtils.tintDrawableOrDefault(getContext(), R.drawable.icon_radius_c7_mx_10dp, actTitle.color_backdrop));

    }

    public void setData(HomeXActTitle data) {
        try {
            // A null record or an empty list hides the block and leaves the previous actTitle in
            // place.
            if (data == null || CollectionUtils.isEmpty(data.list)) {
                setVisibility(GONE);
                return;
            }
            this.actTitle = data;
            // serverOffset is set before loadBanner so that the first ticks already use server
            // time.
            serverOffset = TimeUtils.parseToMillis(data.now, "yyyy-MM-dd HH:mm:ss") - System.currentTimeMillis();
            loadBanner();
            setVisibility(VISIBLE);
        } catch (Exception e) {
            // Any exception from parsing data.now, loading the banner or casting the context hides
            // the whole block.
            setVisibility(GONE);
        }
    }

}
