/*
 * Draws 25 rounded vertical bars across the middle of the view, and their heights pulse like a
 * wave. setCurrentNumber sets a progress ratio that, together with baseRatio, scales the bar
 * height. startAnimation loops an angle that onDraw adds to each bar's fixed phase before taking
 * the absolute sine. Sizes and phases are built on the first draw and then reused, and detaching
 * from the window stops the animator.
 */
package com.ralvotro.ytt.module.hunt_list.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.ralvotro.ytt.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import androidx.core.content.ContextCompat;
import logging.Logger;

public class HuntWaveView extends View {
    /**
     * Upper bound for setCurrentNumber; progress is the current number divided by this.
     */
    private int maxNumber = 50;
    private int currentNumber = 0;
    private float progress = 0;
    private float baseRatio = 0.40F;//基准比例 占高度
    private float animatedAngle;
    private float centerX;
    private float centerY;
    private float cellRadius;
    private float cellWidth;
    private float barSpacing;
    private float maxBarHeight;
    private float barHeight;
    private float barStrokeWidth;
    private Paint strokePaint;
    private Paint fillPaint;
    private double lastAngle;
    private double tempAngle;
    private List<WavePoint> points;
    private int colorPrimary;
    private Paint whitePaint;
    private ValueAnimator animator;
    private Random random;

    public void setCurrentNumber(int number) {
        // Numbers above maxNumber are capped, so progress never goes past 1: 25 gives 0.5 and 80
        // gives 1.0.
        this.currentNumber = Math.min(number,maxNumber);
        this.progress = (float) currentNumber / (float) maxNumber;
        Logger.log(this.progress);
    }


    public HuntWaveView(Context context) {
        this(context, null);
    }

    public HuntWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        colorPrimary = ContextCompat.getColor(getContext(), R.color.C1);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(colorPrimary);
        strokePaint.setStyle(Paint.Style.STROKE);

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStyle(Paint.Style.FILL_AND_STROKE);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(colorPrimary);
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        random = new Random();

    }



    private void updateAngle(ValueAnimator animation) {
        animatedAngle = (float) animation.getAnimatedValue();
        invalidate();

    }

    public void startAnimation() {
        // A running animator is cancelled first so only one update listener drives animatedAngle.
        if(animator!=null && animator.isRunning()){
            animator.cancel();
            animator = null;
        }

        // The range is 180 degrees because the absolute sine repeats every 180, so restarting at 0
        // shows no jump.
        animator = ValueAnimator.ofFloat(0, 180);
        animator.addUpdateListener(animation -> updateAngle(animation));
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1200);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();


    }

    public void stopAnimation(){
        if(animator!=null && animator.isRunning()){
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator so it no longer invalidates the view after the view leaves
        // the window.
        stopAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A centerX of 0 marks the sizes as not yet computed, so this block runs on the first draw
        // only, and a progress set after that no longer changes maxBarHeight.
        if (centerX == 0){
            centerX = getWidth() / 2f;
            centerY = getHeight() / 2f;

            cellWidth = getWidth() / 6f;
            cellRadius = cellWidth / 2f;
            // Twenty-five bar slots share the width left after one cell on each side: a 600 px
            // wide view gives cellWidth 100, barSpacing 400/25 = 16 and barStrokeWidth about 5.33.
            barSpacing = (getWidth() - 2 * cellWidth) / 25f;
            barStrokeWidth = barSpacing / 3f;

            // With height 300, cellRadius 50 and progress 0.5, this is (300 - 100) * 0.9 = 180.
            maxBarHeight = (getHeight() - 2 * cellRadius)* (progress + baseRatio);
            Logger.log(maxBarHeight);
            strokePaint.setStrokeWidth(barStrokeWidth);

        }



        if (points == null || points.size() == 0) {
            points = new ArrayList<>();
            // Phases form a random walk from 72 degrees, each step going 36 degrees down or up, so
            // neighbouring bars differ by exactly 36 degrees.
            lastAngle = 72.f;
            for (int i = 0; i < 25; i++) {

                int sign = random.nextInt(2); // 0 or 1
                if (sign == 0) {
                    tempAngle = lastAngle - 36.f;
                }else {
                    tempAngle = lastAngle + 36.f;
                }
                points.add(new WavePoint(i,tempAngle));
                lastAngle = tempAngle;
            }


        }

        for (int i = 0; i < points.size(); i++) {

            // Height is one tenth of maxBarHeight times the ratio, plus that full amount times
            // abs(sin(phase + animatedAngle)); with maxBarHeight 180 and ratio 0.9 it ranges from
            // 16.2 to 178.2.
            barHeight = (float) (maxBarHeight * (progress + baseRatio) / 10f + maxBarHeight * (progress + baseRatio) * Math.abs(Math.sin(Math.toRadians(points.get(i).getAngle() + animatedAngle))));
            // Bar i is centred at cellWidth + i*barSpacing + barSpacing/2, which is 108 for i = 0
            // in the example above. It is barStrokeWidth wide and uses half that width as its
            // corner radius, so both ends are round.
            canvas.drawRoundRect(cellWidth + i*barSpacing + barSpacing/2f - barStrokeWidth/2f,centerY - barHeight/2f,cellWidth + i*barSpacing + barSpacing/2f + barStrokeWidth/2f,centerY + barHeight/2f,  barStrokeWidth/2f,barStrokeWidth/2f, fillPaint);
        }



    }

    static class WavePoint{
        int index = 0;
        double angle = 0.F;

        public WavePoint(int index, double angle) {
            this.index = index;
            this.angle = angle;
        }

        public double getAngle() {
            return angle;
        }
    }
}
