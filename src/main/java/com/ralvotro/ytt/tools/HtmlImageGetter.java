/*
 * Supplies images for HTML text shown in a TextView. Each source gets an empty placeholder
 * drawable at once while Glide loads the bitmap; when it arrives, the placeholder receives a
 * scaled copy and new bounds, and the text is set again so the layout takes up the new size.
 */
package com.ralvotro.ytt.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import logging.Logger;

public class HtmlImageGetter implements Html.ImageGetter {
    TextView textView;

    public HtmlImageGetter(TextView textView) {
        this.textView = textView;
    }

    @Override
    public Drawable getDrawable(String source) {
        HtmlBitmapDrawable bitmapDrawable = new HtmlBitmapDrawable();

        Glide.with(textView.getContext()).asBitmap().load(ImageUtils.toGlideModel(source)).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // Posted to the TextView so the sizing reads its width and changes its text on the
                // UI thread.
                textView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Images wider than the view shrink to its width and keep their aspect
                            // ratio: 1080 by 720 into a 540-wide view gives 540 by 360.
                            // Multiplying before dividing keeps integer precision.
                            if (width > textView.getWidth()) {
                                width = textView.getWidth();
                                height = resource.getHeight() * width / resource.getWidth();
                            }

                            bitmapDrawable.bitmap = Bitmap.createScaledBitmap(resource, width, height, true);
                            bitmapDrawable.setBounds(0, 0, width, height);
                            textView.invalidate();

                            // Setting the same text again makes the TextView lay out anew with the
                            // placeholder's new bounds; invalidate alone would only redraw.
                            textView.setText(textView.getText());
                        } catch (Exception e) {
                            Logger.log(e);
                        }
                    }
                });
            }
        });
        return bitmapDrawable;
    }

    /**
     * Draws the loaded bitmap at the top-left of its bounds, and draws nothing until the bitmap
     * has arrived.
     */
    public class HtmlBitmapDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }
}
