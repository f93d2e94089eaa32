/*
 * Draws the overlay of a barcode scanner over the camera preview. onDraw asks the camera
 * controller for the scan box, shades everything outside it, and draws the scan-line bitmap at its
 * current row and then the candidate points. It then schedules its own redraw of the box area 30
 * ms later, which keeps the line moving. Candidate points arrive through addPossibleResultPoint
 * and are shared with onDraw under a lock on the list.
 */
package com.ralvotro.ytt.module.qr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.ralvotro.ytt.bean.common.ZxingConfig;

import java.util.ArrayList;
import java.util.List;

import camera.CameraController;

/**
 * 扫描框: dims the screen outside the scan box, moves the scan line through it and marks the
 * candidate points the decoder finds.
 */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 30L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private CameraController cameraManager;
    private Bitmap scanLine;
    private int scanLineTop;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraController cameraManager) {
        this.cameraManager = cameraManager;
    }

    public void setZxingConfig(ZxingConfig config) {
        if (config != null && config.getScanLineImg() != 0) {
            // A resource id of 0 means no scan line, and the bitmap then stays null.
            scanLine = BitmapFactory.decodeResource(getResources(), config.getScanLineImg());
        }
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
            // Caps the list at 20 by dropping the oldest point, so the 21st add removes the first.
            if (possibleResultPoints.size() > 20) {
                possibleResultPoints.remove(0);
            }
        }
    }

    public void recycle() {
        if (scanLine != null) {
            scanLine.recycle();
            scanLine = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        // Without a controller or a box nothing is drawn and no redraw is scheduled, so the
        // animation stops until something else invalidates the view.
        if (frame == null) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // mask outside the scan box
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        // scan line
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom) {
            scanLineTop = frame.top;
        }
        if (scanLine != null && !scanLine.isRecycled()) {
            canvas.drawBitmap(scanLine, null, new Rect(frame.left, scanLineTop, frame.right, scanLineTop + scanLine.getHeight()), paint);
        }
        scanLineTop += 5;
        // candidate points
        paint.setColor(0xC0FFBD21);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                // Point coordinates are relative to the box, so each point is shifted by the box's
                // left and top edges.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), 6f, paint);
            }
        }
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }
}
