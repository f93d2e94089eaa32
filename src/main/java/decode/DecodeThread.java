/*
 * Runs a Looper-backed worker that decodes camera luminance frames with ZXing, limited to EAN-13,
 * EAN-8, Code 128, Code 39 and QR. The activity starts the thread, then calls getHandler, which
 * blocks until run has created the handler, and posts decode messages to it. Each decode sends
 * exactly one answer to the activity's handler when that handler exists. Message 5 ends the loop
 * and so the thread.
 */
package decode;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.common.HybridBinarizer;
import com.ralvotro.ytt.module.qr.CaptureActivity;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Thread that decodes the preview frames with ZXing. Messages it takes: 1 decode (arg1 width,
 * arg2 height, obj luminance bytes), 5 quit. It answers the activity's handler with 3 (obj the
 * Result) or 2 (nothing found).
 */
public final class DecodeThread extends Thread {

    private final CaptureActivity activity;
    private final Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
    /**
     * getHandler waits on this latch, and run counts it down right after assigning handler.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureActivity activity, ResultPointCallback resultPointCallback) {
        this.activity = activity;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8,
                BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.QR_CODE));
        // ZXing reports candidate points to this callback while decoding.
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
    }

    public Handler getHandler() {
        try {
            // Called from another thread; the latch also makes the handler assigned in run visible
            // to the caller.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
            // continue
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        final MultiFormatReader reader = new MultiFormatReader();
        // The reader is created on this thread and is used only by its messages, one at a time.
        reader.setHints(hints);
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == 1) {
                    decode(reader, (byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == 5) {
                    // Quitting lets Looper.loop return, so run and the thread finish.
                    Looper.myLooper().quit();
                }
            }
        };
        handlerInitLatch.countDown();
        Looper.loop();
    }

    private void decode(MultiFormatReader reader, byte[] data, int width, int height) {
        Result rawResult = null;
        // The whole frame is the area read: offsets 0,0, the full width and height, and no
        // horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            rawResult = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException re) {
            // nothing found in this frame
        } finally {
            // reset clears the reader's state between frames, whether decoding succeeded or not.
            reader.reset();
        }
        Handler captureHandler = activity.getHandler();
        // If the activity's handler is null, the answer is dropped.
        if (captureHandler != null) {
            if (rawResult != null) {
                Message.obtain(captureHandler, 3, rawResult).sendToTarget();
            } else {
                Message.obtain(captureHandler, 2).sendToTarget();
            }
        }
    }
}
