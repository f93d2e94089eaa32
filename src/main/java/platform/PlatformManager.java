/*
 * A process-wide singleton holding the application context for code that has no context of its
 * own.
 */
package platform;

import android.content.Context;

/**
 * Holds the application context for app-wide code that has no context of its own. init() is
 * called once from the Application.
 */
public class PlatformManager {

    private static volatile PlatformManager instance;

    private Context context;

    private PlatformManager() {
    }

    /**
     * Double-checked locking on the volatile field creates at most one instance across threads.
     */
    public static PlatformManager getInstance() {
        if (instance == null) {
            synchronized (PlatformManager.class) {
                if (instance == null) {
                    instance = new PlatformManager();
                }
            }
        }
        return instance;
    }

    public PlatformManager init(Context context) {
        // The application context is kept so the singleton never holds an Activity; the given
        // context is used if it has none.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }
}
