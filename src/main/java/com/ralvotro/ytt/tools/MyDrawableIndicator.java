/*
 * Draws one fixed-size mark per banner page in a single row, using the selected drawable for the
 * page the inherited config reports as current and the normal drawable for every other page. The
 * dp sizes are turned into pixels once, in the constructor. onMeasure and onDraw both read the
 * page count and the spacing from the same config, so the measured width always matches the row
 * that is drawn.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.youth.banner.indicator.BaseIndicator;

/**
 * Banner indicator drawn with two drawables: one for the other pages, one for the current page.
 * Each mark is width x height dp.
 */
public class MyDrawableIndicator extends BaseIndicator {

    private final Drawable normalDrawable;
    private final Drawable selectedDrawable;
    private final int itemWidth;
    private final int itemHeight;

    public MyDrawableIndicator(Context context, int normalResId, int selectedResId, int widthDp, int heightDp) {
        super(context);
        normalDrawable = ContextCompat.getDrawable(context, normalResId);
        selectedDrawable = ContextCompat.getDrawable(context, selectedResId);
        itemWidth = ScreenUtils.dp2px(context, widthDp);
        itemHeight = ScreenUtils.dp2px(context, heightDp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int count = config.getIndicatorSize();
        // With zero or one page the view measures 0 x 0 and draws nothing, so a single-page banner
        // shows no indicator.
        if (count <= 1) {
            setMeasuredDimension(0, 0);
            return;
        }
        int space = config.getIndicatorSpace();
        // The width is the marks plus the gaps between them: three marks of 20 px with 10 px
        // spacing give 3*20 + 2*10 = 80 px.
        setMeasuredDimension(itemWidth * count + space * (count - 1), itemHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = config.getIndicatorSize();
        if (count <= 1) {
            return;
        }
        int left = 0;
        for (int i = 0; i < count; i++) {
            Drawable d = i == config.getCurrentPosition() ? selectedDrawable : normalDrawable;
            // A null drawable leaves its slot blank, but left still advances, so the marks after
            // it stay in place.
            if (d != null) {
                d.setBounds(left, 0, left + itemWidth, itemHeight);
                d.draw(canvas);
            }
            left += itemWidth + config.getIndicatorSpace();
        }
    }
}
