/*
 * Image span whose bitmap is usually made by scaleBitmap and is centred vertically on the middle
 * of the text. getSize widens the line's font metrics so the image fits, and draw shifts the
 * canvas so that the image's centre meets the text's centre.
 */
package com.ralvotro.ytt.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Image span drawn centred on the text line, for an icon placed in front of text.
 */
public class ScaledImageSpan extends ImageSpan {

    public ScaledImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    /**
     * Decodes the drawable resource and scales it to width x height dp; null when it cannot be
     * decoded.
     */
    public static Bitmap scaleBitmap(Context context, int resId, int width, int height) {
        // decodeResource gives null for a resource it cannot decode as a bitmap, and that null is
        // passed on to the caller.
        Bitmap src = BitmapFactory.decodeResource(context.getResources(), resId);
        if (src == null) {
            return null;
        }
        // createScaledBitmap rejects a width or height of zero, so a size that rounds to 0 px is
        // raised to 1.
        int w = Math.max(1, ScreenUtils.dp2px(context, width));
        int h = Math.max(1, ScreenUtils.dp2px(context, height));
        return Bitmap.createScaledBitmap(src, w, h, true);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        // Both getSize and draw assume the bounds start at 0,0: right is used as the width and
        // bottom as the height.
        android.graphics.Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int fontHeight = pfm.descent - pfm.ascent;
            int drHeight = rect.bottom - rect.top;
            // Centres the image on the middle of the font. For example, ascent -20 and descent 5
            // give a height of 25 and a centre of -20 + 12 = -8; a 30 px image then gets ascent
            // -23 and bottom 7, so the line grows to fit it.
            int centerY = pfm.ascent + fontHeight / 2;
            fm.ascent = centerY - drHeight / 2;
            fm.top = fm.ascent;
            fm.bottom = centerY + drHeight / 2;
            fm.descent = fm.bottom;
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        Drawable d = getDrawable();
        // save and restore keep the translation from affecting anything drawn on the canvas
        // afterwards.
        canvas.save();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Moves the image so its centre sits on the middle of the text. With baseline y 100,
        // ascent -20 and descent 5, this gives 100 + (-15 / 2) = 93; subtracting 30 / 2 gives 78
        // for a 30 px image.
        int transY = y + (fm.descent + fm.ascent) / 2 - d.getBounds().bottom / 2;
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}
