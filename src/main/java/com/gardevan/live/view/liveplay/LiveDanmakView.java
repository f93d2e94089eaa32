/*
 * Overlays scrolling bullet-comment text on the live room. iniView builds a DanmakuContext and
 * prepares the inner DanmakuView with an empty parser, so nothing is preloaded. Playback starts
 * from the prepared callback, and every item comes from the three add methods. Each add method
 * creates an item from the view's config, styles it, stamps it with the view's current time and
 * hands it to the view. The lifecycle methods pause, resume or release the view. After onDestroy
 * the view field is null, so later adds return without effect until start() runs iniView again.
 */
package com.gardevan.live.view.liveplay;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;

import com.gardevan.live.R;
import com.gardevan.live.danmaku.controller.DrawHandler;
import com.gardevan.live.danmaku.danma.model.BaseDanmaku;
import com.gardevan.live.danmaku.danma.model.DanmakuTimer;
import com.gardevan.live.danmaku.danma.model.IDanmakus;
import com.gardevan.live.danmaku.danma.model.android.BaseCacheStuffer;
import com.gardevan.live.danmaku.danma.model.android.DanmakuContext;
import com.gardevan.live.danmaku.danma.model.android.Danmakus;
import com.gardevan.live.danmaku.danma.model.android.SpannedCacheStuffer;
import com.gardevan.live.danmaku.danma.parser.BaseDanmakuParser;
import com.gardevan.live.danmaku.ui.DanmakuView;
import com.gardevan.live.view.LiveViewGroup;

import java.util.HashMap;

public class LiveDanmakView  extends LiveViewGroup {

    /**
     * Null before iniView and after onDestroy; every public method checks it first.
     */
    private DanmakuView sim_danmak_view;
    private DanmakuContext danmakuContext;
    /**
     * Set by start, onResume, onPause and onDestroy only, not when playback begins from the
     * prepared callback.
     */
    private boolean isShow;


    public LiveDanmakView(Context context) {
        super(context);
    }

    public LiveDanmakView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveDanmakView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveDanmakView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_live_danmak;
    }

    @Override
    public void iniView() {
        super.iniView();
        sim_danmak_view = (DanmakuView)findViewById(R.id.sim_danmak_view);

        HashMap<Integer, Integer> maxLines = new HashMap<Integer, Integer>();
        // The key 1 here and in the overlapping map matches the value passed to createDanmaku in
        // every add method, so the four-line limit applies to all items this class adds.
        maxLines.put(1, 4); // 最大显示行数

        //设置是否禁止重叠
        HashMap<Integer, Boolean> overlapping = new HashMap<Integer, Boolean>();
        overlapping.put(1, true);
        overlapping.put(5, true);
        // The numeric arguments below are passed to the library as they stand.
        danmakuContext = DanmakuContext.create();
        //自定义弹幕样式
        danmakuContext.setDanmakuStyle(2, 3)
                .setDuplicateMergingEnabled(false)
                .setScrollSpeedFactor(1.2f)
                .setScaleTextSize(1.2f)

                .setCacheStuffer(new SpannedCacheStuffer(), new BaseCacheStuffer.Proxy() {
                    @Override
                    public void prepareDrawing(BaseDanmaku danmaku, boolean fromWorkerThread) {

                    }

                    @Override
                    public void releaseResource(BaseDanmaku danmaku) {
                    }
                }) // 图文混排使用SpannedCacheStuffer
                .setMaximumLines(maxLines)
                .setDuplicateMergingEnabled(false)
                .preventOverlapping(overlapping).setDanmakuMargin(40);

        if (sim_danmak_view != null) {
            sim_danmak_view.setCallback(new DrawHandler.Callback() {
                @Override
                public void prepared() {
                    // Starting here rather than right after prepare() ensures playback begins only
                    // once preparation has finished on the view's side.
                    sim_danmak_view.start();
                }

                @Override
                public void updateTimer(DanmakuTimer timer) {
                }

                @Override
                public void danmakuShown(BaseDanmaku danmaku) {
                }

                @Override
                public void drawingFinished() {
                }
            });
            sim_danmak_view.prepare(new BaseDanmakuParser() {
                @Override
                protected IDanmakus parse() {
                    // Returning an empty collection means the view starts with no comments.
                    return new Danmakus();
                }
            }, danmakuContext);
            sim_danmak_view.enableDanmakuDrawingCache(true);
        }
    }

    public void addDamu(String text, boolean limit) {
        // Returns silently after onDestroy or until the view has a config.
        if (sim_danmak_view == null || sim_danmak_view.getConfig() == null) return;
        // The config exists only after prepare(), which is why a null config is checked above.
        BaseDanmaku danmaku = sim_danmak_view.getConfig().mDanmakuFactory
                .createDanmaku(1);
        if (danmaku != null) {
            HashMap<String, String> tag = new HashMap<>();
            // The tag map's "type" value separates plain text ("1"), purchase hints ("2") and
            // red-envelope notices ("3"), so a consumer can tell the kinds apart.
            tag.put("type", "1");
            danmaku.text = text;
            danmaku.tag = tag;
            danmaku.padding = 5;
            danmaku.priority = 1;
            danmaku.isLive = false;
            danmaku.textSize = dp2px(getContext(), 12);
            // Stamping with the view's current time makes the item due immediately.
            danmaku.setTime(sim_danmak_view.getCurrentTime());
            danmaku.textColor = Color.parseColor("#ffffff");
            // Both the shadow and border colours have alpha 00, so neither is visible.
            danmaku.textShadowColor = Color.parseColor("#00000000");
            danmaku.borderColor = Color.parseColor("#00555555");

            danmaku.forceBuildCacheInSameThread = true;
            sim_danmak_view.addDanmaku(danmaku);
        }
    }


    /**
     * 购买
     *
     * @param name
     */
    public void addBuyHint(String name, String productName) {

        // Same guard as addDamu: silently skip when the view is released or not yet prepared.
        if (sim_danmak_view == null || sim_danmak_view.getConfig() == null) return;
        BaseDanmaku danmaku = sim_danmak_view.getConfig().mDanmakuFactory
                .createDanmaku(1);
        if (danmaku == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder buidAppend1 = new SpannableStringBuilder("恭喜");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#E41EA3"));
        buidAppend1.setSpan(colorSpan1, 0, buidAppend1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(buidAppend1);

        // The empty-string prefix turns a null name into the text "null" instead of failing.
        SpannableStringBuilder buidAppend2 = new SpannableStringBuilder("" + name);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        buidAppend2.setSpan(colorSpan2, 0, buidAppend2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(buidAppend2);

        // The product name is cut to 6 characters plus "..." when longer than 7, so a 10-character
        // name shows as its first 6 followed by "...".
        SpannableStringBuilder buidAppend3 = new SpannableStringBuilder("把「" + getShowName(productName, 6) + "」加入购物车");
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#E41EA3"));
        buidAppend3.setSpan(colorSpan3, 0, buidAppend3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(buidAppend3);


        HashMap<String, String> tag = new HashMap<>();
        tag.put("type", "2");
        tag.put("userName", name);
        // The tag keeps the untruncated name and product, so a consumer of the tag sees full
        // values.
        tag.put("goodsName", productName);
        danmaku.text = builder;
        danmaku.tag = tag;
        danmaku.padding = 0;
        danmaku.priority = 1;
        danmaku.isLive = false;
        // Timed 1200 units ahead of the view's clock, so the hint appears after that delay rather
        // than at once.
        danmaku.setTime(sim_danmak_view.getCurrentTime() + 1200);
        danmaku.textSize = dp2px(getContext(), 12);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.borderColor = Color.parseColor("#003DBB2B");

        danmaku.forceBuildCacheInSameThread = true;
        sim_danmak_view.addDanmaku(danmaku);
    }

    /**
     * 红包提醒
     *
     * @param name
     */
    public void addRed(String name) {
        // Skip when the view is released or its config is not ready.
        if (sim_danmak_view == null || sim_danmak_view.getConfig() == null) return;
        BaseDanmaku danmaku = sim_danmak_view.getConfig().mDanmakuFactory
                .createDanmaku(1);

        if (danmaku == null) return;
        SpannableStringBuilder builder = new SpannableStringBuilder();
        SpannableStringBuilder buidAppend1 = new SpannableStringBuilder("恭喜");
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#FF3B30"));
        buidAppend1.setSpan(colorSpan1, 0, buidAppend1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(buidAppend1);

        SpannableStringBuilder buidAppend2 = new SpannableStringBuilder(name);
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(Color.parseColor("#ffffff"));
        buidAppend2.setSpan(colorSpan2, 0, buidAppend2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(buidAppend2);

        SpannableStringBuilder buidAppend3 = new SpannableStringBuilder("抢到红包 ");
        ForegroundColorSpan colorSpan3 = new ForegroundColorSpan(Color.parseColor("#FF3B30"));
        buidAppend3.setSpan(colorSpan3, 0, buidAppend3.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(buidAppend3);


        HashMap<String, String> tag = new HashMap<>();
        // Type "3" marks red-envelope notices in the tag, alongside the user name.
        tag.put("type", "3");
        tag.put("userName", name);
        danmaku.text = builder;
        danmaku.tag = tag;
        danmaku.padding = 0;
        danmaku.priority = 1;
        danmaku.isLive = false;
        danmaku.setTime(sim_danmak_view.getCurrentTime());
        danmaku.textSize = dp2px(getContext(), 12);
        danmaku.textColor = Color.RED;
        danmaku.textShadowColor = Color.TRANSPARENT;
        danmaku.borderColor = Color.parseColor("#003DBB2B");
        danmaku.forceBuildCacheInSameThread = true;
        sim_danmak_view.addDanmaku(danmaku);
    }

    public String getShowName(String name, int maxNum) {
        if (name == null) name = "";
        // Truncation happens only when the string is longer than maxNum + 1. With maxNum 6, a
        // 7-character name is returned whole, and an 8-character name becomes its first 6
        // characters plus "...".
        if (name.length() > maxNum + 1) {
            return name.substring(0, maxNum) + "...";

        } else {
            return name;
        }
    }

    public static int dp2px(Context context, int dp) {
        // The result scales by screen density and the int cast truncates, so 12 dp at density 3.0
        // gives 36 px, and at 1.5 gives 18.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void start() {
        // After onDestroy this rebuilds the context and re-prepares the same view from the
        // inflated layout. Playback then starts from the prepared callback, and isShow stays false
        // on this path.
        if (sim_danmak_view == null) iniView();
        else {
            sim_danmak_view.start();
            isShow = true;
        }
    }

    public void onDestroy() {
        if (sim_danmak_view != null) {
            // Releasing and then nulling the field makes every add method and start() see the
            // released state.
            sim_danmak_view.release();
            sim_danmak_view = null;
            isShow = false;
        }
    }

    public void onPause() {
        // Pausing before the view is prepared is skipped, and isShow is left unchanged.
        if (sim_danmak_view != null && sim_danmak_view.isPrepared()) {
            sim_danmak_view.pause();
            isShow = false;
        }
    }

    public void onResume() {
        if (sim_danmak_view != null && sim_danmak_view.isPrepared()) {
            sim_danmak_view.resume();
            isShow = true;
        }
    }

    public boolean isShow() {
        return isShow;
    }

    public void setUpateRate(Activity activity) {
        if (danmakuContext != null) {
            Display display = activity.getWindowManager().getDefaultDisplay ();

            // Frame interval in whole milliseconds: 60 Hz gives 1000 / 60 = 16 after truncation,
            // and 120 Hz gives 8. It has an effect only after iniView has created the context.
            danmakuContext.setFrameUpateRate((int)(1000 / display.getRefreshRate()));
        }
    }
}
