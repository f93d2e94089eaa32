package scan;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;
import com.ralvotro.ytt.module.qr.CaptureActivity;

import camera.CameraController;
import decode.DecodeThread;
import app.scan.ViewfinderResultCallback;

/**
 * This class handles all the messaging which comprises the state machine for capture.
 */
public final class CaptureHandler extends Handler {

    private static final String TAG = CaptureHandler.class.getSimpleName();

    private final CaptureActivity activity;
    private DecodeThread decodeThread;
    private State state;
    private final CameraController cameraManager;

    private enum State {
        PREVIEW,
        SUCCESS,
        DONE
    }

    public CaptureHandler(CaptureActivity activity, CameraController cameraManager) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new DecodeThread(activity, new ViewfinderResultCallback(activity.getViewfinderView()));
        decodeThread.start();
        // Starting in SUCCESS lets restartPreview pass its state check and request the first
        // frame.
        state = State.SUCCESS;
        // Start capturing previews and decoding.
        startPreview();
    }

    private void startPreview() {
        // Start the camera preview and request the first frame for decoding.
        cameraManager.startPreview();
        restartPreview();
    }

    /**
     * Setting DONE stops restartPreview from requesting frames. The decode thread is joined for at
     * most 500 ms, and an interrupt is ignored.
     */
    public void quitSynchronously() {
        state = State.DONE;
        cameraManager.stopPreview();
        // 5: quit
        Message quit = Message.obtain(decodeThread.getHandler(), 5);
        quit.sendToTarget();
        try {
            // Wait at most half a second
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // continue
        }
        // Be absolutely sure we don't send any queued up messages
        removeMessages(3);
        removeMessages(2);
    }

    public void restartPreview() {
        // Frames are requested only on leaving SUCCESS, so repeated calls while in PREVIEW do
        // nothing and at most one request is outstanding.
        if (state == State.SUCCESS) {
            state = State.PREVIEW;
            // 1: decode
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
        }
    }

    @Override
    public void handleMessage(Message message) {
        // Codes sent to the decode thread: 1 decode, 5 quit. Codes handled here: 6 restart, 3
        // success, 2 failure.
        switch (message.what) {
            case 6:
                // restart preview
                restartPreview();
                break;
            case 3:
                // decode succeeded
                state = State.SUCCESS;
                // State becomes SUCCESS before the activity sees the result, so the activity can
                // call restartPreview to scan again.
                activity.handleDecode((Result) message.obj);
                break;
            case 2:
                // We're decoding as fast as possible, so when one decode fails, start another.
                state = State.PREVIEW;
                // On failure the next frame is requested directly, bypassing restartPreview's
                // state check.
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), 1);
                break;
        }
    }
}
