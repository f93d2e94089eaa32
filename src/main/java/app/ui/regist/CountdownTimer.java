/*
 * Counts down once per second. A java.util.Timer thread posts a message each second to a Handler,
 * and the Handler calls the listener and decrements the count. A start of 3 gives onTick(3),
 * onTick(2) and onTick(1), then onFinish when the count reaches 0. The Timer keeps firing after
 * that, so onFinish repeats every second until stop is called.
 */
package app.ui.regist;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 倒计时定时器
 */
public class CountdownTimer {
    /**
     * Null means stopped; start and stop use it to tell whether a schedule is running.
     */
    Timer timer;
    /**
     * Decremented only in the Handler and compared with 0 on the Timer thread; a negative start
     * never equals 0, so onFinish never fires.
     */
    private int remainingSeconds;// 倒计时剩余秒数
    private CountdownListener listener;
    public interface CountdownListener {
        /**
         * Receives the remaining seconds before that tick's decrement.
         */
        void onTick(int millisUntilFinished);
        void onFinish();
    }
    public CountdownTimer(CountdownListener listener, int remainingSeconds) {
        this.listener = listener;
        this.remainingSeconds = remainingSeconds;
    }
    /**
     * Calling start again while running does nothing, and calling it after stop schedules a new
     * TimerTask that delegates to timerTask.
     */
    public void start() {
        if (timer == null) {
            timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    timerTask.run();
                }
            };
            // No initial delay, so the first tick arrives right after start.
            timer.schedule(task, 0, 1000); // 每隔1秒执行一次
        }
    }
    public void stop() {
        if (timer != null) {
            // Cancelling discards the Timer, and setting it to null lets a later start create a
            // new one. remainingSeconds is not reset, so a restart continues from where it
            // stopped.
            timer.cancel();
            timer = null;
        }
    }
    TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            if (remainingSeconds == 0) {
                // Fires on every tick once the count is 0, not just once.
                handler.sendEmptyMessage(2); // 倒计时结束
            } else {
                handler.sendEmptyMessage(1);
            }
        }
    };
    /**
     * The no-argument Handler binds to the looper of the thread that creates this object, so
     * listener calls run there, not on the Timer thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 倒计时中
                    listener.onTick(remainingSeconds);
                    // Decrementing after onTick means the first call reports the full starting
                    // value.
                    remainingSeconds--;
                    break;
                case 2: // 倒计时结束
                    listener.onFinish();
                    break;
            }
        }
    };
}
