/*
 * Gate that lets one submission through and refuses repeats until reset, or until intervalMillis
 * has passed since the last grant. The methods are synchronized so concurrent callers share one
 * consistent state.
 */
package prefs;

public class RepeatSubmitGuard {

    private boolean started;

    private long lastTime;

    private long intervalMillis = 0;

    /**
     * 尝试获取提交权限。
     *
     * @return 是否获取
     */
    public synchronized boolean tryAcquire() {
        if (started) {
            // 未设置有效的时间间隔，一律拒绝
            if (intervalMillis == 0) {
                return false;
            } else {
                // 距离上一次屏蔽的时间已过去指定的时间，新开会话
                if (System.currentTimeMillis() > lastTime + intervalMillis) {
                    lastTime = System.currentTimeMillis();
                    started = true;
                    return true;
                } else {
                    return false;
                }
            }
        } else {
            // 重新开始会话
            lastTime = System.currentTimeMillis();
            started = true;
            return true;
        }
    }

    /**
     * 重置状态，并结束会话，下次将重新计时。
     */
    public synchronized void reset() {
        started = false;
    }
}
