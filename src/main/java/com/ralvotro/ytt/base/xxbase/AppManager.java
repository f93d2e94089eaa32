/*
 * Keeps one process-wide list of live activities behind a lazy singleton. Add, remove and lookup
 * lock the instance, and the finish methods loop over a snapshot, so entries can be removed while
 * they run.
 */
package com.ralvotro.ytt.base.xxbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用Activity栈管理
 * <p>
 * MyApp adds every created activity and removes every destroyed one, so the stack holds the
 * activities that are alive, oldest first.
 */
public class AppManager {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile AppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private AppManager() {
    }

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /**
     * 添加Activity到栈
     */
    public synchronized void addActivity(Activity activity) {
        // Null and duplicate adds are ignored, so an activity appears at most once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * 从栈中移除Activity
     */
    public synchronized void removeActivity(Activity activity) {
        // Removing an activity that is not held does nothing.
        activities.remove(activity);
    }

    /**
     * 栈中是否有该类型的Activity
     */
    public synchronized boolean containsActivity(Class<?> cls) {
        for (Activity activity : activities) {
            // Exact class match: an instance of a subclass of cls does not count.
            if (activity.getClass().equals(cls)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 结束除当前外的所有Activity
     */
    public void finishOthers(Activity current) {
        for (Activity activity : snapshot()) {
            // Compared by identity; activities already finishing are skipped, so finish is not
            // called on them again.
            if (activity != current && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Same as finishOthers.
     */
    public void finishOtherActivities(Activity current) {
        finishOthers(current);
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        for (Activity activity : snapshot()) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 退出应用：finishes every activity. The process is left to the system rather than killed.
     */
    public void exitApp() {
        finishAll();
    }

    /**
     * A copy, because finishing an activity removes it from the stack through MyApp's callbacks.
     */
    private synchronized List<Activity> snapshot() {
        return new ArrayList<>(activities);
    }
}
