/*
 * A custom View that draws a scroll indicator from the RecyclerView's horizontal scroll metrics.
 * It keeps no scroll state of its own and reads range, extent and offset again on every onDraw.
 * Callers must therefore call syncPosition from a scroll listener to keep it in step.
 * setRecycleView binds the list and asks for the first draw.
 */
package com.ralvotro.ytt.main.page_home.chinese_herb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvotro.ytt.R;

/**
 * Horizontal scroll indicator for a RecyclerView: a rounded track with a thumb whose width and
 * offset follow the list's visible part. syncPosition redraws it after a scroll.
 */
public class ScrollZyBar extends View {
    private RecyclerView recyclerView;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One RectF is reused for both the track and the thumb, so onDraw allocates nothing.
     */
    private final RectF rect = new RectF();

    public ScrollZyBar(Context context) {
        this(context, null);
    }

    public ScrollZyBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollZyBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The colours are read once here. Context.getColor needs API level 23.
        trackPaint.setColor(context.getColor(R.color.C5));
        thumbPaint.setColor(context.getColor(R.color.C1));
    }

    public void setRecycleView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        syncPosition();
    }

    /**
     * syncPosition only asks for a redraw; the thumb position is worked out in onDraw.
     */
    public void syncPosition() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth(), height = getHeight();
        rect.set(0, 0, width, height);
        // A radius of half the height gives fully rounded ends.
        canvas.drawRoundRect(rect, height / 2, height / 2, trackPaint);
        // Without a list, only the empty track is drawn.
        if (recyclerView == null) return;
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        int offset = recyclerView.computeHorizontalScrollOffset();
        // Everything visible: the thumb fills the track.
        if (range <= 0 || extent >= range) {
            canvas.drawRoundRect(rect, height / 2, height / 2, thumbPaint);
            return;
        }
        // Worked example: width 100, range 1000 and extent 250 give a thumb 25 wide, and an offset
        // of 375 out of a maximum 750 puts left at 75 * 375 / 750 = 37.5.
        float thumbWidth = width * extent / range;
        // range minus extent is the largest possible offset. It is positive here because the
        // branch above returns otherwise, so the division never divides by zero, and the thumb
        // reaches the right edge exactly at that offset.
        float left = (width - thumbWidth) * offset / (range - extent);
        rect.set(left, 0, left + thumbWidth, height);
        canvas.drawRoundRect(rect, height / 2, height / 2, thumbPaint);
    }
}
