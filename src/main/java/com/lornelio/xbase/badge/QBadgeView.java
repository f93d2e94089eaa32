/*
 * Draws a rounded count badge at the top-right corner of another view, using the number, paints
 * and pixel sizes it keeps. bindTarget moves the target into a private FrameLayout subclass that
 * takes the target's slot and layout params in its parent, then stacks this view above the target
 * at full size. Each setter changes a paint or a size, asks for a redraw and returns this for
 * chaining. setBadgeNumber also switches visibility, and onDraw paints only for numbers above
 * zero.
 */
package com.lornelio.xbase.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * 角标控件
 * <p>
 * bindTarget puts the target into a FrameLayout (in the target's place in its parent) and lays this
 * view over it; the badge is drawn at the target's top-right corner. The view is not clickable, so
 * taps still reach the target.
 */
public class QBadgeView extends View implements Badge {
    /**
     * Fill paint for the badge's rounded background.
     */
    private final Paint backgroundPaint;
    /**
     * Centre alignment makes drawText's x the middle of the text, which onDraw sets to the badge's
     * centre.
     */
    private final Paint textPaint;
    private final RectF badgeRect = new RectF();
    private View targetView;
    private int badgeNumber;
    /**
     * Pixels, not dp: onDraw adds it once to the text height and twice to the text width.
     */
    private float padding;
    /**
     * Pixel inset of the badge from the view's right edge (offsetX) and from its top edge
     * (offsetY).
     */
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(toPx(11, TypedValue.COMPLEX_UNIT_SP));
        padding = toPx(4, TypedValue.COMPLEX_UNIT_DIP);
        offsetX = toPx(1, TypedValue.COMPLEX_UNIT_DIP);
        offsetY = toPx(1, TypedValue.COMPLEX_UNIT_DIP);
    }

    private float toPx(float value, int unit) {
        // Scales by the display metrics: 4 dp at density 2.0 gives 8 px, and sp values also follow
        // the user's font scale.
        return TypedValue.applyDimension(unit, value, getResources().getDisplayMetrics());
    }

    @Override
    public Badge setBadgeNumber(int number) {
        badgeNumber = number;
        // Zero and negative counts both hide the view, and GONE keeps it out of layout, so the
        // target under it shows unchanged.
        setVisibility(number > 0 ? VISIBLE : GONE);
        invalidate();
        return this;
    }


    @Override
    public Badge setBadgeTextSize(float size, boolean isSpValue) {
        // With isSpValue false the size is taken as pixels, as given.
        textPaint.setTextSize(isSpValue ? toPx(size, TypedValue.COMPLEX_UNIT_SP) : size);
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgePadding(float padding, boolean isDpValue) {
        this.padding = isDpValue ? toPx(padding, TypedValue.COMPLEX_UNIT_DIP) : padding;
        invalidate();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? toPx(offsetX, TypedValue.COMPLEX_UNIT_DIP) : offsetX;
        this.offsetY = isDpValue ? toPx(offsetY, TypedValue.COMPLEX_UNIT_DIP) : offsetY;
        invalidate();
        return this;
    }

    @Override
    public Badge bindTarget(View targetView) {
        if (targetView == null) {
            return this;
        }
        // A view can have only one parent, so it leaves an earlier container first; without this
        // the addView calls below throw IllegalStateException.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.targetView = targetView;
        // When the target has no ViewGroup parent, neither branch runs and this view stays
        // unattached until it is bound again.
        ViewParent parent = targetView.getParent();
        if (parent instanceof BadgeContainer) {
            // Bound before: the container is already in place.
            ((BadgeContainer) parent).addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            // The index and params are read before the removal, so the container can take the
            // target's exact slot and size rules in the parent.
            int index = group.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            group.removeView(targetView);
            BadgeContainer container = new BadgeContainer(getContext());
            container.addView(targetView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Added after the target, so FrameLayout draws the badge on top of it.
            container.addView(this, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            group.addView(container, index, params);
        }
        // Reapplies the stored number, so visibility matches it in the new container.
        setBadgeNumber(badgeNumber);
        return this;
    }

    @Override
    public View getTargetView() {
        return targetView;
    }

    @Override
    public void hide(boolean animate) {
        // Hiding goes through a zero count, so the view turns GONE and a later number above zero
        // shows it again.
        setBadgeNumber(0);
    }

    /**
     * With the MATCH_PARENT params that bindTarget gives, both specs are exact and resolveSize
     * returns the container's size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wants no room of its own: the container takes the target's size and the badge covers it.
        setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (badgeNumber <= 0) {
            return;
        }
        // Counts over 99 are capped, so 150 draws as "99+" and 42 draws as "42".
        String text = badgeNumber > 99 ? "99+" : String.valueOf(badgeNumber);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this difference is the full glyph height.
        float textHeight = metrics.descent - metrics.ascent;
        float height = textHeight + padding;
        // At least a circle; longer texts stretch it to a pill.
        float width = Math.max(height, textPaint.measureText(text) + padding * 2);
        // The right edge sits offsetX in from the view's right side and the badge grows leftward;
        // a 200 px view with a 2 px offset and a 36 px width spans 162 to 198.
        float right = getWidth() - offsetX;
        float top = offsetY;
        badgeRect.set(right - width, top, right, top + height);
        // A corner radius of half the height makes the short ends full semicircles.
        canvas.drawRoundRect(badgeRect, height / 2, height / 2, backgroundPaint);
        // Centres the glyph box vertically: with ascent -20 and descent 6, the baseline lies 7 px
        // below the rect's centre.
        float baseline = badgeRect.centerY() - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
    }

    /**
     * Holds the target and the badge; the badge is drawn over the target.
     */
    private static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
