/*
 * Acts as a scanner camera without a device. openDriver decodes the fed image into one luminance
 * array, startPreview turns delivery on only once that array exists, and requestPreviewFrame posts
 * the array to a handler after a fixed delay. Calls must go open, start, then request; each
 * request posts exactly one message, so continued delivery takes one call per frame. stopPreview
 * pauses delivery, while close also drops the frame, so only a new openDriver can start again.
 */
package camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.View;

import com.ralvotro.ytt.bean.common.ZxingConfig;

import java.io.IOException;

/**
 * Camera stand-in: there is no camera device here, so its preview frames come from an image file
 * (feed(path), or the system property "camera.image"). Each frame is the image's luminance
 * (Y) plane, as a camera's preview frame would hand it to the decoder.
 */
public final class CameraController {

    // Time between two preview frames, as a camera's frame rate would space them.
    private static final long FRAME_INTERVAL_MS = 100L;

    /**
     * Static and shared by every instance, so feed affects controllers already created. It is read
     * at each openDriver, not at construction.
     */
    private static String imagePath = System.getProperty("camera.image");

    private View frameView;
    private byte[] frame;
    private int frameWidth;
    private int frameHeight;
    private boolean previewing;

    public CameraController(Context context, ZxingConfig config) {
    }

    /**
     * Puts an image file in front of the "camera".
     */
    public static void feed(String path) {
        imagePath = path;
    }

    public void setFrameView(View frameView) {
        this.frameView = frameView;
    }

    /**
     * The scan box on screen, taken from the frame view; null until it is laid out.
     */
    public Rect getFramingRect() {
        // Before layout the view reports zero size, so null tells the caller the scan box is not
        // known yet.
        if (frameView == null || frameView.getWidth() == 0 || frameView.getHeight() == 0) {
            return null;
        }
        return new Rect(frameView.getLeft(), frameView.getTop(), frameView.getRight(), frameView.getBottom());
    }

    /**
     * Opens the "camera": reads the fed image into a luminance frame.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (imagePath == null) {
            throw new IOException("no camera");
        }
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) {
            throw new IOException("cannot read " + imagePath);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One ARGB int per pixel, row by row. The luminance array keeps the same index, so with
        // width 4 the pixel at column 1, row 2 is y[9].
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] y = new byte[width * height];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // (r + 2g + b) / 4, as ZXing's RGBLuminanceSource
            y[i] = (byte) ((((p >> 16) & 0xff) + 2 * ((p >> 8) & 0xff) + (p & 0xff)) / 4);
        }
        // The three fields change together inside this synchronized method, so a concurrent
        // requestPreviewFrame never pairs a frame with another image's size.
        frame = y;
        frameWidth = width;
        frameHeight = height;
    }

    public synchronized void startPreview() {
        // Without an opened frame the preview stays off and requestPreviewFrame posts nothing.
        if (frame != null) {
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        previewing = false;
    }

    public synchronized void close() {
        previewing = false;
        frame = null;
    }

    /**
     * Hands the next preview frame to the handler as message "what" (arg1 width, arg2 height,
     * obj the luminance bytes).
     */
    public synchronized void requestPreviewFrame(Handler handler, int what) {
        if (previewing && handler != null) {
            // The same array goes out with every message and is not copied, so a receiver that
            // writes into it changes every later frame.
            handler.sendMessageDelayed(handler.obtainMessage(what, frameWidth, frameHeight, frame), FRAME_INTERVAL_MS);
        }
    }
}
