/*
 * Keeps at most one CountDownTimer at a time. start cancels any previous timer and builds a new
 * one that forwards ticks and the finish to the listener. cancel drops the reference, so calling
 * cancel again does nothing.
 */
package timer;

import android.os.CountDownTimer;

/**
 * A restartable countdown: start() runs for total milliseconds and calls onTick every interval
 * (first right away) and onFinish at the end, on the main thread. Starting again replaces the
 * running countdown; cancel() / stop() end it without onFinish.
 */
public class TickTimer {

    private CountDownTimer timer;

    public TickTimer() {
    }

    public synchronized void start(long total, long interval, final CountDownListener listener) {
        // Cancelling first means that repeated starts never leave two timers reporting at once.
        cancel();
        timer = new CountDownTimer(total, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A null listener is accepted; the timer then runs without reporting anything.
                if (listener != null) {
                    listener.onTick(millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onFinish();
                }
            }
        };
        timer.start();
    }

    public synchronized void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Same as cancel, and takes the same lock through it.
     */
    public void stop() {
        cancel();
    }

    public interface CountDownListener {

        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
