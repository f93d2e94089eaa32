/*
 * Draws two layers: a rounded track filling the area inside the padding, then a rounded slide one
 * part wide at the position given by offset. Both setters only store the value and invalidate; the
 * geometry is worked out on each draw.
 */
package com.lornelio.xbase.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 条形指示器：a track split into icount equal parts, with the part at offset highlighted. offset
 * may be fractional, so the highlight can slide between two parts.
 */
public class StripSlide extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint slidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int icount;
    private float offset;

    public StripSlide(Context context) {
        this(context, null);
    }

    public StripSlide(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripSlide(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackPaint.setColor(Color.parseColor("#33FFFFFF"));
        slidePaint.setColor(Color.WHITE);
    }

    /**
     * Number of parts (pages); with one or none the strip is not drawn.
     */
    public void setIcount(int icount) {
        this.icount = icount;
        invalidate();
    }

    /**
     * Position of the highlighted part, 0 for the first.
     */
    public void setOffset(float offset) {
        this.offset = offset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (icount <= 1) {
            return;
        }
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        // A corner radius of half the height gives both bars fully round ends.
        float radius = height / 2;
        float left = getPaddingLeft();
        float top = getPaddingTop();
        rect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(rect, radius, radius, trackPaint);
        float part = width / icount;
        // offset is clamped to the range 0 to icount - 1, so the slide stays on the track.
        // Example: 300 px wide with icount 3 gives parts of 100 px; offset 1.5 puts the slide at
        // 150 to 250, and offset 5 clamps to 2, at 200 to 300, each shifted by the left padding.
        float position = Math.max(0, Math.min(offset, icount - 1));
        rect.set(left + part * position, top, left + part * (position + 1), top + height);
        canvas.drawRoundRect(rect, radius, radius, slidePaint);
    }
}
