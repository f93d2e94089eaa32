/*
 * Draws a loading spinner of ten white rounded bars set around the centre of a fixed 180 by 180
 * pixel square. Each bar is fainter than the one before, and the whole ring turns one bar further
 * on each frame. start() schedules the first redraw, and every onDraw schedules the next one 100
 * ms later while run is set. stop() only clears that flag, so the loop ends after the draw already
 * queued.
 */
package com.gardevan.live.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class LiveLoadingView extends View {

    private Paint paint;
    private RectF rectF;
    private int radius = 90;
    private int count = 0;
    private boolean run = false;

    public LiveLoadingView(Context context) {
        super(context);
        init();
    }

    public LiveLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // The bar spans x 85 to 95 and y 30 to 60, centred on x = radius near the top. Rotating
        // the canvas about (radius, radius) places the same rectangle at each of the ten
        // positions.
        rectF = new RectF(radius - 5, 30, radius + 5, 60);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.rotate(count * 36, radius, radius);
        for (int i = 0; i < 10; i++)
        {
            // Alpha runs 255, 235, ... down to 75 for i = 9, so no bar becomes fully transparent.
            paint.setAlpha(255 - 20 * i);
            canvas.drawRoundRect(rectF, 10, 10, paint);
            canvas.rotate(36, radius, radius);
        }
        count++;
        // count cycles through 0..9, so after ten frames the starting angle repeats.
        if (count > 9) count = 0;
        if (run) postInvalidateDelayed(100);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the parent's measure specs; radius 90 gives 180 by 180.
        setMeasuredDimension(radius * 2, radius * 2);
    }

    public void start() {
        if (!run) {
            postInvalidateDelayed(100);
            run = true;
        }
    }

    public void stop() {
        run = false;
    }
}
